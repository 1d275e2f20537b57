/*
 * Robolectric test of logging out from SetUpActivity. After registering and logging in through
 * AppTestSupport, it confirms the exit dialog and checks four things: LoginActivity is started
 * with to_main_activity set, the login state and user id are cleared, the settings screen
 * finishes, and JPush is stopped. It then logs in again from that same intent and checks that
 * MainActivity opens and push is running again.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** J8: log out from the settings screen, then log in again to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void logoutOpensLoginAndLoginWorksAgain() {
        String phone = "13700000501";
        AppTestSupport.registerAndLogin(phone, "secret7");
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        setUp.findViewById(R.id.btn_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping btn_neg on the exit dialog is what performs the logout checked below.
        dialog.findViewById(R.id.btn_neg).performClick();

        Intent intent = LoginJobTest.started();
        Assert.assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Assert.assertTrue(intent.getBooleanExtra("to_main_activity", false));
        Assert.assertTrue(setUp.isFinishing());
        Assert.assertFalse(PrefsUtils.get("login_state", true));
        // The default "x" means this passes only if the id was written as empty, not if the key is
        // absent.
        Assert.assertEquals("", PrefsUtils.get("user_id", "x"));
        Assert.assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));

        // Reusing the intent that logout started keeps to_main_activity, so a successful login
        // goes straight to MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        RegisterJobTest.type(login, R.id.et_phone, phone);
        RegisterJobTest.type(login, R.id.et_password, "secret7");
        login.findViewById(R.id.btn_login).performClick();
        Assert.assertEquals(MainActivity.class.getName(), LoginJobTest.started().getComponent().getClassName());
        Assert.assertTrue(PrefsUtils.get("login_state", false));
        Assert.assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }
}
