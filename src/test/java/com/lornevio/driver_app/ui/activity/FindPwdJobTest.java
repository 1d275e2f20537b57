/*
 * Runs the password-recovery screen in Robolectric against a server started once per class. The
 * first test registers a phone, opens and leaves the register screen, then opens the recovery
 * screen from the login screen. There it requests an SMS code, lets the delivered SMS fill the
 * code in, and submits once to reach the reset step. A second submit with a new password logs the
 * user in. The second test checks the refusals: an unregistered phone, a wrong code and a short
 * password. Typing, following the next screen, reading the sent code and waiting for finish all go
 * through RegisterJobTest helpers, and stepTwo waits on the screen's inResetStep flag.
 */
package com.lornevio.driver_app.ui.activity;

import android.widget.EditText;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** J6: find the password by SMS code from LoginActivity, set a new one and land logged in. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Both tests send codes and registrations to this server, so it must be up before either
        // runs.
        AppTestSupport.startServer();
    }

    @Test
    public void findPasswordBySmsCodeLogsIn() throws Exception {
        String phone = "13700000301";
        // The phone must be registered before it can ask for a recovery code; waitFor polls until
        // the registration condition holds.
        AppTestSupport.waitFor("register", RegisterJobTest.registered(phone, "secret7"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the user opens the register screen first and goes back from it
        login.findViewById(R.id.tv_register).performClick();
        ActivityController<RegisterActivity> register = RegisterJobTest.follow(RegisterActivity.class);
        register.get().onBackPressed();
        // The register screen is driven through its whole lifecycle to destroyed, so the login
        // screen is the one left to open the recovery screen.
        register.pause().stop().destroy();

        login.findViewById(R.id.tv_find_pwd).performClick();
        ActivityController<FindPwdActivity> screen = RegisterJobTest.follow(FindPwdActivity.class);
        FindPwdActivity find = screen.get();
        RegisterJobTest.type(find, R.id.et_phone, phone);
        find.findViewById(R.id.btn_get_code).performClick();
        // The code is read from what the server sent to this phone and then delivered as an SMS.
        // The next assertion proves the screen filled its input from that SMS rather than from
        // typing.
        String code = RegisterJobTest.lastSmsCode(phone);
        RegisterJobTest.deliverSms(code);
        Assert.assertEquals(code, find.smsCodeInput.getText().toString());
        // After a code has been requested, the get-code view stops being clickable.
        Assert.assertFalse(find.getSmsCodeView.isClickable());

        // The first submit checks the code; stepTwo then waits until the screen has switched to
        // the new-password step.
        find.findViewById(R.id.btn_submit).performClick();
        stepTwo(find);
        RegisterJobTest.type(find, R.id.et_new_pwd, "newpass8");
        find.findViewById(R.id.btn_submit).performClick();
        RegisterJobTest.finished(find);
        Assert.assertEquals("密码找回成功，即将进入首页", ShadowToast.getTextOfLatestToast());
        // On success the screen sets result code 100, and the login state, account and stored MD5
        // of the new password are checked next.
        Assert.assertEquals(100, shadowOf(find).getResultCode());
        Assert.assertTrue(PrefsUtils.get("login_state", false));
        Assert.assertEquals(phone, PrefsUtils.get("last_login_user_account", ""));
        Assert.assertEquals(Md5Utils.md5("newpass8"), new PersonalInfoDao().getPassword());
        screen.pause().stop().destroy();
    }

    @Test
    public void unknownPhoneWrongCodeAndShortPasswordAreRefused() throws Exception {
        String phone = "13700000302";
        // Built directly rather than from the login screen, so no login screen or registration
        // exists for this phone yet.
        ActivityController<FindPwdActivity> screen = Robolectric.buildActivity(FindPwdActivity.class).setup();
        FindPwdActivity find = screen.get();
        RegisterJobTest.type(find, R.id.et_phone, phone);
        find.findViewById(R.id.btn_get_code).performClick();
        RegisterJobTest.toast("该手机号尚未注册");
        // A refused request leaves the get-code view clickable, so the same screen can ask again
        // once the phone is registered.
        Assert.assertTrue(find.getSmsCodeView.isClickable());

        AppTestSupport.waitFor("register", RegisterJobTest.registered(phone, "secret7"));
        find.findViewById(R.id.btn_get_code).performClick();
        String code = RegisterJobTest.lastSmsCode(phone);
        // This picks "1111" only when the real code is "0000" and "0000" otherwise, so the typed
        // code always differs from the real one.
        RegisterJobTest.type(find, R.id.et_sms_code, code.equals("0000") ? "1111" : "0000");
        find.findViewById(R.id.btn_submit).performClick();
        RegisterJobTest.toast("验证码不正确");
        // A wrong code keeps the screen on its first step.
        Assert.assertFalse(find.inResetStep);

        RegisterJobTest.type(find, R.id.et_sms_code, code);
        find.findViewById(R.id.btn_submit).performClick();
        stepTwo(find);
        EditText newPassword = (EditText) find.findViewById(R.id.et_new_pwd);
        newPassword.setText("abc");
        find.findViewById(R.id.btn_submit).performClick();
        // "abc" has three characters, so the length check rejects it and sets the error on the
        // new-password field itself.
        Assert.assertEquals("密码长度应不小于6位且不大于16位", newPassword.getError().toString());
        screen.pause().stop().destroy();
    }

    private static void stepTwo(final FindPwdActivity find) {
        AppTestSupport.waitFor("the new-password step", new AppTestSupport.Condition() {
            @Override
            public boolean holds() {
                // Polled until the screen has left the code step after a correct code.
                return find.inResetStep;
            }
        });
        // In the reset step the submit button carries the confirm label.
        Assert.assertEquals("确定", find.submitButton.getText().toString());
    }
}
