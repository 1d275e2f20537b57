/*
 * Runs the startup screen. initView saves the app's version name, prepares a horizontal progress
 * dialog for updates, starts the splash flow and logs one line of device details. startSplash
 * either goes straight to the guide screen or fades the splash image in over two seconds and
 * leaves the next step to SplashAnimationListener. checkUpdate, cancelDownload and
 * checkLoginAndEnter are package-visible and are not called from initView itself.
 * checkLoginAndEnter ends the splash: it starts SplashJumpTask with the saved account and token
 * when a login is recorded, and otherwise opens the main screen.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.AppUtils;
import com.lornevio.driver_app.util.DeviceUtils;
import com.lornevio.driver_app.util.DownloadUtils;
import com.lornevio.driver_app.util.FileUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;

/**
 * 启动画面
 */
public class SplashActivity extends BaseActivity {

    private ImageView splashImage;
    /**
     * The downloaded APK uses one fixed file name under the root directory.
     */
    private File apkFile = new File(FileUtils.getRootDir() + "集货令.apk"); // APK路径
    /**
     * Not assigned anywhere in this class; cancelDownload calls a() on it.
     */
    com.a.a.d.c downloadHandle; // 下载句柄，"取消"时用来取消下载
    private ProgressDialog progressDialog;

    private void startSplash() {
        // The default is true, so when the preference has never been written, the guide opens and
        // the splash finishes with no fade animation.
        if (PrefsUtils.get("isOpenGuidePage", true)) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            finish();
        } else {
            // Alpha goes from 0 to 1 over 2000 ms; what follows the fade depends on
            // SplashAnimationListener.
            ObjectAnimator animator = ObjectAnimator.ofFloat(splashImage, "alpha", 0.0f, 1.0f);
            animator.setDuration(2000L);
            animator.addListener(new SplashAnimationListener(this));
            animator.start();
        }
    }

    final void checkUpdate() {
        DownloadUtils.checkUpdate(new SplashUpdateCallback(this));
    }

    final void cancelDownload() {
        // downloadHandle is dereferenced directly, so this call requires that the handle was set
        // first.
        downloadHandle.a();
        // After a cancel, startup goes on through the same login check used when no update is
        // installed.
        checkLoginAndEnter(); // 检查是否需要登录跳转
    }

    /**
     * 检查是否需要登录跳转
     */
    final void checkLoginAndEnter() {
        // The default is false, so with no stored login state the main screen opens.
        if (PrefsUtils.get("login_state", false)) {
            String account = PrefsUtils.get("last_login_user_account", "");
            String token = PrefsUtils.get("last_login_user_token", "");
            // The task is created and not kept. It gets this activity plus the saved account and
            // token, each an empty string when not stored.
            new SplashJumpTask(this, account, token);
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void initView() {
        // titleBar comes from BaseActivity and is hidden so the splash fills the screen.
        titleBar.setVisibility(View.GONE);
        setContentView(R.layout.activity_splash);
        splashImage = (ImageView) findViewById(R.id.iv_splash);

        // Written on every launch under the same key SetUpActivity reads as versionName.
        PrefsUtils.put("version_name", AppUtils.getVersionName());

        // 进度条
        progressDialog = new ProgressDialog(this);
        // The maximum is 100, so progress is set as a percentage. Because back and outside touches
        // cannot close the dialog, its "取消" button, handled by SplashDownloadCancelListener, is
        // the way out during a download.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIcon(R.drawable.ic_logo);
        progressDialog.setTitle("正在更新版本");
        progressDialog.setMax(100);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new SplashDownloadCancelListener(this));
        // Device logging below still runs in this call, even when startSplash has already finished
        // the activity through the guide branch.
        startSplash();

        // Any exception while gathering device details is caught and ignored, so logging cannot
        // stop startup.
        try {
            StringBuilder deviceInfo = new StringBuilder();
            deviceInfo.append("机型：");
            deviceInfo.append(DeviceUtils.getModel());
            deviceInfo.append(", 系统版本：");
            deviceInfo.append(DeviceUtils.getOsVersion());
            deviceInfo.append(", 屏幕分辨率：");
            // getScreenSize is called twice, and its two entries are joined as "AxB".
            deviceInfo.append(DeviceUtils.getScreenSize()[0]).append("x").append(DeviceUtils.getScreenSize()[1]);
            deviceInfo.append(", CPU：").append(DeviceUtils.getCpuCount()).append("核");
            // Each value is divided by 1024 twice and truncated to int; for example, 5368709120
            // becomes 5120.
            deviceInfo.append(", 外部存储（可用/总）：").append((int) (DeviceUtils.getExternalAvailable() / 1024 / 1024)).append("/").append((int) (DeviceUtils.getExternalTotal() / 1024 / 1024));
            deviceInfo.append(", 内部存储（可用/总）：").append((int) (DeviceUtils.getInternalAvailable() / 1024 / 1024)).append("/").append((int) (DeviceUtils.getInternalTotal() / 1024 / 1024));
            LogUtils.d(deviceInfo.toString());
        } catch (Exception e) {
        }
    }
}
