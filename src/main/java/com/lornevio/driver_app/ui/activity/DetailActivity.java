/*
 * Hosts a bottom tab bar that swaps fragments in the middle area. The tabs map to FragmentFactory
 * indexes 0 (message matching), 1 (orders) and 2 (user centre), while the main tab closes the
 * activity. The order and user-centre tabs require the login_state preference. Without it they
 * launch LoginActivity with request code 4 or 6 and fall back to the message tab, and a result
 * code 100 from that login checks the requested tab again. selectedTab stops a repeated selection
 * from switching fragments twice, and the message badge is refreshed on every resume.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.config.ActivityHolder;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.ui.fragment.FragmentFactory;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class DetailActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    BadgeView msgBadge;
    MessageDao messageDao;
    private int currentTab;
    public RadioGroup tabGroup;
    /**
     * Starts at -1 so that the first selection of any tab always performs a fragment switch.
     */
    private int selectedTab = -1;
    int pendingCount;
    private FrameLayout middleViewLayout;

    private void bindTabListener() {
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initView() {
        leftButton.setVisibility(View.INVISIBLE);
        setContentView(R.layout.activity_detail);
        leftButton.setVisibility(View.INVISIBLE);
        // Publishes this instance through the static ActivityHolder.activity field.
        ActivityHolder.activity = this;
        tabGroup = (RadioGroup) findViewById(R.id.rg_bottom_tab);
        msgBadge = (BadgeView) findViewById(R.id.bv_msg_count);
        middleViewLayout = (FrameLayout) findViewById(R.id.fl_middle_view);
        bindTabListener();
        // init fragment by intent flag
        String openPage = getIntent().getStringExtra("open_page");
        // The open_page extra picks the first tab. The values my_order and user_center select that
        // button, which passes through the login check in onCheckedChanged, and any other value,
        // or none, selects the message tab.
        if (!StringUtils.isEmpty(openPage)) {
            // The group's check() calls the listener more than once, the button's setChecked once.
            if (openPage.equals("my_order")) {
                ((RadioButton) findViewById(R.id.rb_my_order)).setChecked(true);
            } else if (openPage.equals("user_center")) {
                ((RadioButton) findViewById(R.id.rb_user_center)).setChecked(true);
            } else {
                tabGroup.check(R.id.rb_msg);
            }
        } else {
            tabGroup.check(R.id.rb_msg);
        }
    }

    /**
     * Creates a new MessageDao on each call and starts a DetailLoadThread with this activity.
     * onResume calls it.
     */
    public void refreshMsgBadge() {
        messageDao = new MessageDao();
        new DetailLoadThread(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switch to successed tab and fragments
        if (resultCode == 100) {
            switch (requestCode) {
                case 4:
                    tabGroup.check(R.id.rb_my_order);
                    break;
                case 6:
                    tabGroup.check(R.id.rb_user_center);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_main:
                this.finish();
                break;
            case R.id.rb_msg:
                // 置车货匹配tab为选中状态
                currentTab = 0;
                if (selectedTab != currentTab) {
                    // 切换fragment
                    selectedTab = currentTab;
                    titleView.setText("车货匹配");
                    UiUtils.switchFragment(FragmentFactory
                            .getFragment(currentTab), false, null);
                }
                break;
            case R.id.rb_my_order:
                // 如果未登陆，跳转登陆页面
                if (!PrefsUtils.get("login_state", false)) {
                    startActivityForResult(new Intent().setClass(
                            DetailActivity.this, LoginActivity.class),
                            4);
                    ((RadioButton) findViewById(R.id.rb_msg)).setChecked(true);
                    break;
                }
                currentTab = 1;
                if (selectedTab != currentTab) {
                    selectedTab = currentTab;
                    titleView.setText("订单管理");
                    UiUtils.switchFragment(FragmentFactory
                            .getFragment(currentTab), false, null);
                }
                break;
            case R.id.rb_user_center:
                if (PrefsUtils.get("login_state", false) == false) {
                    startActivityForResult(new Intent().setClass(
                            DetailActivity.this, LoginActivity.class),
                            6);
                    ((RadioButton) findViewById(R.id.rb_msg)).setChecked(true);
                    break;
                }
                currentTab = 2;
                if (selectedTab != currentTab) {
                    selectedTab = currentTab;
                    titleView.setText("个人中心");
                    UiUtils.switchFragment(FragmentFactory
                            .getFragment(currentTab), false, null);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties FragmentFactory's shared fragments collection when this activity is destroyed.
        FragmentFactory.fragments.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMsgBadge();
    }
}
