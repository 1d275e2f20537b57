package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for android-viewbadger's BadgeView: a small round-cornered TextView (a count) over a target view.
 * Given a target, it wraps the target in a FrameLayout in the target's place and sits on top of it, hidden until a()
 * shows it; declared in a layout, it is an ordinary badge-styled TextView.
 */
public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private int position = 2;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, View target) {
        super(context);
        init();
        setTextColor(Color.WHITE);
        setTextSize(12);
        setVisibility(GONE);
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity()));
        }
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /** 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre */
    public void setBadgePosition(int position) {
        this.position = position;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity();
            requestLayout();
        }
    }

    private int gravity() {
        switch (position) {
            case 1:
                return Gravity.TOP | Gravity.LEFT;
            case 3:
                return Gravity.BOTTOM | Gravity.LEFT;
            case 4:
                return Gravity.BOTTOM | Gravity.RIGHT;
            case 5:
                return Gravity.CENTER;
            default:
                return Gravity.TOP | Gravity.RIGHT;
        }
    }

    /** shows the badge */
    public void a() {
        setVisibility(VISIBLE);
    }
}
