/*
 * Tests the truck information screen and its working-dock sub-screen against the test server. The
 * first test registers a driver and gives the driver a city through SetUserInfoRequest. It then
 * fills every truck field through dialogs and row taps, and checks the refusal when no dock is
 * set, the photo upload and the dock choice. Finally it saves and reopens the screen to compare
 * the reloaded values. The second test adds docks with no city saved, checks the city-first and
 * duplicate refusals, deletes a dock, and discards the change at the unsaved-changes prompt. Dock
 * screens are built from the intent the truck screen starts, and their result is forwarded back by
 * hand.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.request.PersonalInfoRequest;
import com.lornevio.driver_app.request.SetUserInfoRequest;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.lornevio.driver_app.ui.activity.PersonalInfoJobTest.pickFromAlbum;
import static com.lornevio.driver_app.ui.activity.PersonalInfoJobTest.tapRow;
import static com.lornevio.driver_app.ui.activity.PersonalInfoJobTest.text;
import static com.lornevio.driver_app.ui.activity.PersonalInfoJobTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10, J11: the driver fills in and saves the truck, with its working docks; the stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class TruckInfoJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    private static TruckInfoActivity openTruck() {
        return Robolectric.buildActivity(TruckInfoActivity.class).setup().get();
    }

    /** Opens the dock screen from the truck screen, as a screen for a result. */
    private static AddDocksActivity openDocks(TruckInfoActivity truck, ShadowActivity.IntentForResult[] started) {
        // The one-element array carries the request out to the caller, so closeDocks can answer
        // that same request.
        truck.findViewById(R.id.ll_work_pier).performClick();
        started[0] = shadowOf(truck).getNextStartedActivityForResult();
        assertEquals(AddDocksActivity.class.getName(), started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddDocksActivity.class, started[0].intent).setup().get();
    }

    /** Leaves the dock screen by its back arrow and hands its result to the truck screen. */
    private static void closeDocks(AddDocksActivity docks, TruckInfoActivity truck, ShadowActivity.IntentForResult started) {
        docks.findViewById(R.id.iv_left).performClick();
        // Forwards the result code and result intent exactly as the dock screen set them on
        // leaving.
        shadowOf(truck).receiveResult(started.intent, shadowOf(docks).getResultCode(), shadowOf(docks).getResultIntent());
    }

    private static void input(String text) {
        // The latest dialog is the input dialog opened by the row just tapped, and the positive
        // button submits the typed text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    @Test
    public void editAndSaveTruck() throws Exception {
        AppTestSupport.registerAndLogin("13800008201", "secret8");
        // a driver whose city is 深圳市: the dock picker then opens on that city's docks
        new SetUserInfoRequest(null, null, null, null, -99, 440300);
        waitForToast("设置成功");
        // Clearing the value first makes the wait below succeed only on the city written by this
        // PersonalInfoRequest.
        PrefsUtils.putString("user_idcity", ""); // other tests share the preferences
        new PersonalInfoRequest();
        AppTestSupport.waitFor("city of the driver", () -> "深圳市".equals(PrefsUtils.getString("user_idcity", "")));

        final TruckInfoActivity truck = openTruck();
        truck.findViewById(R.id.ll_truck_phone).performClick();
        input("1391234");
        // The short number is refused with an error on the dialog field, and that dialog stays the
        // latest, so the next input goes into it.
        assertEquals("您输入的手机号码不正确", String.valueOf(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).getError()));
        input("13912345678");
        truck.findViewById(R.id.ll_truck_type).performClick();
        tapRow("企业");
        truck.findViewById(R.id.ll_truckNo).performClick();
        // The plate is built one key at a time, giving 粤B12345.
        for (String key : new String[]{"粤", "B", "1", "2", "3", "4", "5"}) {
            tapRow(key);
        }
        truck.findViewById(R.id.ll_carry_box).performClick();
        tapRow("大柜车　(1 x 40GP / 1 x 40HQ)");
        truck.findViewById(R.id.ll_car_length).performClick();
        tapRow("12.5米");
        truck.findViewById(R.id.ll_load).performClick();
        tapRow("30吨");
        assertEquals("粤B12345", text(truck, R.id.tv_truck_num));

        // Saving without a working dock is refused with an error on the dock row.
        truck.rightView.performClick(); // no working dock yet: refused
        assertEquals("请填写作业码头", String.valueOf(((TextView) truck.findViewById(R.id.tv_work_pier)).getError()));
        pickFromAlbum(truck, R.id.ll_vehicle_photo); // uploaded, kept for the save
        // The tag is set once the photo upload finishes, and the reopened screen must show the
        // same tag.
        AppTestSupport.waitFor("vehicle photo", () -> truck.findViewById(R.id.iv_vehicle_photos).getTag() != null);

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AddDocksActivity docks = openDocks(truck, started);
        docks.findViewById(R.id.btn_add).performClick();
        tapRow("蛇口码头");
        closeDocks(docks, truck, started[0]);
        assertEquals("蛇口码头", text(truck, R.id.tv_work_pier));

        truck.rightView.performClick();
        waitForToast("设置车辆信息成功");
        // A fresh screen loads the saved truck from the server, and the wait below covers that
        // load.
        final TruckInfoActivity again = openTruck();
        AppTestSupport.waitFor("saved truck", () -> "粤B12345".equals(text(again, R.id.tv_truck_num)));
        // The option row was tapped with an ideographic space in its text, but the reloaded text
        // is compared with a plain space.
        assertEquals("13912345678|企业|大柜车 (1 x 40GP / 1 x 40HQ)|12.5米|30吨|蛇口码头",
                text(again, R.id.tv_truck_phone) + "|" + text(again, R.id.tv_truck_type) + "|"
                        + text(again, R.id.tv_carrying_box) + "|" + text(again, R.id.tv_car_length) + "|"
                        + text(again, R.id.tv_load) + "|" + text(again, R.id.tv_work_pier));
        assertEquals(truck.findViewById(R.id.iv_vehicle_photos).getTag(), again.findViewById(R.id.iv_vehicle_photos).getTag());
        assertEquals("未认证", text(again, R.id.tv_vehicle_photo_auth));

        // the loaded owner type is kept when only the phone changes, and loading offers no save
        assertTrue(again.rightView.getVisibility() != View.VISIBLE);
        again.findViewById(R.id.ll_truck_phone).performClick();
        input("13912345679");
        again.rightView.performClick();
        // Saving hides the save button again, so that is what marks this save as done.
        AppTestSupport.waitFor("saved again", () -> again.rightView.getVisibility() != View.VISIBLE);
        final TruckInfoActivity third = openTruck();
        AppTestSupport.waitFor("saved phone", () -> "13912345679".equals(text(third, R.id.tv_truck_phone)));
        assertEquals("企业", text(third, R.id.tv_truck_type));
    }

    @Test
    public void addAndRemoveWorkingDocks() {
        AppTestSupport.registerAndLogin("13800008202", "secret8");
        // With no city saved, the picker opens at the province level.
        PrefsUtils.putString("user_idcity", ""); // no city saved (other tests share the preferences)
        TruckInfoActivity truck = openTruck();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        final AddDocksActivity docks = openDocks(truck, started);

        docks.findViewById(R.id.btn_add).performClick();
        tapRow("广东省");
        // Choosing the dock tab before a city only shows a toast, and the next row taps still pick
        // the city.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick(); // the dock tab needs a city first
        waitForToast("请先选择城市");
        tapRow("深圳市");
        tapRow("盐田码头");
        docks.findViewById(R.id.btn_add).performClick();
        tapRow("广东省");
        tapRow("深圳市");
        tapRow("盐田码头");
        // The second add of the same dock is refused, so the grid ends with two docks after three
        // adds.
        waitForToast("您已经添加过这个作业码头了");
        docks.findViewById(R.id.btn_add).performClick();
        tapRow("广东省");
        tapRow("广州市");
        tapRow("黄埔新港");

        final GridView grid = (GridView) docks.findViewById(R.id.gv_content);
        assertEquals(2, grid.getAdapter().getCount());
        // Row 0 is built directly through the adapter to reach its delete button.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick(); // 盐田码头
        AppTestSupport.waitFor("removed dock", () -> grid.getAdapter().getCount() == 1);
        assertEquals("黄埔新港", grid.getAdapter().getItem(0));

        closeDocks(docks, truck, started[0]);
        assertEquals("黄埔新港", text(truck, R.id.tv_work_pier));
        // The dock change is not saved yet, so the save button is shown and the back arrow raises
        // the unsaved prompt.
        assertEquals(View.VISIBLE, truck.rightView.getVisibility()); // unsaved change: save offered
        truck.findViewById(R.id.iv_left).performClick();
        Dialog unsaved = ShadowDialog.getLatestDialog();
        assertEquals("信息未保存", ((TextView) unsaved.findViewById(R.id.txt_title)).getText().toString());
        // The negative button discards the changes and lets the screen finish.
        unsaved.findViewById(R.id.btn_neg).performClick(); // 放弃
        assertTrue(truck.isFinishing());
    }
}
