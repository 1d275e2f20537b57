/*
 * Home screen. Four tiles open pages for a result, and the title-bar message icon and the message
 * tile both use a MsgCenterClickListener. Each onResume creates a MessageDao and starts
 * UnreadCountThread for the badge. Back needs two presses: the first sets exitPending and
 * schedules a message to ExitResetHandler two seconds later, and any press while the flag is set
 * calls exitApp.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by the first back press. While it is true, back exits the app.
     */
    boolean exitPending;
    int unreadCount;
    MessageDao messageDao;
    private ExitResetHandler exitResetHandler;

    private TextView cargoMatchView;
    private TextView myOrderView;
    private TextView userCenterView;
    private TextView msgCenterView;
    private TextView bindTeamView;

    /**
     * 刷新标题栏消息图标上的未读数
     */
    public void refreshMsgBadge() {
        // A new MessageDao is assigned before the thread starts, on every call.
        messageDao = new MessageDao();
        new UnreadCountThread(this).start();
    }

    /**
     * 打开页面，page 放在 "open_page" 里（DetailActivity 按它选择标签页）
     */
    void openPage(Class<?> cls, String page, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("open_page", page);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void initTitle() {
        titleView.setText(UiUtils.getString(R.string.app_name));
        leftButton.setVisibility(View.INVISIBLE);
        msgIcon.setVisibility(View.VISIBLE);
        // The icon uses the same listener type as the message tile, so both paths open the message
        // centre the same way.
        msgIcon.setOnClickListener(new MsgCenterClickListener(this));
    }

    @Override
    protected void initData() {
        exitResetHandler = new ExitResetHandler(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        cargoMatchView = (TextView) findViewById(R.id.tv_cargo_match);
        myOrderView = (TextView) findViewById(R.id.tv_my_order);
        userCenterView = (TextView) findViewById(R.id.tv_user_center);
        msgCenterView = (TextView) findViewById(R.id.tv_msg_center);
        bindTeamView = (TextView) findViewById(R.id.tv_bind_team);
    }

    @Override
    protected void initListener() {
        cargoMatchView.setOnClickListener(this);
        myOrderView.setOnClickListener(this);
        userCenterView.setOnClickListener(this);
        // This tile has its own listener, which is why onClick has no case for tv_msg_center.
        msgCenterView.setOnClickListener(new MsgCenterClickListener(this));
        bindTeamView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cargo_match: // 发布运力、查找货源
                // Request codes 21, 22, 23 and 19 tell the four pages apart when results come
                // back.
                openPage(DetailActivity.class, "cargo_match", 21);
                break;
            case R.id.tv_my_order:
                openPage(DetailActivity.class, "my_order", 22);
                break;
            case R.id.tv_user_center:
                openPage(DetailActivity.class, "user_center", 23);
                break;
            case R.id.tv_bind_team:
                // BindTeamActivity receives "open_page" too, through the same openPage helper.
                openPage(BindTeamActivity.class, "bind_team", 19);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 两秒内再按一次返回键退出
        if (exitPending) {
            exitApp();
        } else {
            exitPending = true;
            UiUtils.showToast("再按一次退出程序");
            // A what = 0 message reaches ExitResetHandler after 2000 ms. Until then a second press
            // goes to exitApp.
            exitResetHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is redone each time this screen comes back, not only when it starts.
        refreshMsgBadge();
    }
}
