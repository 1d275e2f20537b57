/*
 * Checks the my order tab of DetailActivity. Opening it on a capacity without grabs raises the
 * quick-grab prompt, and the current, history and grab lists each show the expected orders and
 * open the right screen. Orders are created on the server through CurrentOrderJobTest helpers and
 * the app's request classes. rows, showTab and tapRow read and tap the list through its wrapped
 * adapter, and loadMore drives paging both offline and online. The network is switched off only
 * inside a try whose finally restores it.
 */
package com.lornevio.driver_app.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.bean.params.UploadContainerInfoParams;
import com.lornevio.driver_app.request.GetGoodInfoRequest;
import com.lornevio.driver_app.request.UploadContainerRequest;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.activity.BussinessInfoActivity;
import com.lornevio.driver_app.ui.activity.CurrentOrderActivity;
import com.lornevio.driver_app.ui.activity.CurrentOrderJobTest;
import com.lornevio.driver_app.ui.activity.DetailActivity;
import com.lornevio.driver_app.ui.activity.MatchLoadActivity;
import com.lornevio.driver_app.ui.widget.RefreshListView;

import org.apache.http.HttpEntity;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * J19 my orders: the quick-grab prompt, the grab, current and history lists and where their rows lead.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Each shown row as "goods name / state text". */
    static List<String> rows(DetailActivity activity) {
        // Returns an empty list while the list or its wrapped adapter is missing, which keeps
        // showTab polling instead of failing.
        ListView list = (ListView) activity.findViewById(R.id.lv_order_list);
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is built fresh from the adapter, so the text comes from the data rather
                // than from what is on screen.
                android.view.View row = adapter.getView(i, null, list);
                rows.add(((TextView) row.findViewById(R.id.tv_goodsname)).getText() + " / "
                        + ((TextView) row.findViewById(R.id.tv_asknum)).getText());
            }
        }
        return rows;
    }

    static void showTab(final DetailActivity activity, int tab, final List<String> expected) {
        activity.findViewById(tab).performClick();
        // Rows load from the server after the click, so the exact expected list is waited for; a
        // partial or stale list keeps the wait going.
        AppTestSupport.waitFor("rows " + expected, () -> rows(activity).equals(expected));
    }

    static Intent tapRow(DetailActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lv_order_list);
        // Header rows come first, so position 0 is shifted past them; a null view is passed as the
        // clicked row.
        list.performItemClick(null, position + list.getHeaderViewsCount(), 0);
        // Returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void orderListsAndQuickGrab() {
        String phone = "13500000101";
        CurrentOrderJobTest.driverWithCapacity(phone);
        // The static fragment cache is cleared so the tab host builds fresh fragments.
        FragmentFactory.fragments.clear();
        // The open_page extra opens the host straight on the my order tab.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("open_page", "my_order");
        final DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, open).setup().get();

        // a capacity with no grab yet: the quick-grab prompt leads to the goods matching
        final Dialog[] prompt = new Dialog[1];
        // All shown dialogs are scanned because another dialog may be on top; the last matching
        // dialog that is showing is kept.
        AppTestSupport.waitFor("quick grab prompt", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView title = (TextView) d.findViewById(R.id.txt_title);
                if (d.isShowing() && title != null && "快速抢单".equals(title.getText().toString())) {
                    prompt[0] = d;
                }
            }
            return prompt[0] != null;
        });
        prompt[0].findViewById(R.id.btn_pos).performClick();
        // The application's shadow is polled until its next started activity is MatchLoadActivity.
        AppTestSupport.waitFor("match screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MatchLoadActivity.class.getName());
        });

        // Three orders are set up: one grabbed but not yet accepted, one current, and one finished
        // by uploading its container.
        GoodInfo grabbed = new GetGoodInfoRequest(CurrentOrderJobTest.grab(0, 1)).load();
        GoodInfo current = CurrentOrderJobTest.order(phone, 0, 1);
        GoodInfo done = CurrentOrderJobTest.order(phone, 0, 1);
        UploadContainerInfoParams upload = new UploadContainerInfoParams();
        upload.setGoodsId(done.getGoodsId());
        upload.setContainerId1("CSQU3054383");
        // Uploading the container moves this order into history, as the history tab below shows;
        // the reply is expected to be "200".
        Assert.assertEquals("200", new UploadContainerRequest((HttpEntity) upload.toBodyParamsEntity()).sendUploadContainer());

        showTab(activity, R.id.rb_current_order, Arrays.asList(current.getGoodsName() + " / 已合作"));
        Intent row = tapRow(activity, 0);
        Assert.assertEquals(CurrentOrderActivity.class.getName(), row.getComponent().getClassName());
        Assert.assertEquals(current.getGoodsId(), row.getIntExtra("goods_id", 0));

        showTab(activity, R.id.rb_history_order, Arrays.asList(done.getGoodsName() + " / 已合作"));

        // the grab list holds every grab of the capacity, the ones not yet accepted with their grab count
        List<String> grabs = Arrays.asList(grabbed.getGoodsName() + " / 1人抢单",
                current.getGoodsName() + " / 已合作", done.getGoodsName() + " / 已合作");
        showTab(activity, R.id.rb_grab_order, grabs);
        // Row 0 is the grab not yet accepted, and it opens BussinessInfoActivity with its
        // goods_id.
        row = tapRow(activity, 0);
        Assert.assertEquals(BussinessInfoActivity.class.getName(), row.getComponent().getClassName());
        Assert.assertEquals(grabbed.getGoodsId(), row.getIntExtra("goods_id", 0));

        // the end of the list reached offline loads nothing; back online there is no second page
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        DialogHelper.dismissNoNetwork(); // one an earlier test left open would stand in for this one
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            loadMore(activity);
            // Offline, the paging request shows the no-network dialog, and its negative button
            // closes it.
            CapacityJobTest.waitForDialog("当前无网络").findViewById(R.id.btn_neg).performClick();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        // Old toasts are cleared so the wait below matches only the toast from this load.
        ShadowToast.reset();
        loadMore(activity);
        AppTestSupport.waitFor("no more", () -> "没有更多信息".equals(ShadowToast.getTextOfLatestToast()));
        // No second page exists, so the rows are unchanged.
        Assert.assertEquals(grabs, rows(activity));
    }

    /** Scrolls the order list to its end, which asks for the next page. */
    static void loadMore(DetailActivity activity) {
        RefreshListView list = (RefreshListView) activity.findViewById(R.id.lv_order_list);
        // Selecting the last item puts the list at its end, and 50 ms of main looper time lets the
        // selection lay out.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The idle scroll state is reported directly, as at the end of a real scroll, which
        // triggers the end-of-list load.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
