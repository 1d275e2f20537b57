/*
 * Exercises the capacity form in DetailActivity's tabs: the login gate on tabs, the personal and
 * truck authentication prompts, publishing through the area, container, time and ship pickers, and
 * cancelling with and without grabs. Drivers are prepared through the app's own request classes
 * against the server from AppTestSupport.startServer, each waited on through its success callback.
 * The public static helpers (setUpDriver, driverWithCapacity, open, waitForDialog, tapRow) are
 * also used by other test classes. open clears the static fragment cache, so each test gets fresh
 * tabs.
 */
package com.lornevio.driver_app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.MyRegion;
import com.lornevio.driver_app.bean.params.CapacityRequestParams;
import com.lornevio.driver_app.bean.params.SetCapacityParams;
import com.lornevio.driver_app.bean.params.SetTruckInfoParams;
import com.lornevio.driver_app.request.GrabRequest;
import com.lornevio.driver_app.request.PersonalInfoRequest;
import com.lornevio.driver_app.request.SetCapacityRequest;
import com.lornevio.driver_app.request.SetTruckInfoRequest;
import com.lornevio.driver_app.request.SetUserInfoRequest;
import com.lornevio.driver_app.request.TruckInfoRequest;
import com.lornevio.driver_app.ui.activity.CitySelectActivity;
import com.lornevio.driver_app.ui.activity.DetailActivity;
import com.lornevio.driver_app.ui.activity.LoginActivity;
import com.lornevio.driver_app.ui.activity.MatchGoodsJobTest;
import com.lornevio.driver_app.ui.activity.MatchLoadActivity;
import com.lornevio.driver_app.util.PrefsUtils;

import org.apache.http.HttpEntity;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/** J12 publish capacity, J13 cancel it, and the tab host that shows the capacity form. */
@RunWith(RobolectricTestRunner.class)
public class CapacityJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void tabsAskForLoginFirst() {
        // PrefsUtils keeps one static preferences object for the whole JVM: nobody logged in yet
        PrefsUtils.put("login_state", false);
        DetailActivity detail = open();
        // The button only exists once the capacity fragment is inflated, so its presence marks the
        // form as ready.
        AppTestSupport.waitFor("login prompt", () -> detail.findViewById(R.id.btn_capacity) != null);
        TextView prompt = (TextView) detail.findViewById(R.id.tv_set_personal_info);
        Assert.assertEquals("您尚未登录，点此登录", prompt.getText().toString());

        detail.findViewById(R.id.rb_my_order).performClick();
        // The my order tab needs a login: instead of switching, it starts LoginActivity for
        // result.
        Intent login = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Assert.assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // While the login screen is open, the checked tab stays on the message tab.
        Assert.assertEquals(R.id.rb_msg, detail.tabGroup.getCheckedRadioButtonId());

        AppTestSupport.registerAndLogin("13900000001", "secret9");
        // Delivering result code 100 after a real login makes the activity switch to the tab it
        // held back, as the next assertions check.
        Shadows.shadowOf(detail).receiveResult(login, 100, null);
        Assert.assertEquals(R.id.rb_my_order, detail.tabGroup.getCheckedRadioButtonId());
        Assert.assertEquals("订单管理", detail.titleView.getText().toString());
    }

    @Test
    public void userStatePromptsBeforePublishing() throws Exception {
        AppTestSupport.registerAndLogin("13900000005", "secret9");
        DetailActivity detail = openCapacityForm();
        TextView prompt = (TextView) detail.findViewById(R.id.tv_set_personal_info);
        Assert.assertEquals("您尚未设置个人信息，点此设置", prompt.getText().toString());

        // This helper skips the auth/pass stub, so the server leaves both checks pending and the
        // form must show the in-review text.
        setNameAndTruck("13900000005");
        detail = openCapacityForm();
        TextView pending = (TextView) detail.findViewById(R.id.tv_set_personal_info);
        AppTestSupport.waitFor("authentication polled", () -> "您的信息正在认证中，暂时不能发布运力！".equals(pending.getText().toString()));
        detail.findViewById(R.id.btn_capacity).performClick();
        // Publishing while under review sets the message as the prompt's error and opens no
        // confirmation dialog.
        Assert.assertEquals("您的信息正在认证中，暂时不能发布运力！", String.valueOf(pending.getError()));
        Assert.assertFalse(dialogShowing());
    }

    @Test
    public void publishCapacity() throws Exception {
        setUpDriver("13900000002", true);
        DetailActivity detail = openCapacityForm();
        Button publish = (Button) detail.findViewById(R.id.btn_capacity);
        TextView area = (TextView) detail.findViewById(R.id.tv_working_area_input);
        CargoMatchFragment form = (CargoMatchFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_middle_view);
        // Publishing is tried only after both authorized flags are set; otherwise the click would
        // be refused for review instead of for the empty area.
        AppTestSupport.waitFor("authentication polled", () -> form.personalAuthorized && form.truckAuthorized);

        publish.performClick();
        // With an empty area, the validation error lands on the area field and no dialog opens.
        Assert.assertEquals("请填写装/卸货区域", String.valueOf(area.getError()));
        Assert.assertFalse(dialogShowing());

        detail.findViewById(R.id.ll_portArea).performClick();
        CitySelectActivity cities = AppTestSupport.next(CitySelectActivity.class);
        // Province, city and district are tapped in turn; each tap loads the next level, which
        // tapRow waits for.
        for (String name : new String[]{"广东省", "深圳市", "盐田区"}) {
            tapRow(cities.findViewById(R.id.lv_region), name);
        }
        // Robolectric does not return results on its own, so the city screen's result code and
        // intent are fed back to the detail activity.
        Shadows.shadowOf(detail).receiveResult(cities.getIntent(), Shadows.shadowOf(cities).getResultCode(),
                Shadows.shadowOf(cities).getResultIntent());
        Assert.assertEquals("广东省深圳市盐田区", area.getText().toString());

        detail.findViewById(R.id.ll_load_type).performClick();
        // The container type comes from a list dialog; tapRow matches the item by its toString.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_content), "1 x 20GP");

        detail.findViewById(R.id.ll_working_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar ahead = Calendar.getInstance();
        // Counting from today to the year's last day plus one always lands on 1 January of next
        // year, e.g. day 361 of a 365-day year gives 5 taps, from 27 December to 1 January, so the
        // picker must roll the year over.
        int days = ahead.getActualMaximum(Calendar.DAY_OF_YEAR) - ahead.get(Calendar.DAY_OF_YEAR) + 1; // to 1 January
        for (int i = 0; i < days; i++) {
            picker.findViewById(R.id.np_day).findViewById(R.id.np__increment).performClick();
        }
        picker.findViewById(R.id.dialog_ensure_button_sure).performClick();
        // The expected date uses the same day count on the calendar, so the check holds on
        // whatever day the test runs.
        ahead.add(Calendar.DAY_OF_MONTH, days);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(ahead.getTime());
        TextView time = (TextView) detail.findViewById(R.id.tv_working_time_input);
        // Only the date part is checked; the text goes on with a time after a space.
        Assert.assertTrue(time.getText().toString(), time.getText().toString().startsWith(day + " "));

        detail.findViewById(R.id.ll_ship_name).performClick();
        // The ship company list comes from the server, so the wait is for a dialog other than the
        // date picker.
        AppTestSupport.waitFor("ship companies", () -> ShadowDialog.getLatestDialog() != picker);
        Dialog ships = ShadowDialog.getLatestDialog();
        ((EditText) ships.findViewById(R.id.et_fast_find)).setText("dfhy");
        tapRow(ships.findViewById(R.id.lv_content), "东方海运有限公司");
        ((EditText) detail.findViewById(R.id.et_goods_name)).setText("陶瓷");

        publish.performClick();
        // Publishing first asks for confirmation, and the positive button sends it.
        waitForDialog("确认提醒").findViewById(R.id.btn_pos).performClick();
        // A published capacity turns the button into its cancel label, disables the area field and
        // stores a positive capacity_id; -99 is only the default read when nothing is stored.
        AppTestSupport.waitFor("published", () -> "取消运力".equals(publish.getText().toString()));
        Assert.assertFalse(area.isEnabled());
        Assert.assertEquals("1 x 20GP", ((TextView) detail.findViewById(R.id.tv_actual_container_type)).getText().toString());
        Assert.assertEquals("东方海运有限公司", ((TextView) detail.findViewById(R.id.tv_shipping_company)).getText().toString());
        Assert.assertTrue(PrefsUtils.get("capacity_id", -99) > 0);

        // The find-cargo button opens MatchLoadActivity titled with the chosen district, and four
        // matching rows are expected.
        detail.findViewById(R.id.btn_find_cargo_info).performClick();
        MatchLoadActivity match = AppTestSupport.next(MatchLoadActivity.class);
        Assert.assertEquals("配货信息(盐田区)", match.titleView.getText().toString());
        MatchGoodsJobTest.waitForRows(match, 4);
    }

    @Test
    public void cancelCapacity() throws Exception {
        // bizType 0 and no grabs lead to the plain cancel question.
        driverWithCapacity("13900000003", 0);
        DetailActivity detail = openCapacityForm();
        final Button button = (Button) detail.findViewById(R.id.btn_capacity);
        AppTestSupport.waitFor("published form", () -> "取消运力".equals(button.getText().toString()));

        button.performClick();
        Dialog prompt = waitForDialog("取消运力");
        Assert.assertEquals("您确定要取消当前运力吗？", ((TextView) prompt.findViewById(R.id.txt_msg)).getText().toString());
        // In this dialog the negative button confirms the cancellation. Afterwards capacity_id
        // reads -99 even though the default passed is 0, so the app stores -99 rather than
        // removing the key.
        prompt.findViewById(R.id.btn_neg).performClick();
        AppTestSupport.waitFor("cancelled", () -> "发布运力".equals(button.getText().toString()));
        Assert.assertEquals(-99, PrefsUtils.get("capacity_id", 0));
        Assert.assertTrue(detail.findViewById(R.id.tv_working_area_input).isEnabled());
    }

    @Test
    public void cancelCapacityThatHasGrabs() throws Exception {
        driverWithCapacity("13900000004", 1);
        CapacityRequestParams grab = new CapacityRequestParams();
        grab.setGoodsId(17);
        // The grab reuses the stored capacity_id, so the server ties it to the capacity just
        // published.
        grab.setCapId(PrefsUtils.get("capacity_id", 0));
        grab.setBizType(1);
        final boolean[] grabbed = new boolean[1];
        // The request sends from its constructor; the anonymous subclass only reports success
        // through the flag.
        new GrabRequest((HttpEntity) grab.toBodyParamsEntity()) {
            @Override
            public void onSuccess() {
                grabbed[0] = true;
            }
        };
        AppTestSupport.waitFor("grab", () -> grabbed[0]);
        DetailActivity detail = openCapacityForm();
        final Button button = (Button) detail.findViewById(R.id.btn_capacity);
        AppTestSupport.waitFor("published form", () -> "取消运力".equals(button.getText().toString()));

        button.performClick();
        Dialog prompt = waitForDialog("取消运力");
        // With a grab in place, the dialog asks with the grab warning text instead.
        Assert.assertEquals("当前运力已经有抢单信息，您确定要取消运力吗？", ((TextView) prompt.findViewById(R.id.txt_msg)).getText().toString());
        prompt.findViewById(R.id.btn_neg).performClick();
        AppTestSupport.waitFor("cancelled", () -> "发布运力".equals(button.getText().toString()));
        Assert.assertEquals(-99, PrefsUtils.get("capacity_id", 0));
    }

    // ---- set-up through the app's own requests

    /** Logs in, sets name and truck with a dock, pulls both back as the app does; the stand-in may pass both checks. */
    public static void setUpDriver(String phone, boolean authPassed) throws Exception {
        // Every driver here shares one password; the phone number keeps the accounts apart between
        // tests.
        AppTestSupport.registerAndLogin(phone, "secret9");
        setNameAndTruck(phone);
        // Only with authPassed does the server get the auth/pass stub for this phone; without it
        // both checks stay pending, which userStatePromptsBeforePublishing relies on.
        if (authPassed) {
            AppTestSupport.stub("auth/pass", "phone=" + phone);
        }
    }

    static void setNameAndTruck(String phone) {
        // One counter is shared by all callbacks; it is an array because anonymous classes and
        // lambdas can only capture effectively final locals.
        final int[] done = new int[1];
        // The nulls and -99 values are passed as they stand; only the name is set here.
        new SetUserInfoRequest(null, null, null, "张师傅", -99, -99) {
            @Override
            protected void onSetInfoSuccess() {
                done[0]++;
            }
        };
        SetTruckInfoParams truck = new SetTruckInfoParams();
        // The plate ends with the phone number from index 6, e.g. 13900000005 gives 粤B00005, so
        // each driver's truck differs.
        truck.setTruckNo("粤B" + phone.substring(6));
        truck.setTruckType("4");
        truck.setDockNos(Arrays.asList(21));
        new SetTruckInfoRequest((HttpEntity) truck.toBodyParamsEntity()) {
            @Override
            protected void onSetTruckSuccess() {
                done[0]++;
            }
        };
        // Both saves must finish before the profile is pulled back, so the pulls read the new
        // data.
        AppTestSupport.waitFor("name and truck", () -> done[0] == 2);
        // Any message posted to this main-looper handler counts, whatever its content; one message
        // from each of the two info requests brings the count to 4.
        Handler counter = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                done[0]++;
            }
        };
        new PersonalInfoRequest(counter);
        new TruckInfoRequest(counter);
        AppTestSupport.waitFor("profile pulled", () -> done[0] == 4);
    }

    /** A driver whose capacity (bizType, area 深圳市盐田区, tomorrow) the app's SetCapacityRequest published. */
    public static void driverWithCapacity(String phone, int bizType) throws Exception {
        setUpDriver(phone, true);
        SetCapacityParams params = new SetCapacityParams();
        params.setUserName("张师傅");
        params.setPhone(phone);
        params.setBizType(bizType);
        params.setHandlingLocationId(440308);
        params.setHandlingLocationName("广东省深圳市盐田区");
        params.setContainedNum(1);
        params.setContainerType(1);
        params.setExpLoadNum(2);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Digits and ':' are not SimpleDateFormat pattern letters, so 10:00 is copied literally
        // after tomorrow's date.
        params.setHandlingTime(new SimpleDateFormat("yyyy-MM-dd 10:00").format(tomorrow.getTime()));
        params.setIsCombine(2);
        params.setShipCompanyId(2);
        params.setShipCompanyName("东方海运有限公司");
        params.setGoodsName("陶瓷");
        final int[] capId = new int[1];
        new SetCapacityRequest((HttpEntity) params.toBodyParamsEntity()) {
            @Override
            protected void onCapacitySaved(int capacityId) {
                capId[0] = capacityId;
                // Storing the id under capacity_id lets the form and the grab requests in later
                // steps find this capacity.
                PrefsUtils.put("capacity_id", capacityId);
            }
        };
        // Waiting for a positive id treats zero or a negative id as not yet published.
        AppTestSupport.waitFor("capacity published", () -> capId[0] > 0);
    }

    /** Opens the tab host as the main screen does. */
    public static DetailActivity open() {
        FragmentFactory.fragments.clear(); // as in a new app process (tests share the static tab cache)
        return Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    public static DetailActivity openCapacityForm() {
        DetailActivity detail = open();
        // The button can exist without being shown, so both conditions are checked.
        AppTestSupport.waitFor("capacity form", () -> detail.findViewById(R.id.btn_capacity) != null
                && detail.findViewById(R.id.btn_capacity).isShown());
        return detail;
    }

    static boolean dialogShowing() {
        // No dialog at all counts as none showing.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Waits for the app's alert dialog with this title. */
    public static Dialog waitForDialog(final String title) {
        // Only the latest dialog is polled, so an older dialog with the same title does not count.
        AppTestSupport.waitFor("dialog " + title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View t = d == null ? null : d.findViewById(R.id.txt_title);
            // The title is looked up by id, so dialogs without txt_title never match.
            return d != null && d.isShowing() && t != null && title.equals(((TextView) t).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row of a list (header rows counted) whose item shows the given text. */
    public static void tapRow(View view, final String text) {
        // The cast assumes a ListView; at carries the found index out of the lambda.
        final ListView list = (ListView) view;
        final int[] at = {-1};
        AppTestSupport.waitFor("row " + text, () -> {
            Adapter adapter = list.getAdapter();
            // The adapter is re-read on each poll and may be null while loading. Indices include
            // header rows, which matches the positions performItemClick expects.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                // MyRegion rows compare by name, other items by toString; null items, such as
                // header rows may give, are skipped.
                if (item != null && text.equals(item instanceof MyRegion ? ((MyRegion) item).getName() : item.toString())) {
                    at[0] = i; // tapped here: a worker may still be filling the list
                    // The click gets a freshly built row view and passes the index as both the
                    // position and the id.
                    list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
                    return true;
                }
            }
            return false;
        });
    }
}
