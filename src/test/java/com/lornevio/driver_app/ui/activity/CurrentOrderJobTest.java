/*
 * Sets up orders through the app's own requests, and tests the current order screen: its status,
 * the termination request, and the rating screen. driverWithCapacity registers a driver, saves a
 * truck, marks its checks passed through the "auth/pass" stub and saves a capacity whose id goes
 * to the prefs. grab reads that id to claim a free goods. order turns the grab into a current
 * order through the "grab/accept" stub. Callbacks report completion through one-element arrays
 * that waitFor polls.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.bean.params.CapacityRequestParams;
import com.lornevio.driver_app.bean.params.GetMatchGoodsParams;
import com.lornevio.driver_app.bean.params.SetCapacityParams;
import com.lornevio.driver_app.bean.params.SetTruckInfoParams;
import com.lornevio.driver_app.request.GetGoodInfoRequest;
import com.lornevio.driver_app.request.GetMatchGoodsRequest;
import com.lornevio.driver_app.request.GrabRequest;
import com.lornevio.driver_app.request.SetCapacityRequest;
import com.lornevio.driver_app.request.SetTruckInfoRequest;
import com.lornevio.driver_app.util.PrefsUtils;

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

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * J20 current order, J21 apply to terminate, J25 assess. Also holds the order set-up the other order tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentOrderJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    // ---- set-up through the app's own requests, shared by the order tests

    /** Logs in a new driver with a truck, passed authentications and a published capacity (both biz types). */
    public static void driverWithCapacity(String phone) {
        AppTestSupport.registerAndLogin(phone, "secret1");
        // A one-element array lets the anonymous callback set a flag the enclosing method can
        // read.
        final boolean[] done = new boolean[1];
        SetTruckInfoParams truck = new SetTruckInfoParams();
        truck.setTruckNo("粤B12345");
        truck.setDockNos(Arrays.asList(11, 21));
        // The anonymous subclass overrides the success callback. Its constructor sends the
        // request.
        new SetTruckInfoRequest((HttpEntity) truck.toBodyParamsEntity()) {
            @Override
            protected void onSetTruckSuccess() {
                done[0] = true;
            }
        };
        AppTestSupport.waitFor("truck", () -> done[0]);
        AppTestSupport.stub("auth/pass", "phone=" + phone);
        SetCapacityParams cap = new SetCapacityParams();
        cap.setBizType(2);
        cap.setHandlingTime("2030-01-01 08:00");
        final boolean[] saved = new boolean[1];
        new SetCapacityRequest((HttpEntity) cap.toBodyParamsEntity()) {
            @Override
            protected void onCapacitySaved(int capacityId) {
                // The capacity id is stored so that grab can read it with getInt("capacity_id",
                // 0).
                PrefsUtils.put("capacity_id", capacityId);
                saved[0] = true;
            }
        };
        AppTestSupport.waitFor("capacity", () -> saved[0]);
    }

    /** Grabs a goods of the biz type (and number of containers, 0 = any) nobody has asked for yet; returns its id. */
    public static int grab(int bizType, int eqNumber) {
        // A photo rule of 0 applies no photo filter.
        return grab(bizType, eqNumber, 0);
    }

    /** The same, with the goods' photo rule too (0 = any, 2 = photos not required). */
    public static int grab(int bizType, int eqNumber, int photoRequire) {
        GetMatchGoodsParams match = new GetMatchGoodsParams();
        match.setBizType(bizType);
        match.setPageNo(1);
        // Only the first page of 30 goods is searched.
        match.setPageSize(30);
        GoodInfo free = null;
        // load() returns the list directly, so no callback is needed here.
        List<GoodInfo> goods = new GetMatchGoodsRequest((HttpEntity) match.toBodyParamsEntity()).load();
        Collections.reverse(goods); // from the end of the list, away from the first rows other tests look at
        for (GoodInfo g : goods) {
            // A goods is free when its status, ask count and requested flag are all 0. An eqNumber
            // or photoRequire of 0 skips that filter. For example, grab(1, 1) takes the first
            // goods of biz type 1 with one container in the reversed list.
            if (g.getStatus() == 0 && g.getAskNum() == 0 && g.getIsRequested() == 0
                    && (eqNumber == 0 || g.getEqNumber() == eqNumber)
                    && (photoRequire == 0 || g.getPhotoRequire() == photoRequire)) {
                free = g;
                break;
            }
        }
        // The test fails here when no goods on the page matches.
        Assert.assertNotNull("a goods nobody grabbed", free);
        CapacityRequestParams params = new CapacityRequestParams();
        params.setGoodsId(free.getGoodsId());
        params.setSupplier(free.getPublisherId());
        params.setCapId(PrefsUtils.getInt("capacity_id", 0));
        params.setBizType(bizType);
        // The price is 500 when quoteType is 1, and 0 otherwise.
        params.setPrice(free.getQuoteType() == 1 ? 500 : 0);
        final boolean[] done = new boolean[1];
        new GrabRequest((HttpEntity) params.toBodyParamsEntity()) {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        };
        AppTestSupport.waitFor("grab", () -> done[0]);
        return free.getGoodsId();
    }

    /** A grab the publisher has accepted: the driver's current order. */
    public static GoodInfo order(String phone, int bizType, int eqNumber) {
        int goodsId = grab(bizType, eqNumber);
        // The accept stub is sent after the grab, so the goods loaded next reflects the accepted
        // order.
        AppTestSupport.stub("grab/accept", "goodsId=" + goodsId + "&phone=" + phone);
        return new GetGoodInfoRequest(goodsId).load();
    }

    /** Opens the current order screen as a row of my orders does. */
    public static CurrentOrderActivity openOrder(final GoodInfo order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentOrderActivity.class);
        // These are the same two extras a row of my orders puts in.
        intent.putExtra("goods_id", order.getGoodsId());
        intent.putExtra("org_id", order.getPublisherId());
        final CurrentOrderActivity activity = Robolectric.buildActivity(CurrentOrderActivity.class, intent).setup().get();
        // The wait lasts until btn_submit can be found, which means the order's view is in place.
        AppTestSupport.waitFor("order page", () -> activity.findViewById(R.id.btn_submit) != null);
        return activity;
    }

    /** A small picture file as a camera leaves it. */
    public static void writePhoto(String path, int color) {
        // try-with-resources closes the stream even when compressing fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A 16x16 bitmap is filled with the one color and written as JPEG at quality 90.
            Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // Any failure is rethrown as an AssertionError that names the path.
            throw new AssertionError(path, e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or of the app's own toast layout. */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // With no toast, or a toast without a custom view, own stays null and the plain toast text
        // is returned.
        View own = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.txt_context);
        return own != null ? ((TextView) own).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    // ---- tests

    @Test
    public void currentOrderShowsStatusAndTerminates() {
        driverWithCapacity("13500000201");
        GoodInfo order = order("13500000201", 1, 1);
        CurrentOrderActivity page = openOrder(order);
        Assert.assertEquals("卸货", text(page, R.id.tv_status));
        Assert.assertEquals("上传拆箱图片", text(page, R.id.btn_submit));
        Assert.assertEquals(order.getGoodsName(), text(page, R.id.tv_goodsname));

        // 解约: an empty reason is refused, a reason is sent
        page.findViewById(R.id.btn_cancel_order).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        Assert.assertEquals(CancleApplyActivity.class.getName(), started.getComponent().getClassName());
        final CancleApplyActivity cancel = Robolectric.buildActivity(CancleApplyActivity.class, started).setup().get();
        EditText reason = (EditText) cancel.findViewById(R.id.et_reason);
        // A reason of spaces only counts as empty.
        reason.setText("   ");
        cancel.findViewById(R.id.btn_submit).performClick();
        Assert.assertEquals("解约原因不能为空", String.valueOf(reason.getError()));
        reason.setText("车坏了");
        cancel.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the termination is sent.
        AppTestSupport.waitFor("terminate", cancel::isFinishing);
        Assert.assertEquals("已进入待解约中...", toast());
        Assert.assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());

        // the result reloads the order page: termination pending
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, null);
        // The wait lasts until the reloaded page has a disabled cancel button.
        AppTestSupport.waitFor("reload", () -> page.findViewById(R.id.btn_cancel_order) != null
                && !page.findViewById(R.id.btn_cancel_order).isEnabled());
        Assert.assertEquals("解约申请中，请等待合作方确认", text(page, R.id.btn_cancel_order));
        Assert.assertEquals(View.GONE, page.findViewById(R.id.btn_submit).getVisibility());

        // the publisher agrees: history order
        AppTestSupport.stub("order/terminate", "goodsId=" + order.getGoodsId() + "&phone=13500000201&agree=1");
        CurrentOrderActivity history = openOrder(order);
        Assert.assertEquals("历史订单", text(history, R.id.tv_title));
        Assert.assertEquals("已解约", text(history, R.id.btn_cancel_order));
    }

    @Test
    public void assessOpensRatingScreen() {
        driverWithCapacity("13500000202");
        CurrentOrderActivity page = openOrder(order("13500000202", 0, 1));
        Assert.assertEquals("装货", text(page, R.id.tv_status));
        page.findViewById(R.id.btn_assess).performClick();
        AssessCompanyActivity assess = AppTestSupport.next(AssessCompanyActivity.class);
        Assert.assertEquals("评价", text(assess, R.id.tv_title));
        Assert.assertEquals("完成", text(assess, R.id.tv_right));
        ((EditText) assess.findViewById(R.id.et_reason)).setText("准时");
        assess.findViewById(R.id.tv_right).performClick(); // only reads the reason; no request is sent
    }
}
