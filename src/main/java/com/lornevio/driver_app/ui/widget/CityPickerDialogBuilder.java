/*
 * Builds a picker dialog anchored to the bottom of the screen from ui_city_dialog. It has a title,
 * three radio buttons, a location line, a cancel text and a string list in a content frame. Call
 * build() first. The setters then fill views and attach the Wrapper listener classes, which
 * forward clicks but never dismiss. setItems creates the list view and adapter, and refreshItems
 * then swaps the contents of the shared items list in place.
 */
package com.lornevio.driver_app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.adapter.AbstractCityListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogBuilder {
    private Display display;
    private Context context;
    public RadioButton leftButton;
    public RadioButton centerButton;
    public RadioButton rightButton;
    /**
     * All of these are assigned in build(), so they are null before it runs.
     */
    public RadioButton provinceRadio, cityRadio, provinceView, cityView, dockView;// 调用处对三个按钮的别名
    private TextView titleView;
    private Dialog dialog;
    private TextView submitView;
    private TextView cancelView;
    private TextView locationView;
    private TextView selectLocationView;
    /**
     * Created once in the constructor and never replaced, so the adapter made in setItems sees
     * later refreshes through it.
     */
    private List<String> items;
    private FrameLayout contentLayout;
    /**
     * Null until setItems runs, and refreshItems depends on it.
     */
    private AbstractCityListAdapter adapter;// listview的adapter

    public CityPickerDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
        items = new ArrayList<String>();
    }

    /**
     * Must come before every setter and show(), because they all use the views or the dialog made
     * here.
     */
    public CityPickerDialogBuilder build() {
        View v = LayoutInflater.from(context).inflate(
                R.layout.ui_city_dialog, null);
        v.setMinimumWidth(display.getWidth());// 设置最小宽度
        // 获取自定义Dialog布局中的控件
        contentLayout = (FrameLayout) v.findViewById(R.id.fl_content);
        titleView = (TextView) v.findViewById(R.id.txt_title);
        leftButton = (RadioButton) v.findViewById(R.id.tv_left);// 左边的按钮
        rightButton = (RadioButton) v.findViewById(R.id.tv_right);// 右边的按钮
		centerButton = (RadioButton) v.findViewById(R.id.tv_center);
        provinceRadio = provinceView = leftButton;// 省
        cityView = centerButton;// 市（码头选择）
        cityRadio = dockView = rightButton;// 市（城市选择）或作业码头
        submitView = (TextView) v.findViewById(R.id.txt_submit);// 确定按钮
        cancelView = (TextView) v.findViewById(R.id.txt_cancle);// 取消按钮
        locationView = (TextView) v.findViewById(R.id.tv_location_city);// 本地城市名字
        selectLocationView = (TextView) v
                .findViewById(R.id.tv_select_location_city);// 选择地区

        dialog = new Dialog(context, R.style.ActionBottomDialogStyle);
        dialog.setContentView(v);// 填充view
        Window dialogWindow = dialog.getWindow();
        // Left|bottom gravity with x and y at 0 puts the window flush in the bottom-left corner.
        // The content's minimum width equals the display width.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    // 当选定本地城市;
    public CityPickerDialogBuilder setSelectLocationListener(
            final View.OnClickListener listener) {
        // Taps on the select-location text go to the listener; a null listener makes them do
        // nothing.
        this.selectLocationView.setOnClickListener(new SelectLocationWrapperListener(
                this, listener));
        return this;
    }

    public CityPickerDialogBuilder setTitle(String title) {
        // The title is always parsed as HTML; unlike AlertDialogBuilder, there is no fallback for
        // an empty string.
        titleView.setText(Html.fromHtml(title));
        return this;
    }

    public CityPickerDialogBuilder setCancelButton(String text,
            final View.OnClickListener listener) {
        // The cancel text is made visible only here; without this call it keeps whatever
        // visibility the layout gives it.
        this.cancelView.setText(text);
        cancelView.setVisibility(View.VISIBLE);
        this.cancelView.setOnClickListener(new CancelWrapperListener(this,
                listener));
        return this;
    }

    /**
     * 初始化需要展示的条目
     */
    public CityPickerDialogBuilder setItems(List<String> items,
            final CitySelectListener listener) {
        // Six or more items fix the content frame at half the display height, for example 960 px
        // on a 1920 px display, so the list scrolls. Fewer items leave the height unchanged.
        if (items.size() >= 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            contentLayout.setLayoutParams(params);
        }
        // Items are copied into the builder's own list, so later changes to the caller's list
        // don't show up.
        this.items.clear();
        this.items.addAll(items);
        // Each call inflates a new list view, adds it to contentLayout and replaces adapter. To
        // change the data afterwards, use refreshItems.
        View view = View.inflate(context, R.layout.ui_list_view, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_content);
        adapter = new CityListAdapter(this, listView, this.items, listener);
        listView.setAdapter(adapter);
        contentLayout.addView(view);
        return this;
    }

    public CityPickerDialogBuilder setCanceledOnTouchOutside(boolean click) {
        this.dialog.setCanceledOnTouchOutside(click);
        return this;
    }

    /**
     * 改变listView中的数据
     */
    public void refreshItems(List<String> childItems) {
        // Follows the same half-height rule as setItems. A later, shorter list does not shrink the
        // frame back.
        if (childItems.size() >= 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            contentLayout.setLayoutParams(params);
        }
        // Refills the list the adapter already holds and notifies it, so the view redraws in
        // place. setItems must have run first, or adapter is null.
        this.items.clear();
        this.items.addAll(childItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置定位城市的显示名字
     */
    public CityPickerDialogBuilder setLocation(String cityName) {
        // Also reveals the select-location text, whose listener comes from
        // setSelectLocationListener.
        this.locationView.setText(cityName);
        selectLocationView.setVisibility(View.VISIBLE);
        return this;
    }

    public CityPickerDialogBuilder setLeftButton(String text,
            final View.OnClickListener onClickListener) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(Html.fromHtml(text));
        leftButton.setOnClickListener(new LeftWrapperListener(this,
                onClickListener));
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public CityPickerDialogBuilder setCenterButton(String text,
            final View.OnClickListener onClickListener) {
        this.centerButton.setVisibility(View.VISIBLE);
        this.centerButton.setText(Html.fromHtml(text));
        this.centerButton.setOnClickListener(new CenterWrapperListener(this,
                onClickListener));
        return this;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public CityPickerDialogBuilder setRightButton(String text,
            final View.OnClickListener onClickListener) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(Html.fromHtml(text));
        rightButton.setOnClickListener(new RightWrapperListener(this,
                onClickListener));
        return this;
    }

    public CityPickerDialogBuilder setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置定位城市前的提示文字，须在setLocation之后调用
     */
    public CityPickerDialogBuilder setTip(String tip) {
        // Prepends to the current text on every call: location "A" with tip "B" gives "BA", and
        // calling setTip("B") again gives "BBA".
        this.locationView.setText(tip + locationView.getText());
        return this;
    }

    /**
     * These aliases map by position: province is the left button, city the center one and confirm
     * the right one.
     */
    public CityPickerDialogBuilder setProvinceButton(String text, View.OnClickListener listener) { return setLeftButton(text, listener); }
    public CityPickerDialogBuilder setCityButton(String text, View.OnClickListener listener) { return setCenterButton(text, listener); }
    public CityPickerDialogBuilder setConfirmButton(String text, View.OnClickListener listener) { return setRightButton(text, listener); }
    public CityPickerDialogBuilder setListItems(List<String> items, CitySelectListener listener) { return setItems(items, listener); }
    /**
     * show(items, listener) only calls setItems; it does not display the dialog.
     */
    public CityPickerDialogBuilder show(List<String> items, CitySelectListener listener) { return setItems(items, listener); }
    public void updateListItems(List<String> childItems) { refreshItems(childItems); }
    /**
     * Like updateListItems, this only refreshes the list; the dialog is not shown.
     */
    public void show(List<String> childItems) { refreshItems(childItems); }
}
