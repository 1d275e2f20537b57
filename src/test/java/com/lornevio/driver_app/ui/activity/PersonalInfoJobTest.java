/*
 * Robolectric tests of PersonalInfoActivity covering three edits: the name through an input
 * dialog, avatar and licence pictures through faked album and crop results, and the city from a
 * province-city picker or from the last known location. open registers and logs a phone in, and
 * show opens the screen and waits until the profile phone appears. closeAndReadRefresh clears a
 * preference, closes the screen and waits for the app's reload to write it again, which proves the
 * server kept the change. Dialog helpers find the newest showing dialog with a given view and tap
 * list rows by adapter item, polling because workers fill those lists.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the driver edits name, avatar and city on the personal info screen; the stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Logs the phone in and opens the screen as the user centre does; waits until the profile has loaded. */
    private static ActivityController<PersonalInfoActivity> open(final String phone) {
        AppTestSupport.registerAndLogin(phone, "secret8");
        return show(phone);
    }

    private static ActivityController<PersonalInfoActivity> show(final String phone) {
        final ActivityController<PersonalInfoActivity> c = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)).setup();
        // The phone field fills only after the profile loads, so it is polled.
        AppTestSupport.waitFor("profile of " + phone, () -> phone.equals(text(c.get(), R.id.tv_person_phone)));
        return c;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForToast(final String toast) {
        // Only the latest toast is compared, so the wait passes only while this text is the newest
        // toast.
        AppTestSupport.waitFor("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The newest showing dialog that has this view (another dialog may have come up over it), else null. */
    static Dialog showing(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards, skipping closed ones, so a picker under a
        // later dialog is still found.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the row (or key) with this text in the last list (or grid) the showing dialog has, once it is there. */
    static void tapRow(final String row) {
        final AbsListView[] list = new AbsListView[1];
        try {
            waitForRow(row, list);
        } catch (AssertionError e) { // says what the list held, for a failure that a run seldom shows
            java.util.List<Object> rows = new java.util.ArrayList<>();
            // list[0] stays null when no dialog list appeared, and then nothing is recorded.
            for (int i = 0; list[0] != null && i < list[0].getAdapter().getCount(); i++) {
                rows.add(list[0].getAdapter().getItem(i));
            }
            throw new AssertionError(e.getMessage() + "; last list: " + rows + "; dialogs: " + ShadowDialog.getShownDialogs(), e);
        }
        // Idling runs what the row tap posted before the caller checks any results.
        ShadowLooper.idleMainLooper();
    }

    private static void waitForRow(final String row, final AbsListView[] list) {
        final int[] at = new int[1];
        AppTestSupport.waitFor("row " + row, () -> {
            Dialog dialog = showing(R.id.fl_content);
            // The last child of fl_content is taken as the current page, and that page's first
            // child as its list or grid.
            ViewGroup content = dialog == null ? null : (ViewGroup) dialog.findViewById(R.id.fl_content);
            if (content == null || content.getChildCount() == 0) {
                return false;
            }
            list[0] = (AbsListView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
            // Rows are matched on adapter items against the text, and a miss returns false so the
            // poll retries as the list fills.
            for (at[0] = 0; at[0] < list[0].getAdapter().getCount(); at[0]++) {
                if (row.equals(list[0].getAdapter().getItem(at[0]))) { // tapped here: a worker may still be filling the list
                    // A fresh item view is passed because the row may not be laid out yet.
                    list[0].performItemClick(list[0].getAdapter().getView(at[0], null, list[0]), at[0], at[0]);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Taps the photo row, takes "从相册选择" and answers as the album (a picture file) and then the crop app (its
     * output written where the crop request asks) would; returns the picture.
     */
    static byte[] pickFromAlbum(Activity a, int row) throws Exception {
        ShadowActivity screen = shadowOf(a);
        a.findViewById(row).performClick();
        tapRow("从相册选择");
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        // The album request must be ACTION_PICK, and its result hands back a file URI of the
        // copied picture.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The app's default image file, read relative to the working directory, serves as the
        // picked picture.
        byte[] picture = Files.readAllBytes(new File("src/main/res/drawable/ic_default_img.png").toPath());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        Files.write(picked.toPath(), picture);
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        // The crop request must take the picked file's URI; the test writes the picture to its
        // EXTRA_OUTPUT path, as a crop app would, before returning OK.
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), picture);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return picture;
    }

    /** The city picker, once it shows. */
    private static Dialog cityDialog() {
        AppTestSupport.waitFor("city picker", () -> showing(R.id.tv_location_city) != null);
        return showing(R.id.tv_location_city);
    }

    /** Closes the screen and returns the value the profile the app then loads again (after a change) stores. */
    private static String closeAndReadRefresh(ActivityController<PersonalInfoActivity> c, final String key) {
        // Clearing the key first means the wait below passes only once the reload that follows
        // closing writes it again.
        PrefsUtils.putString(key, "");
        c.pause().stop().destroy();
        AppTestSupport.waitFor("refreshed " + key, () -> !PrefsUtils.getString(key, "").isEmpty());
        return PrefsUtils.getString(key, "");
    }

    @Test
    public void setName() {
        ActivityController<PersonalInfoActivity> c = open("13800008101");
        PersonalInfoActivity a = c.get();
        a.findViewById(R.id.ll_alert_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.et_input);
        // Confirming with an empty field sets an error and keeps the dialog open.
        dialog.findViewById(R.id.btn_pos).performClick();
        assertEquals("请输入姓名", String.valueOf(input.getError()));
        assertTrue(dialog.isShowing());

        input.setText("张师傅");
        dialog.findViewById(R.id.btn_pos).performClick();
        waitForToast("设置成功");
        assertEquals("张师傅", text(a, R.id.tv_person_name));
        assertEquals("张师傅", closeAndReadRefresh(c, "user_name"));
    }

    @Test
    public void avatarAndLicenceFromAlbum() throws Exception {
        ActivityController<PersonalInfoActivity> c = open("13800008102");
        PersonalInfoActivity a = c.get();
        byte[] picture = pickFromAlbum(a, R.id.ll_user_img);
        waitForToast("设置成功");
        pickFromAlbum(a, R.id.ll_driver_license);
        // Two toasts in all, the latest again 设置成功, means both uploads finished.
        AppTestSupport.waitFor("both saved", () -> ShadowToast.shownToastCount() == 2
                && "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the shared upload progress dialog to close before the screen is torn down.
        AppTestSupport.waitFor("upload progress closed", () -> !DialogHelper.progressDialog.isShowing());
        // The refreshed avatar value is the image id appended to the download path, and the served
        // bytes must match the picked picture exactly.
        assertArrayEquals(picture, download(closeAndReadRefresh(c, "avatar")));
        // The licence image id is read from the view's tag on a freshly opened screen.
        assertArrayEquals(picture, download((String) show("13800008102").get().findViewById(R.id.iv_driver_license).getTag()));
    }

    private static byte[] download(String image) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (InputStream in = new URL("http://files.example/FileWS/ws/img/download/" + image).openStream()) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read no longer returns a positive count.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    @Test
    public void pickCityAndTakeLocatedCity() {
        ActivityController<PersonalInfoActivity> c = open("13800008103");
        PersonalInfoActivity a = c.get();
        a.findViewById(R.id.ll_city).performClick();
        // Tapping the city tab before choosing a province only shows a toast.
        cityDialog().findViewById(R.id.tv_right).performClick(); // the city tab needs a province first
        waitForToast("请先选择省份");
        tapRow("浙江省");
        tapRow("宁波市");
        assertEquals("浙江省宁波市", text(a, R.id.tv_city));
        waitForToast("设置成功");
        // The saved city code is checked after the profile reload, not just on screen.
        assertEquals("330200", closeAndReadRefresh(c, "user_idcityNo"));

        // A fresh network fix at these coordinates becomes the last known location, which the
        // picker's location line then shows as a city.
        Location shenzhen = new Location(LocationManager.NETWORK_PROVIDER);
        shenzhen.setLatitude(22.55);
        shenzhen.setLongitude(114.05);
        shenzhen.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, shenzhen);
        // show reopens the screen for the already logged-in phone without registering again.
        c = show("13800008103");
        a = c.get();
        a.findViewById(R.id.ll_city).performClick();
        final Dialog picker = cityDialog();
        // The location line fills asynchronously, so its text is polled.
        AppTestSupport.waitFor("located city", () -> "您当前所在城市：广东省深圳市".equals(
                ((TextView) picker.findViewById(R.id.tv_location_city)).getText().toString()));
        picker.findViewById(R.id.tv_select_location_city).performClick();
        // A final copy of a is needed for the lambda, because a was reassigned above.
        final PersonalInfoActivity screen = a;
        AppTestSupport.waitFor("located city saved", () -> "广东省深圳市".equals(text(screen, R.id.tv_city)));
        assertEquals("440300", closeAndReadRefresh(c, "user_idcityNo"));
    }
}
