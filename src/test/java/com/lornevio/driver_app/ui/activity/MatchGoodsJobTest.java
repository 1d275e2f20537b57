/*
 * Robolectric tests of MatchLoadActivity, the list of goods matched to a driver's published
 * capacity. openMatchList sets up a driver and capacity of a given biz type through
 * CapacityJobTest, opens the screen and waits for the first page. The tests then read rows through
 * row and rowText, which render adapter positions offset by the pull-to-refresh header. They cover
 * paging by scrolling to the end, sorting by price from a popup, switching between load and unload
 * goods, and grabbing an item with and without a bid price. The helpers are static so
 * GoodsDetailJobTest can reuse them.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.fragment.CapacityJobTest;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** J14 browse the goods matched to a capacity, J15 grab one from the list. */
@RunWith(RobolectricTestRunner.class)
public class MatchGoodsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void browseMatchedGoodsAndLoadSecondPage() throws Exception {
        // Biz type 0 for this phone, and the first page holds the four rows that openMatchList
        // waits for.
        MatchLoadActivity match = openMatchList("13900000011", 0);
        Assert.assertEquals("电子产品", rowText(match, 0, R.id.tv_goodsname));
        Assert.assertEquals("650.0元", rowText(match, 0, R.id.tv_quotetype));

        // Scrolling to the end and going idle fetches the next page, and eight rows means a second
        // page of four was appended.
        scrollToEnd(match.listView);
        waitForRows(match, 8);
        Assert.assertEquals("陶瓷", rowText(match, 4, R.id.tv_goodsname));
        Assert.assertEquals("竞价", rowText(match, 4, R.id.tv_quotetype));

        match.sortIcon.performClick();
        PopupWindow sort = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.rb_price).performClick();
        // Sorting reloads in the background, so the test polls until the expected top price
        // appears rather than asserting at once.
        AppTestSupport.waitFor("sorted by price", () -> "600.0元".equals(rowText(match, 0, R.id.tv_quotetype)));
        Assert.assertEquals("茶叶", rowText(match, 0, R.id.tv_goodsname));
    }

    @Test
    public void emptyCarCapacitySwitchesLoadAndUnloadGoods() throws Exception {
        // Biz type 2 is the case that shows the load-type radio group, and the list opens on the
        // other goods kind before loadRadio switches it.
        MatchLoadActivity match = openMatchList("13900000013", 2);
        Assert.assertEquals(View.VISIBLE, match.loadTypeGroup.getVisibility());
        Assert.assertEquals("进口陶瓷", rowText(match, 0, R.id.tv_goodsname));
        Assert.assertEquals("卸货时间:", rowText(match, 0, R.id.tv_handlingtime_name));

        match.loadRadio.performClick();
        AppTestSupport.waitFor("load goods", () -> "电子产品".equals(rowText(match, 0, R.id.tv_goodsname)));
        Assert.assertEquals("装货时间:", rowText(match, 0, R.id.tv_handlingtime_name));
    }

    @Test
    public void grabFromMatchList() throws Exception {
        MatchLoadActivity match = openMatchList("13900000012", 1);
        Assert.assertEquals("进口灯具", rowText(match, 1, R.id.tv_goodsname));

        row(match, 1).findViewById(R.id.iv_grab).performClick();
        // Row 1's grab asks for a bid price; confirming with the field empty sets an error and
        // keeps the dialog open, and the dialog is then cancelled so nothing is sent.
        Dialog bid = CapacityJobTest.waitForDialog("立即抢单");
        Assert.assertEquals(View.VISIBLE, bid.findViewById(R.id.et_input).getVisibility());
        bid.findViewById(R.id.btn_pos).performClick();
        Assert.assertEquals("请输入您的竞标价", String.valueOf(((EditText) bid.findViewById(R.id.et_input)).getError()));
        Assert.assertTrue(bid.isShowing());
        bid.findViewById(R.id.btn_neg).performClick();

        // Ask counts are captured first so the check can show that only the grabbed row's count
        // changed and that the cancelled bid left row 1 as it was.
        String bidAsked = rowText(match, 1, R.id.tv_asknum), asked = rowText(match, 2, R.id.tv_asknum);
        row(match, 2).findViewById(R.id.iv_grab).performClick();
        Dialog grab = CapacityJobTest.waitForDialog("立即抢单");
        Assert.assertEquals("确定要抢吗？手快有，手慢无！", ((TextView) grab.findViewById(R.id.txt_msg)).getText().toString());
        grab.findViewById(R.id.btn_pos).performClick();
        // The grab button turning disabled marks that the server's reply has been handled.
        AppTestSupport.waitFor("grabbed", () -> !row(match, 2).findViewById(R.id.iv_grab).isEnabled());
        Assert.assertEquals("抢单成功！", toastText());
        Assert.assertEquals(GoodsDetailJobTest.asked(asked) + 1 + "人抢单", rowText(match, 2, R.id.tv_asknum));
        Assert.assertEquals(bidAsked, rowText(match, 1, R.id.tv_asknum));
    }

    // ---- helpers shared with GoodsDetailJobTest

    /** A driver with a published capacity of this kind, on the match list the capacity form opens. */
    static MatchLoadActivity openMatchList(String phone, int bizType) throws Exception {
        // Registers, logs in and publishes a capacity of this biz type before the screen opens, so
        // the list has goods to match.
        CapacityJobTest.driverWithCapacity(phone, bizType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLoadActivity.class);
        intent.putExtra("biz_type", bizType);
        intent.putExtra("is_combine", false);
        MatchLoadActivity match = Robolectric.buildActivity(MatchLoadActivity.class, intent).setup().get();
        // Four rows is the first-page size that every caller expects.
        waitForRows(match, 4);
        return match;
    }

    /**
     * Adapter count minus the header and footer must equal the wanted rows, and the list must be
     * shown, so a half-built list does not pass.
     */
    public static void waitForRows(final MatchLoadActivity match, final int rows) {
        // the list adapter counts the pull-to-refresh header and the load-more footer too
        AppTestSupport.waitFor(rows + " goods rows", () -> match.listView.getAdapter() != null
                && match.listView.getAdapter().getCount() - 2 == rows && match.listView.isShown());
    }

    /** The row view of goods index i as the list shows it (the header is position 0). */
    static View row(MatchLoadActivity match, int i) {
        ListView list = match.listView;
        // Position i + 1 skips the header, and a fresh view is built from the adapter's data, so
        // rows off screen can be read too.
        return list.getAdapter().getView(i + 1, null, list);
    }

    /** null while the row is not there (the list reloads its goods off the main thread). */
    static String rowText(MatchLoadActivity match, int i, int id) {
        try {
            TextView view = (TextView) row(match, i).findViewById(id);
            return view == null ? null : view.getText().toString();
        } catch (IndexOutOfBoundsException e) { // the worker has emptied the list and not refilled it yet
            return null;
        }
    }

    /** The user scrolls the list to its end and lets go. */
    static void scrollToEnd(ListView list) {
        // Selecting the last position scrolls the list; the wait ensures layout has reached the
        // end before the idle scroll callback is fired by hand on the list, which is itself the
        // scroll listener.
        list.setSelection(list.getCount() - 1);
        AppTestSupport.waitFor("list laid out", () -> list.getLastVisiblePosition() == list.getCount() - 1);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Text of the latest toast, plain or the app's own toast view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's custom toast keeps its text in txt_context, and a plain toast falls back to
        // the shadow's recorded text.
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.txt_context) != null) {
            return ((TextView) toast.getView().findViewById(R.id.txt_context)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
