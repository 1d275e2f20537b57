/*
 * Drives the goods detail screen opened from a driver's match list. The first test bids on goods,
 * dials its publisher and grabs it, the second cancels a grab, and the third reports the goods.
 * Each test opens the match list with MatchGoodsJobTest, opens a row with openDetail and waits for
 * the detail to finish. It then hands the detail's result back to the list by hand and waits for
 * the list to refresh its grab icon and grab count. The static helpers below set up a row already
 * grabbed, parse the count and read texts. They are package-visible for other tests.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.fragment.CapacityJobTest;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J16 goods detail and calling its publisher, J15 grab from the detail, J17 cancel a grab, J18 report false goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void detailGrabWithBidAndCallPublisher() throws Exception {
        // Row 1 is bidding goods, so its detail shows the bid panel and the grab button asks for a
        // price.
        MatchLoadActivity match = MatchGoodsJobTest.openMatchList("13900000021", 1);
        BussinessInfoActivity info = openDetail(match, 1);
        Assert.assertEquals("进口灯具", text(info, R.id.tv_goodsname));
        // The count before grabbing is kept, because other tests may also grab this goods.
        String asked = text(info, R.id.tv_asknum);
        Assert.assertEquals(View.VISIBLE, info.findViewById(R.id.ll_bidding).getVisibility());
        Button grab = (Button) info.findViewById(R.id.btn_grab_one);
        Assert.assertEquals("我要抢单", grab.getText().toString());

        info.findViewById(R.id.tv_call_phone).performClick();
        // The dial intent is read from the application's shadow. Its data must be a tel: URI with
        // at least eight digits.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Assert.assertEquals(Intent.ACTION_DIAL, dial.getAction());
        Assert.assertTrue(dial.getData().toString(), dial.getData().toString().matches("tel:\\d{8,}"));

        // With an empty bid field the grab is refused with an error on the field, and the screen
        // stays open.
        grab.performClick();
        EditText price = (EditText) info.findViewById(R.id.et_bidding);
        Assert.assertEquals("请输入您的竞标价", String.valueOf(price.getError()));
        Assert.assertFalse(info.isFinishing());
        price.setText("."); // no number: refused the same way
        grab.performClick();
        Assert.assertEquals("请输入正确的竞标价", String.valueOf(price.getError()));
        Assert.assertFalse(info.isFinishing());

        price.setText("880");
        grab.performClick();
        AppTestSupport.waitFor("grabbed", info::isFinishing);
        Assert.assertEquals("抢单成功！", MatchGoodsJobTest.toastText());
        // A successful grab finishes the detail with result code 1.
        Assert.assertEquals(1, Shadows.shadowOf(info).getResultCode());
        // Robolectric does not pass the finished screen's result back by itself, so it is handed
        // to the match list here, which then reloads.
        Shadows.shadowOf(match).receiveResult(info.getIntent(), 1, null);
        AppTestSupport.waitFor("list refreshed", () -> !MatchGoodsJobTest.row(match, 1).findViewById(R.id.iv_grab).isEnabled());
        // asked(asked) + 1 is added as ints before the string join. For example, "3人抢单" gives 3 +
        // 1 = 4 and then "4人抢单".
        Assert.assertEquals(asked(asked) + 1 + "人抢单", MatchGoodsJobTest.rowText(match, 1, R.id.tv_asknum));
    }

    @Test
    public void cancelGrab() throws Exception {
        // Row 2 is already grabbed, so its detail offers cancelling instead of grabbing.
        MatchLoadActivity match = grabbedRow("13900000022", 2);
        String asked = MatchGoodsJobTest.rowText(match, 2, R.id.tv_asknum);
        BussinessInfoActivity info = openDetail(match, 2);
        Button cancel = (Button) info.findViewById(R.id.btn_grab_one);
        Assert.assertEquals("取消抢单", cancel.getText().toString());
        Assert.assertEquals(asked, text(info, R.id.tv_asknum));

        cancel.performClick();
        AppTestSupport.waitFor("grab cancelled", info::isFinishing);
        Assert.assertEquals("取消抢单！", MatchGoodsJobTest.toastText());
        // Cancelling finishes with RESULT_OK, unlike the code 1 used for a grab.
        Assert.assertEquals(Activity.RESULT_OK, Shadows.shadowOf(info).getResultCode());
        Shadows.shadowOf(match).receiveResult(info.getIntent(), Activity.RESULT_OK, null);
        AppTestSupport.waitFor("list refreshed", () -> MatchGoodsJobTest.row(match, 2).findViewById(R.id.iv_grab).isEnabled());
        // The cancel takes one off the count. For example, "5人抢单" is expected to become "4人抢单".
        Assert.assertEquals(asked(asked) - 1 + "人抢单", MatchGoodsJobTest.rowText(match, 2, R.id.tv_asknum));
    }

    @Test
    public void reportFalseGoods() throws Exception {
        MatchLoadActivity match = grabbedRow("13900000023", 3);
        BussinessInfoActivity info = openDetail(match, 3);
        TextView report = (TextView) info.findViewById(R.id.tv_report);
        Assert.assertEquals(View.VISIBLE, info.findViewById(R.id.ll_report).getVisibility());
        Assert.assertEquals("举报", report.getText().toString());

        report.performClick();
        Dialog confirm = CapacityJobTest.waitForDialog("举报确认");
        String message = ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString();
        Assert.assertEquals("车牌号为粤B00023的张师傅司机实名举报此条货源信息为虚假信息。", message);
        // The confirm dialog's message names the driver's plate and name. Confirming sends the
        // report, and the label then turns into the reported text and disables itself.
        confirm.findViewById(R.id.btn_pos).performClick();
        AppTestSupport.waitFor("reported", () -> "已举报".equals(report.getText().toString()));
        Assert.assertEquals("感谢您的监督，我们客服人员会及时核实此信息，谢谢。", MatchGoodsJobTest.toastText());
        Assert.assertFalse(report.isEnabled());

        // A freshly opened detail must still show the report as done, so the state comes back from
        // the server and not just from the old view.
        BussinessInfoActivity again = openDetail(match, 3);
        Assert.assertEquals("已举报", text(again, R.id.tv_report));
        Assert.assertFalse(again.findViewById(R.id.tv_report).isEnabled());
    }

    /** The match list of a driver who grabbed its (fixed price) goods of row i through the list's grab dialog. */
    static MatchLoadActivity grabbedRow(String phone, int i) throws Exception {
        // Row i is grabbed through the list's own dialog, not the detail screen. The list's grab
        // icon turning disabled marks the grab as done.
        MatchLoadActivity match = MatchGoodsJobTest.openMatchList(phone, 0);
        MatchGoodsJobTest.row(match, i).findViewById(R.id.iv_grab).performClick();
        CapacityJobTest.waitForDialog("立即抢单").findViewById(R.id.btn_pos).performClick();
        AppTestSupport.waitFor("grabbed", () -> !MatchGoodsJobTest.row(match, i).findViewById(R.id.iv_grab).isEnabled());
        return match;
    }

    /** The number in "n人抢单": other tests' drivers may have grabbed the same goods at the shared stand-in. */
    static int asked(String text) {
        // Strips the suffix and parses the rest. For example, "4人抢单" gives 4, and a text with
        // other characters left would throw NumberFormatException.
        return Integer.parseInt(text.replace("人抢单", ""));
    }

    /** Taps row i of the match list and follows the detail screen it opens. */
    static BussinessInfoActivity openDetail(MatchLoadActivity match, int i) {
        // Passes i + 1 as both position and id, one more than the row index given to row().
        match.listView.performItemClick(MatchGoodsJobTest.row(match, i), i + 1, i + 1);
        // The detail screen is the next activity of that class started by the tap.
        BussinessInfoActivity info = AppTestSupport.next(BussinessInfoActivity.class);
        // The grab button must exist and be shown, which marks the detail as loaded. Reading texts
        // before that would see an empty layout.
        AppTestSupport.waitFor("goods detail", () -> info.findViewById(R.id.btn_grab_one) != null
                && info.findViewById(R.id.btn_grab_one).isShown());
        return info;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
