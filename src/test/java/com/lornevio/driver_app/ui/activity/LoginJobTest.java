/*
 * Robolectric tests that drive LoginActivity against the server AppTestSupport starts once per
 * class. One test seeds a saved phone history and a capacity id, picks a history entry, logs in,
 * and checks the launched MainActivity along with the preferences, DAO rows and progress dialog
 * left by the first-login load. The other checks that a wrong password leaves the login state
 * false and the screen open. Each test first registers its own phone through
 * RegisterJobTest.registered, so neither depends on the other's order. The started helper polls
 * the application shadow for the next launched activity, and other job tests reuse it.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.DockDao;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.dao.ShipCompanyDao;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** J4: log in through LoginActivity, with the first-login load of profile, truck, catalogues and capacity. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before the tests in this class, since the register and login calls below need
        // a live server.
        AppTestSupport.startServer();
    }

    @Test
    public void loginLoadsAccountDataAndOpensHome() {
        final String phone = "13700000201";
        // Login needs an existing account, so waitFor polls until this phone's registration has
        // succeeded with the password typed later.
        AppTestSupport.waitFor("register", RegisterJobTest.registered(phone, "secret7"));
        // Seeded as 0 so that the later check for -99 shows the login flow itself rewrote
        // capacity_id.
        PrefsUtils.put("capacity_id", 0);
        // History is stored as '#'-terminated phones, newest first, and the screen shows the first
        // entry in the phone field on open, as the next assertion checks.
        PrefsUtils.put("phone_nums", "13700000291#13700000292#13700000293#13700000294#13700000295#");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // to_main_activity asks the screen to open MainActivity after login, which the started()
        // check below relies on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                intent.putExtra("to_main_activity", true)).setup().get();
        EditText phoneInput = (EditText) login.findViewById(R.id.et_phone);
        Assert.assertEquals("13700000291", phoneInput.getText().toString());
        login.findViewById(R.id.tv_phone_history).performClick();
        // The history dialog is the newest dialog, and tapping item 2 picks the third saved phone.
        ListView accounts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        shadowOf(accounts).performItemClick(2);
        Assert.assertEquals("13700000293", phoneInput.getText().toString());

        RegisterJobTest.type(login, R.id.et_phone, phone);
        RegisterJobTest.type(login, R.id.et_password, "secret7");
        login.findViewById(R.id.btn_login).performClick();
        // The start comes after the login reply, so it is polled for rather than read at once.
        Intent home = started();
        Assert.assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Assert.assertTrue(login.isFinishing());

        // has_been_initialized is keyed per user, so the stored user id is read first.
        String userId = PrefsUtils.get("user_id", "");
        Assert.assertTrue(PrefsUtils.get("login_state", false));
        Assert.assertTrue(PrefsUtils.get("has_been_initialized" + userId, false));
        Assert.assertEquals(-99, PrefsUtils.get("capacity_id", 0));
        // The local profile keeps the MD5 of the password, not the plain text.
        Assert.assertEquals(Md5Utils.md5("secret7"), new PersonalInfoDao().getPassword());
        Assert.assertFalse(new ShipCompanyDao().findAll().isEmpty());
        Assert.assertFalse(new DockDao().findProvinceNames().isEmpty());
        // The latest dialog is the first-login progress dialog, and it must be dismissed once
        // loading ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        Assert.assertEquals("正在初始化数据...", ((TextView) progress.findViewById(R.id.tv_msg)).getText().toString());
        Assert.assertFalse(progress.isShowing());
        // The logged-in phone moves to the front and the list stays at five entries, so the oldest
        // seeded phone drops off.
        Assert.assertEquals(phone + "#13700000291#13700000292#13700000293#13700000294#",
                PrefsUtils.get("phone_nums", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        String phone = "13700000202";
        AppTestSupport.waitFor("register", RegisterJobTest.registered(phone, "secret7"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterJobTest.type(login, R.id.et_phone, phone);
        RegisterJobTest.type(login, R.id.et_password, "secret8");
        login.findViewById(R.id.btn_login).performClick();
        RegisterJobTest.toast("账号或密码错误");
        // The default of true means this passes only if the key is present and false, not merely
        // absent.
        Assert.assertFalse(PrefsUtils.get("login_state", true));
        Assert.assertFalse(login.isFinishing());
    }

    /**
     * Polls because the start may come from a background callback; each call takes that intent off
     * the shadow's queue, so two calls return two different starts.
     */
    static Intent started() {
        // A one-element array lets the anonymous Condition hand its result out.
        final Intent[] started = new Intent[1];
        AppTestSupport.waitFor("an activity start", new AppTestSupport.Condition() {
            @Override
            public boolean holds() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
