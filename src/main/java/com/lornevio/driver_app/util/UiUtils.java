/*
 * Static helpers built on the application instance and the main-thread Handler from
 * BaseApplication: the context, resource lookups, running work on the main thread, starting
 * activities, the soft keyboard and swapping the middle fragment. Each resource helper goes
 * through getContext, so all of them depend on BaseApplication.getInstance. The post methods and
 * runOnUiThread share one Handler, so removeCallbacks cancels work queued by either post or
 * postDelayed.
 */
package com.lornevio.driver_app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.config.ActivityHolder;
import com.lornevio.driver_app.manager.BaseApplication;
import com.lornevio.driver_app.ui.activity.BaseActivity;

/**
 * UI相关的工具方法: 全局Context、主线程、资源、布局、界面跳转和软键盘.
 */
public class UiUtils {

    /**
     * 获取Application的Context, BaseApplication.onCreate之后可用
     */
    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * 当前线程是否是主线程
     */
    public static boolean isOnMainThread() {
        // A thread without a Looper gets null here, which never equals the main looper, so it
        // counts as off the main thread.
        return Looper.myLooper() == BaseApplication.getMainHandler().getLooper();
    }

    /**
     * 在主线程执行: 已在主线程时直接执行, 否则post到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        // Running inline keeps order with the caller's own steps; from any other thread the
        // runnable runs after the work already queued.
        if (isOnMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        BaseApplication.getMainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        BaseApplication.getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        BaseApplication.getMainHandler().removeCallbacks(runnable);
    }

    /**
     * 显示Toast, 可在任意线程调用
     */
    public static void showToast(String msg) {
        runOnUiThread(new ToastTask(msg));
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * 颜色的#RRGGBB形式, 用于html的font标签
     */
    public static String getColorHex(int id) {
        // The mask drops the alpha byte, so 0xFF3399CC becomes #3399CC, and %06X keeps leading
        // zeros, so 0xFF0000FF gives #0000FF.
        return String.format("#%06X", getColor(id) & 0xFFFFFF);
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public static int getDimen(int id) {
        return getDimensionPixelSize(id);
    }

    public static int dip2px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5,
        // plus 0.5 is 5.
        return (int) (dip * density + 0.5f);
    }

    public static View inflate(int layoutId) {
        // With no parent, the layout_ attributes on the layout's root are not applied until the
        // view is added to a parent.
        return View.inflate(getContext(), layoutId, null);
    }

    public static View inflateLayout(int layoutId) {
        return inflate(layoutId);
    }

    /**
     * 从前台Activity启动, 没有前台Activity时用Application启动(新任务栈)
     */
    public static void startActivity(Intent intent) {
        BaseActivity activity = BaseActivity.getForegroundActivity();
        // A foreground activity starts the intent in its own task; the application context is not
        // an activity, so it needs FLAG_ACTIVITY_NEW_TASK, and that flag stays on the caller's
        // intent.
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public static void openActivity(Intent intent) {
        startActivity(intent);
    }

    public static void showKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 把fragment放到ActivityHolder.activity的中间区域(R.id.fl_middle_view)
     *
     * @param addToBackStack 是否加入回退栈
     * @param tag fragment的tag, 可为null
     */
    public static void switchFragment(Fragment fragment, boolean addToBackStack, String tag) {
        // ActivityHolder.activity must be set before this call, and replace removes whatever
        // fragment sat in fl_middle_view.
        FragmentTransaction transaction = ActivityHolder.activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_middle_view, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
