/*
 * Exercises the container upload screen opened from an order page. CurrentOrderJobTest helpers
 * create a driver with capacity and an order. The first test enters two container numbers and two
 * seal numbers, and checks the confirmation dialog that appears when a container number fails its
 * ISO 6346 check digit. It then requires all four photos and checks that the order page reloads
 * with the uploaded values. The second test opens an order created with 1 as its second argument,
 * which shows one container box, and checks that the container number is required before the
 * upload succeeds. Every photo enters through pickPhoto, the album path.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.util.FileUtils;

import java.io.File;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * J22 upload container info: container and seal numbers, the container-number confirmation, four photos.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCabinetJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Taps the photo slot, chooses the album and picks a picture there as the gallery app would. */
    public static void pickPhoto(ReportCabinetActivity activity, int viewId, int color) {
        // Tapping the slot shows a chooser dialog. Item 0 of its list is expected to start an
        // ACTION_PICK intent.
        activity.findViewById(viewId).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content)).performItemClick(null, 0, 0);
        Intent album = shadowOf(activity).getNextStartedActivity();
        Assert.assertEquals(Intent.ACTION_PICK, album.getAction());
        // The color is part of the file name, so each slot gets its own file.
        String picture = FileUtils.getImagesDir() + "album_" + color + ".jpg";
        CurrentOrderJobTest.writePhoto(picture, color);
        // Returns the file's URI as the picker result, as if the user had chosen that picture.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture))));
    }

    /** Opens the upload screen from the order page's submit button. */
    public static ReportCabinetActivity openUpload(CurrentOrderActivity page) {
        page.findViewById(R.id.btn_submit).performClick();
        // Consumes the next started intent and fails if the submit button opened any screen other
        // than the upload screen.
        Intent started = shadowOf(page).getNextStartedActivity();
        Assert.assertEquals(ReportCabinetActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ReportCabinetActivity.class, started).setup().get();
    }

    @Test
    public void uploadContainersWithPhotos() {
        String phone = "13500000301";
        CurrentOrderJobTest.driverWithCapacity(phone);
        final CurrentOrderActivity page = CurrentOrderJobTest.openOrder(CurrentOrderJobTest.order(phone, 0, 2));
        final ReportCabinetActivity upload = openUpload(page);
        Assert.assertEquals("上传柜号信息", CurrentOrderJobTest.text(upload, R.id.tv_title));
        Assert.assertEquals(View.VISIBLE, upload.findViewById(R.id.ll_box2).getVisibility());

        // a number failing the ISO 6346 check asks to confirm; "取消" returns to the field
        EditText no1 = (EditText) upload.findViewById(R.id.et_container_no1);
        // The focus moves away from the field after the text is set, and that focus change is what
        // raises the dialog in this test.
        no1.requestFocus();
        no1.setText("CSQU3054384");
        upload.findViewById(R.id.et_seal_no1).requestFocus();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Assert.assertTrue(confirm.isShowing());
        Assert.assertEquals("柜号输入确认", CurrentOrderJobTest.dialogText(R.id.txt_title));
        // In the check digit calculation, CSQU305438 gives a weighted sum of 6185, and 6185 mod 11
        // is 3. The number ending in 4 is therefore refused, and the number ending in 3, typed
        // next, passes.
        Assert.assertEquals("柜号：CSQU3054384不符合国际集装箱号规则，您确定继续使用吗？", CurrentOrderJobTest.dialogText(R.id.txt_msg));
        // The negative button closes the dialog and leaves the focus on the container field so it
        // can be corrected.
        confirm.findViewById(R.id.btn_neg).performClick();
        Assert.assertFalse(confirm.isShowing());
        Assert.assertTrue(no1.isFocused());
        no1.setText("CSQU3054383");
        ((EditText) upload.findViewById(R.id.et_seal_no1)).setText("SL001");
        upload.findViewById(R.id.et_seal_no1).requestFocus();
        EditText no2 = (EditText) upload.findViewById(R.id.et_container_no2);
        no2.requestFocus();
        // MSKU123456 sums to 5560, and 5560 mod 11 is 5, so this number passes without a dialog.
        no2.setText("MSKU1234565");
        ((EditText) upload.findViewById(R.id.et_seal_no2)).setText("SL002");
        upload.findViewById(R.id.et_seal_no2).requestFocus();
        // Getting the same dialog instance back shows that no new confirmation appeared for the
        // two valid numbers.
        Assert.assertSame(confirm, ShadowDialog.getLatestDialog());

        // both containers need their two photos
        pickPhoto(upload, R.id.iv_pic1, Color.RED);
        pickPhoto(upload, R.id.iv_pic2, Color.GREEN);
        pickPhoto(upload, R.id.iv_pic3, Color.BLUE);
        upload.findViewById(R.id.btn_submit).performClick();
        // With three photos the upload is refused, because each of the two containers needs two
        // photos.
        Assert.assertEquals("请拍齐每个货柜的两张照片", CurrentOrderJobTest.toast());
        pickPhoto(upload, R.id.iv_pic4, Color.YELLOW);
        upload.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor("upload", upload::isFinishing);
        Assert.assertEquals("上传成功", CurrentOrderJobTest.toast());
        Assert.assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        // back on the order page: the containers and their photos
        shadowOf(page).receiveResult(upload.getIntent(), Activity.RESULT_OK, null);
        // The null check guards the wait for as long as the reloaded page has no tv_cabinetNo1
        // view.
        AppTestSupport.waitFor("reload", () -> page.findViewById(R.id.tv_cabinetNo1) != null
                && "CSQU3054383".equals(CurrentOrderJobTest.text(page, R.id.tv_cabinetNo1)));
        Assert.assertEquals("MSKU1234565", CurrentOrderJobTest.text(page, R.id.tv_cabinetNo2));
        Assert.assertEquals("SL002", CurrentOrderJobTest.text(page, R.id.tv_sealerNo2));
        Assert.assertEquals("历史订单", CurrentOrderJobTest.text(page, R.id.tv_title));
        Assert.assertEquals(View.GONE, page.findViewById(R.id.ll_submit).getVisibility());
        Assert.assertEquals(View.VISIBLE, page.findViewById(R.id.tv_show_pic).getVisibility());
    }

    @Test
    public void unloadingPhotosAreSigned() {
        String phone = "13500000302";
        CurrentOrderJobTest.driverWithCapacity(phone);
        GoodInfo order = CurrentOrderJobTest.order(phone, 1, 1);
        final ReportCabinetActivity upload = openUpload(CurrentOrderJobTest.openOrder(order));
        Assert.assertEquals("上传拆箱图片", CurrentOrderJobTest.text(upload, R.id.tv_title));
        Assert.assertEquals(View.GONE, upload.findViewById(R.id.ll_box2).getVisibility());

        // unloading always needs the photos, and the container number
        pickPhoto(upload, R.id.iv_pic1, Color.RED);
        pickPhoto(upload, R.id.iv_pic2, Color.GREEN);
        upload.findViewById(R.id.btn_submit).performClick();
        // String.valueOf turns a missing error into the text null, so the assertion fails with a
        // readable value instead of throwing.
        Assert.assertEquals("请输入柜号", String.valueOf(((EditText) upload.findViewById(R.id.et_container_no1)).getError()));
        ((EditText) upload.findViewById(R.id.et_container_no1)).setText("TGHU7654320");
        upload.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor("signed", upload::isFinishing);
        Assert.assertEquals("上传成功", CurrentOrderJobTest.toast());
        // Confirms that the server recorded the container number typed for this order.
        Assert.assertEquals("TGHU7654320", UploadQueueJobTest.uploadedContainer(order));
    }
}
