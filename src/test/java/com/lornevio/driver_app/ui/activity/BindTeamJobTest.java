/*
 * Walks the bind team flow: choose the bind type from a sheet, open AddBindActivity from the sort
 * popup, find a team by name or initials, and submit it. The team then shows with its pending
 * button, and after the server accepts it, under the success tab. The static helpers wait for a
 * page, read a sheet's list by its dialog title, tap a row and check the team list. Other order
 * tests can use them as well.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.receiver.PushJobTest;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J26: choose the bind type, bind a team found in the catalogue loaded at login, see it by status. */
@RunWith(RobolectricTestRunner.class)
public class BindTeamJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void chooseTypeThenBindATeamFoundByInitials() throws Exception {
        AppTestSupport.registerAndLogin("13300000051", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_bind_team).performClick();
        // MsgCenterJobTest.open returns a controller for the screen the click started, and get()
        // gives the activity.
        final BindTeamActivity bind = MsgCenterJobTest.open(BindTeamActivity.class).get();
        shows(bind, bind.typePage1);
        bind.findViewById(R.id.ll_type).performClick();
        ListView sheet = sheet("请选择类型");
        Assert.assertEquals("公司司机", sheet.getAdapter().getItem(1));
        // Row 1 is the type checked just above. The toast and the second page follow from choosing
        // it.
        tap(sheet, 1);
        SetUpJobTest.toast("设置成功");
        shows(bind, bind.typePage2);
        Assert.assertEquals("公司司机", bind.typeView.getText().toString());

        bind.findViewById(R.id.iv_sort).performClick();
        ((RadioButton) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rb_add)).setChecked(true);
        // Checking the add radio button in the sort popup starts AddBindActivity. Its bind_type
        // extra, 1, matches the row chosen earlier.
        Intent request = PushJobTest.started();
        Assert.assertEquals(1, request.getIntExtra("bind_type", -1));
        final AddBindActivity add = Robolectric.buildActivity(AddBindActivity.class, request).setup().get();
        // Submitting with no company chosen is refused with a toast.
        add.findViewById(R.id.btn_submit).performClick();
        SetUpJobTest.toast("请输入公司名");
        add.findViewById(R.id.tv_company_name).performClick();
        sheet = sheet("请选择要绑定的车队或者公司");
        Assert.assertEquals(3, sheet.getAdapter().getCount()); // the catalogue stored at first login
        EditText search = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_fast_find);
        // Typing filters the list. A word from the name puts the matching company first, and
        // "YXCD" leaves exactly one row.
        search.setText("运输");
        Assert.assertEquals("安捷运输有限公司", sheet.getAdapter().getItem(0));
        search.setText("YXCD");
        Assert.assertEquals(1, sheet.getAdapter().getCount());
        tap(sheet, 0);
        Assert.assertEquals("远行车队", ((TextView) add.findViewById(R.id.tv_company_name)).getText().toString());
        add.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor("binding sent", () -> add.isFinishing());
        // AddBindActivity's result code is fed back to the bind screen with the same request
        // intent, which reloads the team list.
        Shadows.shadowOf(bind).receiveResult(request, Shadows.shadowOf(add).getResultCode(), null);
        team(bind, "远行车队", "取消申请");

        // The accept stub is given the logged-in user's id and the org id, so the pending binding
        // becomes accepted.
        MsgCenterJobTest.stub("stub/team/accept", null, "userId", PrefsUtils.get("user_id", ""), "orgId", "103");
        BindTeamActivity again = Robolectric.buildActivity(BindTeamActivity.class).setup().get();
        // A new bind screen shows no team in its default tab once the binding has been accepted.
        team(again, null, null);
        ((RadioButton) again.typePage3.findViewById(R.id.rb_success)).setChecked(true);
        team(again, "远行车队", "解绑");
    }

    /** Waits for the team list page, then checks it shows just this team and its button (none when name is null). */
    static void team(final BindTeamActivity bind, String name, String button) {
        // The wait lasts until typePage3 is the content frame's first child and the adapter has
        // been set.
        AppTestSupport.waitFor("team list", () -> bind.contentFrame.getChildAt(0) == bind.typePage3 && bind.teamAdapter != null);
        // The list must hold exactly one row, or none when name is null.
        Assert.assertEquals(name == null ? 0 : 1, bind.teamAdapter.getCount());
        if (name != null) {
            // Passing a null convertView makes the adapter build a fresh row to read.
            View row = bind.teamAdapter.getView(0, null, bind.teamList);
            Assert.assertEquals(name, ((TextView) row.findViewById(R.id.tv_shipping_company)).getText().toString());
            Assert.assertEquals(button, ((TextView) row.findViewById(R.id.btn_submit)).getText().toString());
        }
    }

    static void shows(final BindTeamActivity bind, final View page) {
        // The frame must hold exactly one child, and that child must be the given page.
        AppTestSupport.waitFor("bind page", () -> bind.contentFrame.getChildCount() == 1 && bind.contentFrame.getChildAt(0) == page);
    }

    static ListView sheet(final String title) {
        return (ListView) PushJobTest.dialog(title).findViewById(R.id.lv_content);
    }

    static void tap(ListView list, int position) {
        // The row's view is built first and passed along with its position, which is also used as
        // the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
