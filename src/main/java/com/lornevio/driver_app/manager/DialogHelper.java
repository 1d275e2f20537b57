/*
 * Static helpers that show dialogs, a toast and an image-source action sheet over BaseActivity's
 * foreground activity. Each dialog kind is kept in a static field, so a second show call is
 * ignored while one is still showing. Every dialog method returns without effect when there is no
 * foreground activity. The progress dialog is built on the calling thread but shown and dismissed
 * through Runnables passed to UiUtils.runOnUiThread.
 */
package com.lornevio.driver_app.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {

    /**
     * Shared with ShowProgressTask and DismissProgressTask, which call show and dismiss on
     * whatever this holds when they run.
     */
    public static AlertDialog progressDialog;
    private static AlertDialogBuilder noNetworkDialog;
    public static AlertDialogBuilder networkErrorDialog;

    public static void showProgress(String msg) {
        if (BaseActivity.getForegroundActivity() == null) {
            return;
        }

        // Checked before building, so overlapping callers keep the first dialog and its message.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        progressDialog = new AlertDialog.Builder(BaseActivity.getForegroundActivity()).create();
        View contentView = View.inflate(BaseActivity.getForegroundActivity(), R.layout.ui_progress, null);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        // Zero padding on every side lets the inflated layout fill the dialog.
        progressDialog.setView(contentView, 0, 0, 0, 0);
        progressDialog.setCancelable(false);

        UiUtils.runOnUiThread(new ShowProgressTask());
    }

    /**
     * A dialog that was never shown or is already closed leaves nothing to post.
     */
    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            UiUtils.runOnUiThread(new DismissProgressTask());
        }
    }

    public static void showNoNetwork() {
        if (BaseActivity.getForegroundActivity() == null) {
            return;
        }

        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            return;
        }

        // A new builder is made each time, bound to whichever activity is in front now.
        noNetworkDialog = new AlertDialogBuilder(BaseActivity.getForegroundActivity()).build();
        // The positive button opens wireless settings. Both buttons close the progress dialog.
        noNetworkDialog.setTitle("当前无网络").setMessage("当前正处于无网络状态,请您先设置网络连接").setPositiveButton("设置", new WirelessSettingsClickListener()).setNegativeButton("知道了", new RetryClickListener()).show();
    }

    public static void dismissNoNetwork() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }


    /**
     * 网络异常时弹出dialog
     * @param listener
     * @param msg
     */
    public static void showNetworkError(View.OnClickListener listener, String msg) {

        if (BaseActivity.getForegroundActivity() == null) {
            return;
        }

        // While one error dialog is up, a later call's listener and message are dropped.
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
            return;
        }

        // Not cancelable, so back press does not close it; the single button carries the caller's
        // listener.
        networkErrorDialog = new AlertDialogBuilder(BaseActivity.getForegroundActivity()).build();
        networkErrorDialog.setTitle("网络异常")
                .setMessageGravity(msg, Gravity.CENTER)
                .setPositiveButton("确定", listener).setCancelable(false).show();
    }

    /**
     * 弹出自定义toast
     * @param context
     * @param msg
     */
    public static void showToast(Context context, String msg) {
        // 获取自定义toast的XML文件
        View mtView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.ui_my_toast, (ViewGroup) ((Activity) context).findViewById(R.id.toast_layout));
        // 获取自定义toast中的控件
        TextView text = (TextView) mtView.findViewById(R.id.txt_context);
        // 自定义类LinearLayout，宽高为屏幕宽高
        LinearLayout.LayoutParams locp = new LinearLayout.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // The context is cast to Activity above, so any other Context throws ClassCastException;
        // this wrapper sizes the toast layout to the full screen width and height.
        LinearLayout line = new LinearLayout(context);
        line.addView(mtView, locp);
        // 将自定义布局用Toast方式显示
        // 设置文字
        text.setText(msg);
        // 将自定义线性布局载入Toast中
        Toast toast = new Toast(context);
        // 设置toast位置。
        toast.setGravity(Gravity.CENTER, 0, 0);
        // 显示时间
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(line);
        // 显示toast
        toast.show();
    }

    /**
     * 图片选择弹出框
     * @param index pic +position
     */
    public static void showImagePicker(int index) {
        // With no foreground activity nothing is shown. Item order matters: ImagePickCallback
        // treats index 0 as the album and any other index as the camera.
        if (BaseActivity.getForegroundActivity() != null) {
            List<String> items = new ArrayList<String>();
            items.add("从相册选择");
            items.add("从相机拍摄");
            new ActionSheet(BaseActivity.getForegroundActivity()).init()
                    .setTitle("请选择图片")
                    .setCanceledOnTouchOutside(true)
                    .setListItems(items, new ImagePickCallback(index))
                    .show();
        }
    }
}
