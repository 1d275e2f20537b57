/*
 * Builds a dialog pinned to the bottom of the screen. It shows a title or a search field, a delete
 * icon, a cancel button and a list or grid of strings, each wired to an index callback. init()
 * must run first, because it inflates the layout, finds the child views and creates the dialog
 * that the other methods use. updateListItems and updateGridItems also need setListItems or
 * setGridItems to have built their adapter. The single items list is shared with that adapter and
 * refilled in place, and the setup methods return this so calls can chain before show().
 */
package com.lornevio.driver_app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.adapter.AbstractTextListAdapter;
import com.lornevio.driver_app.ui.adapter.ClickableStringAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActionSheet {

    /**
     * Package-private so DismissClickListener can dismiss it directly.
     */
    Dialog dialog;

    private Context context;
    private TextView titleView;
    private EditText searchView;
    private ImageView deleteView;
    private TextView cancelView;
    private FrameLayout contentLayout;

    /**
     * Shared with whichever adapter is built; setters and updaters clear and refill it rather than
     * replace it, so the adapter keeps reading the same list.
     */
    private List<String> items;
    private ClickableStringAdapter listAdapter;
    private AbstractTextListAdapter gridAdapter;

    private Display display;

    public ActionSheet(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display size is used twice: its width becomes the sheet's minimum width, and half
        // its height caps long lists.
        display = windowManager.getDefaultDisplay();
        items = new ArrayList<>();
    }

    public ActionSheet init() {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_actionsheet, null);
        view.setMinimumWidth(display.getWidth());

        contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        searchView = (EditText) view.findViewById(R.id.et_fast_find);
        deleteView = (ImageView) view.findViewById(R.id.iv_delete);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);

        cancelView.setOnClickListener(new DismissClickListener(this));

        dialog = new Dialog(context, R.style.ActionBottomDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets keeps the sheet flush against the bottom
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;// 新位置y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheet showSearch(TextWatcher textWatcher, String hint) {
        titleView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        // Each call adds another watcher, and earlier ones stay attached.
        searchView.addTextChangedListener(textWatcher);
        searchView.setHint(hint);
        return this;
    }

    public ActionSheet setOnDeleteClickListener(ActionCallback callback) {
        deleteView.setOnClickListener(new DeleteIconClickListener(this, callback));
        return this;
    }

    public ActionSheet setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        // The title is parsed as HTML, so tags are rendered and a literal < must be escaped.
        titleView.setText(Html.fromHtml(title));
        return this;
    }

    public ActionSheet setListItems(List<String> data, IndexCallback callback) {
        int size = data.size();
        items.clear();
        items.addAll(data);

        // From six items on, the content area is fixed to half the display height (for example 960
        // px on a 1920 px display) and the list scrolls inside it; this cast requires the parent
        // of fl_content to be a LinearLayout.
        if (size >= 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            contentLayout.setLayoutParams(params);
        }

        final View listLayout = View.inflate(context, R.layout.ui_list_view, null);
        ListView listView = (ListView) listLayout.findViewById(R.id.lv_content);
        listAdapter = new ActionSheetListAdapter(this, listView, items, callback);
        listView.setAdapter(listAdapter);

        // The view is added without removing earlier content, so a second call leaves both shown.
        contentLayout.addView(listLayout);
        return this;
    }

    /**
     * Requires setListItems to have run first, since listAdapter is null until then.
     */
    public void updateListItems(List<String> data) {
        items.clear();
        items.addAll(data);
        listAdapter.notifyDataSetChanged();
    }

    public void setItems(List<String> data) { updateListItems(data); }

    public void setDeleteVisibility(int deleteVisibility) {
        deleteView.setVisibility(deleteVisibility);
    }


    public ActionSheet setGridItems(List<String> data, IndexCallback callback) {
        items.clear();
        items.addAll(data);

        final View gridLayout = View.inflate(context, R.layout.ui_grid_view, null);
        GridView gridContent = (GridView) gridLayout.findViewById(R.id.gv_content);
        gridAdapter = new ActionSheetGridAdapter(this, gridContent, items, callback);
        gridContent.setAdapter(gridAdapter);
        contentLayout.addView(gridLayout);
        return this;
    }

    public void updateGridItems(List<String> data) {
        items.clear();
        items.addAll(data);
        gridAdapter.notifyDataSetChanged();
    }

    public ActionSheet setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }


    public void dismiss() {
        dialog.dismiss();
    }
}
