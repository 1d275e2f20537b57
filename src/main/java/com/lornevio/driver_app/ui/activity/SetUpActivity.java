/*
 * Runs the settings screen. initView inflates the layout, finds each row, reads the stored version
 * name and then calls setListeners. setListeners starts an update check at once and sends every
 * row's click to onClick. onClick switches on the clicked view's id to close the screen, start a
 * geocode lookup, run a manual update check, open the feedback, guide or about screens, or ask for
 * logout confirmation. Update results, geocode results and the logout choice are each handled by a
 * separate callback object that is given this activity.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.DownloadUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 设置界面
 */
public class SetUpActivity extends BaseActivity implements View.OnClickListener {

    private TextView locationView;
    private LinearLayout updateLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout guideLayout;
    private Button exitButton;
    private LinearLayout aboutUsLayout;
    /**
     * Read from the preference key "version_name", which SplashActivity writes on each launch; it
     * is an empty string if nothing has been stored yet.
     */
    String versionName;
    TextView softwareUpdatesView;

    private void setListeners() {
        // This automatic check runs on every initView, before any click. Tapping the update row
        // runs a second check with UpdateCheckCallback instead.
        DownloadUtils.checkUpdate(new SetUpVersionCallback(this));
        // onClick closes the screen when the clicked view's id is iv_left.
        leftButton.setOnClickListener(this);

        locationView.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_up);
        locationView = (TextView) findViewById(R.id.tv_location);
        softwareUpdatesView = (TextView) findViewById(R.id.tv_software_updates);
        updateLayout = (LinearLayout) findViewById(R.id.ll_update);
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_feedback);
        guideLayout = (LinearLayout) findViewById(R.id.ll_guide);
        aboutUsLayout = (LinearLayout) findViewById(R.id.ll_about_us);
        titleView.setText(UiUtils.getString(R.string.setting));
        exitButton = (Button) findViewById(R.id.btn_exit);

        // Read before setListeners starts the update check.
        versionName = PrefsUtils.get("version_name", "");
        // Must stay after every findViewById call, because setListeners dereferences each view
        // field. exitButton is only found just above, so calling this earlier would hit a null
        // field.
        setListeners();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_location:
                //初始化搜索模块，注册事件监听
                GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this));
                geoCoder.geocode(new GeoCodeOption()
                        .city("深圳市")
                        .address("福田区"));
                break;
            case R.id.ll_update:
                // A manual check on tap, with a different callback from the automatic check
                // started in setListeners.
                DownloadUtils.checkUpdate(new UpdateCheckCallback(this));
                break;
            case R.id.ll_feedback: // 意见反馈
                UiUtils.startActivity(new Intent(this, UserReplyActivity.class));
                break;
            case R.id.ll_guide: // 使用指南
                intent = new Intent(this, WebviewActivity.class);
                // The page title and address go to WebviewActivity under the extra keys
                // "webview_title" and "webview_url".
                intent.putExtra("webview_title", "使用指南");
                intent.putExtra("webview_url", "http://guide.example/mulu.html");
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            case R.id.btn_exit: // 退出登录
                // The positive button "再想想" has a null listener. Only the negative button "确认退出"
                // runs LogoutClickListener, so logout needs an explicit confirmation.
                new AlertDialogBuilder(this).build()
                        .setTitle("退出登录")
                        .setMessage("您真的要退出登录吗？")
                        .setPositiveButton("再想想", (View.OnClickListener) null)
                        .setNegativeButton("确认退出", new LogoutClickListener(this))
                        .show();
                break;
            default:
                break;
        }
    }
}
