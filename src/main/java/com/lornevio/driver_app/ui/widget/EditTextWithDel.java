/*
 * Text field that shows a clear icon at its right end while it holds text, and empties itself when
 * a finger lifts over that end. init loads the icon, registers a text watcher and sets the first
 * icon state. updateClearIcon swaps the right compound drawable in or out by text length, and
 * isEnabled reloads or nulls the icon each time it is read.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewDebug;
import android.widget.EditText;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.UiUtils;

public class EditTextWithDel extends EditText {

    Drawable clearIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearIcon = UiUtils.getDrawable(R.drawable.ic_delete);
        addTextChangedListener(new DeleteIconWatcher(this));
        updateClearIcon();
    }

    final void updateClearIcon() {
        // Length 0 removes all compound drawables; any text puts clearIcon on the right with its
        // intrinsic bounds.
        if (this.length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isEnabled() {
        clearIcon = super.isEnabled() ? UiUtils.getDrawable(R.drawable.ic_delete) : null;
        updateClearIcon();
        return super.isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        // The hit zone is the rightmost 50 pixels of the view's on-screen rectangle, checked
        // against raw screen coordinates; the event still goes to super afterwards.
        if (clearIcon != null && pEvent.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) pEvent.getRawX();
            int eventY = (int) pEvent.getRawY();
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            rect.left = rect.right - 50;

            if (rect.contains(eventX, eventY)) {
                setText("");
            }
        }
        return super.onTouchEvent(pEvent);
    }
}
