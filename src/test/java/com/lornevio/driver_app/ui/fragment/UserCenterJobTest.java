/*
 * Drives the user centre tab end to end under Robolectric, with the stub API server running. A
 * newly registered driver opens the tab from the main screen, and the test checks the name, the
 * upload-queue badge and the unread-message badge, a name refresh by broadcast, and where each
 * link leads. The steps must run in this order because each relies on state an earlier step set:
 * the logged-in user, the one open DetailActivity and the preference values.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.receiver.PushJobTest;
import com.lornevio.driver_app.ui.activity.DetailActivity;
import com.lornevio.driver_app.ui.activity.MainActivity;
import com.lornevio.driver_app.ui.activity.MsgCenterActivity;
import com.lornevio.driver_app.ui.activity.PersonalInfoActivity;
import com.lornevio.driver_app.ui.activity.SetUpActivity;
import com.lornevio.driver_app.ui.activity.TruckInfoActivity;
import com.lornevio.driver_app.ui.activity.UploadQueueActivity;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J29: the user centre tab — name, avatar, badges, links, refresh on update_personal_info. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobTest {

    /**
     * Runs once before any test method in the class, so every test shares one server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void userCentreShowsBadgesAndOpensItsLinks() {
        FragmentFactory.fragments.clear(); // a fresh process: no tab fragments of an earlier screen
        PrefsUtils.put("user_idupload_queue", ""); // and no upload queue an earlier test left
        AppTestSupport.registerAndLogin("13300000021", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_user_center).performClick();
        Intent intent = PushJobTest.started();
        Assert.assertEquals("user_center", intent.getStringExtra("open_page"));
        // The tab is built from the intent the click produced, so the screen gets the same
        // open_page extra. The controller is kept for the pause and resume further down.
        ActivityController<DetailActivity> tab = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        final DetailActivity detail = tab.get();
        Assert.assertEquals("司机（暂无认证）", text(detail, R.id.tv_user_name));
        Assert.assertEquals(View.INVISIBLE, detail.findViewById(R.id.bv_upload_queue).getVisibility());

        PushJobTest.receive("新货源", "有新的货源", "201", "{\"goodsId\":1,\"orgId\":2}");
        PushJobTest.dialog("新货源").findViewById(R.id.btn_neg).performClick();
        // The badge is looked up only inside fl_middle_view, so a view with the same id elsewhere
        // in the layout cannot match.
        final TextView badge = (TextView) detail.findViewById(R.id.fl_middle_view).findViewById(R.id.bv_msg_count);
        // The badge is polled rather than asserted once, because the count is expected to appear
        // only after the push has been handled.
        AppTestSupport.waitFor("unread badge 1", () -> badge.getVisibility() == View.VISIBLE
                && "1".equals(badge.getText().toString()));

        PrefsUtils.put("user_idupload_queue", "#{\"bizType\":0}");
        // Writing the queue into preferences does not change the screen by itself. The pause and
        // resume is what lets the visibility check below see the new value.
        tab.pause().resume();
        Assert.assertEquals(View.VISIBLE, detail.findViewById(R.id.bv_upload_queue).getVisibility());

        PrefsUtils.put("user_name", "李师傅");
        // The name should change only in response to this broadcast, so the wait fails if the
        // screen stops reacting to update_personal_info.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("update_personal_info"));
        AppTestSupport.waitFor("name refreshed", () -> "李师傅".equals(text(detail, R.id.tv_user_name)));

        // links and targets are parallel arrays: clicking the i-th view must start the i-th class,
        // so both must keep the same length and order.
        int[] links = {R.id.iv_avatar, R.id.tv_car_info, R.id.tv_upload_queue, R.id.tv_msg_center, R.id.tv_setting};
        Class<?>[] targets = {PersonalInfoActivity.class, TruckInfoActivity.class, UploadQueueActivity.class,
                MsgCenterActivity.class, SetUpActivity.class};
        for (int i = 0; i < links.length; i++) {
            detail.findViewById(links[i]).performClick();
            Assert.assertEquals(targets[i].getName(), PushJobTest.started().getComponent().getClassName());
        }
        // Customer service is checked outside the loop because it starts a dial intent with a tel:
        // URI, not an app activity.
        detail.findViewById(R.id.tv_customer_service).performClick();
        Intent call = PushJobTest.started();
        Assert.assertEquals(Intent.ACTION_DIAL, call.getAction());
        Assert.assertEquals("tel:01000000000", call.getDataString());
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
