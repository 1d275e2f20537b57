/*
 * Shows the driver's profile tab: name, avatar, badges for unread messages and for the upload
 * queue, and entries that open other screens or dial customer service. onCreateView inflates the
 * layout and calls initViews, which wires the listeners, registers a receiver for
 * "update_personal_info" and fills in user info from preferences. The receiver is unregistered in
 * onDestroy. Each onResume refreshes the badges and may show the truck-info guide.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.activity.MsgCenterActivity;
import com.lornevio.driver_app.ui.activity.PersonalInfoActivity;
import com.lornevio.driver_app.ui.activity.SetUpActivity;
import com.lornevio.driver_app.ui.activity.TruckInfoActivity;
import com.lornevio.driver_app.ui.activity.UploadQueueActivity;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.PhoneUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    private TextView userNameView;
    private ImageView avatarView;
    private TextView carInfoView;
    private TextView customerServiceView;
    private TextView uploadQueueView;
    private TextView myEvaluateView;
    private TextView settingView;
    private TextView msgCenterView;
    private String userName;
    private BadgeView uploadQueueBadge;
    /**
     * These three fields are package-visible, unlike the views above, so classes in this package
     * that are given the fragment can reach them.
     */
    BadgeView msgCountBadge;
    MessageDao msgCounter;
    int unreadCount;
    /**
     * Registered in initViews and unregistered in onDestroy, so those two calls must stay paired.
     */
    BroadcastReceiver receiver = new UserCenterReceiver(this);

    /**
     * Expects the inflated user-center layout. Both badges get a dark red background and start
     * hidden.
     */
    private void initViews(View view) {
        avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        carInfoView = (TextView) view.findViewById(R.id.tv_car_info);
        customerServiceView = (TextView) view.findViewById(R.id.tv_customer_service);
        uploadQueueView = (TextView) view.findViewById(R.id.tv_upload_queue);
        myEvaluateView = (TextView) view.findViewById(R.id.tv_my_evaluate);
        settingView = (TextView) view.findViewById(R.id.tv_setting);
        msgCenterView = (TextView) view.findViewById(R.id.tv_msg_center);
        
        msgCountBadge = (BadgeView) view.findViewById(R.id.bv_msg_count);
        uploadQueueBadge = (BadgeView) view.findViewById(R.id.bv_upload_queue);
        msgCountBadge.setBadgeBackgroundColor(UiUtils.getColor(R.color.dark_red));
        uploadQueueBadge.setBadgeBackgroundColor(UiUtils.getColor(R.color.dark_red));
        msgCountBadge.setVisibility(View.INVISIBLE);
        uploadQueueBadge.setVisibility(View.INVISIBLE);

        // Runs after every view is found, because bindClickListeners uses all seven clickable
        // fields.
        bindClickListeners();
        IntentFilter filter = new IntentFilter("update_personal_info");
        getActivity().registerReceiver(receiver, filter);
        refreshUserInfo();
    }

    /**
     * Reads the name and avatar URL from preferences on each call, so calling it again picks up
     * changed values. An empty avatar URL falls back to the default image.
     */
    final void refreshUserInfo() {
        userName = PrefsUtils.get("user_name", "");
        if (StringUtils.isEmpty(userName)) {
            userNameView.setText("司机（暂无认证）");
            // The guide flag is kept per user: with user id 42 the key is
            // "is_show_personal_info_guide42". Showing the guide casts the host to BaseActivity.
            if (!PrefsUtils.get("is_show_personal_info_guide"
                            + PrefsUtils.get("user_id", ""), false)) {
                ((BaseActivity) getActivity()).showGuide(R.drawable.guide_fill_personal_info,
                        PersonalInfoActivity.class);
            }
        } else {
            userNameView.setText(userName);
        }
        String avatarUrl = PrefsUtils.get("avatar", "");
        if (StringUtils.isEmpty(avatarUrl)) {
            avatarView.setImageResource(R.drawable.ic_default_img);
        } else {
            ImageLoader.display(avatarView, avatarUrl);
        }
    }

    private void bindClickListeners() {
        avatarView.setOnClickListener(this);
        carInfoView.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);
        uploadQueueView.setOnClickListener(this);
        myEvaluateView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        msgCenterView.setOnClickListener(this);
    }

    /**
     * Both hooks return null because this fragment builds its view in onCreateView.
     */
    @Override
    protected PageState loadData() {
        return null;
    }

    @Override
    protected View createContentView() {
        return null;
    }

    /**
     * The upload-queue badge is visible exactly when the preference stored under
     * "user_idupload_queue" is non-empty. msgCounter is created before the count thread starts, so
     * the thread, which is given this fragment, finds it already set.
     */
    public void refreshBadges() {

        String uploadQueue = PrefsUtils.get("user_idupload_queue", "");
        uploadQueueBadge.setVisibility(StringUtils.isEmpty(uploadQueue) ? View.INVISIBLE : View.VISIBLE);
        msgCounter = new MessageDao();
        new UserCenterCountThread(this).start();
    }

    /**
     * Each entry opens its screen through UiUtils, except customer service, which dials a fixed
     * number through PhoneUtils.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                UiUtils.startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.tv_car_info:
                UiUtils.startActivity(new Intent(getActivity(), TruckInfoActivity.class));
                break;
            case R.id.tv_customer_service:
                PhoneUtils.callPhone(getActivity(), "01000000000");
                break;
            case R.id.tv_upload_queue:
                UiUtils.startActivity(new Intent(getActivity(), UploadQueueActivity.class));
                break;
            case R.id.tv_msg_center:
                UiUtils.startActivity(new Intent(getActivity(), MsgCenterActivity.class));
                break;
            case R.id.tv_setting:
                UiUtils.startActivity(new Intent(getActivity(), SetUpActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Inflated through UiUtils with no parent container; the given inflater and container are not
     * used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = UiUtils.inflate(R.layout.fragment_user_center);
        initViews(view);
        return view;
    }

    /**
     * Needs the host activity still attached here, since the receiver was registered on it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Badges are refreshed on every resume, for example when coming back from the message or
     * upload screens. The truck-info guide appears only when its per-user flag is unset and no
     * truck number is saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshBadges();
        String truckNo = PrefsUtils.get("truck_no", "");
        if (!PrefsUtils.get("is_show_truck_info_guide" + PrefsUtils.get("user_id", ""), false)
                && StringUtils.isEmpty(truckNo)) {
            ((BaseActivity) getActivity()).showGuide(R.drawable.guide_fill_truck_info, TruckInfoActivity.class);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible, the host's sort and message icons are hidden. The host
        // must be a BaseActivity; before the fragment is attached there is none and nothing
        // changes.
        if (getUserVisibleHint() && getActivity() != null) {
            ((BaseActivity) getActivity()).sortIcon.setVisibility(View.INVISIBLE);
            ((BaseActivity) getActivity()).msgIcon.setVisibility(View.INVISIBLE);
        }
    }
}
