/*
 * Registers a phone number and logs it in through the running test server. It then checks that
 * registering the same number again is refused with a toast. It also checks that logging in with
 * another password is refused with a toast and error code "500", and that the stored login state
 * is cleared.
 */
package com.lornevio.driver_app.request;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's register and login requests get their answers from the running stand-in, which keeps its users. */
@RunWith(RobolectricTestRunner.class)
public class StandInLoginJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    private static void waitForToast(final String text) {
        AppTestSupport.waitFor("toast " + text, new AppTestSupport.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void registerThenLogin() {
        final String phone = "13400000001";
        AppTestSupport.registerAndLogin(phone, "secret1");
        Assert.assertTrue(PrefsUtils.get("login_state", false));
        // The user id stored at login must be made of digits only.
        Assert.assertTrue(PrefsUtils.get("user_id", "").matches("\\d+"));

        new RegisterRequest(phone, "secret2");
        waitForToast("该手机号已注册");
        final String[] refused = new String[1];
        // The anonymous subclass captures the error code in onLoginError. Its constructor sends
        // the login.
        new LoginRequest(phone, "secret2") {
            @Override
            public void onLoginError(String code) {
                refused[0] = code;
            }
        };
        waitForToast("账号或密码错误");
        Assert.assertEquals("500", refused[0]);
        // The default is true, so reading false proves that the key was written as false.
        Assert.assertFalse(PrefsUtils.get("login_state", true));
    }
}
