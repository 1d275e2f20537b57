/*
 * Drives the registration flow through Robolectric activities against a test server that is
 * started once for the class. The first test goes from the login screen to the register screen,
 * has an SMS code sent, and reads that code back from the server. It then injects the code as an
 * incoming SMS broadcast, registers, and checks that the login state is stored and that result
 * code 100 reaches the login screen. The second test registers a phone in advance and checks the
 * wrong-code and already-registered toasts. Every helper polls through AppTestSupport.waitFor,
 * because server replies arrive asynchronously.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.request.RegisterRequest;
import com.lornevio.driver_app.util.PrefsUtils;

import org.json.JSONObject;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/** J5: register with an SMS code from LoginActivity, then land logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Both tests and the registered helper send requests, so the server must be up before any
        // test runs.
        AppTestSupport.startServer();
    }

    @Test
    public void registerWithSmsCodeLogsIn() throws Exception {
        String phone = "13700000101";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The tap on the register link only records an intent on the application shadow, and
        // follow builds the real RegisterActivity from that intent.
        ActivityController<RegisterActivity> screen = follow(RegisterActivity.class);
        RegisterActivity register = screen.get();

        type(register, R.id.et_phone, phone);
        register.findViewById(R.id.btn_get_code).performClick();
        // Reading the code also waits until the server has sent the SMS, so by the time of the
        // assertions below the button has switched to its countdown text.
        final String code = lastSmsCode(phone);
        Assert.assertFalse(register.smsCodeButton.isClickable());
        Assert.assertTrue(register.smsCodeButton.getText().toString().endsWith("秒后重试"));
        // The test never types the code into the field here, so the equality check below proves
        // the app read the code out of the SMS body.
        deliverSms(code);
        Assert.assertEquals(code, register.smsCodeInput.getText().toString());

        type(register, R.id.et_password, "secret7");
        register.findViewById(R.id.btn_register).performClick();
        // Registration answers asynchronously, so the result code and the preferences are checked
        // only after the activity has begun finishing.
        finished(register);
        Assert.assertEquals(100, shadowOf(register).getResultCode());
        Assert.assertTrue(PrefsUtils.get("login_state", false));
        Assert.assertEquals(phone, PrefsUtils.get("last_login_user_account", ""));
        screen.pause().stop().destroy();

        // The login screen is handed the same result code 100 that the register screen set, and it
        // is expected to finish with that code itself.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), 100, null);
        Assert.assertTrue(login.isFinishing());
        Assert.assertEquals(100, shadowOf(login).getResultCode());
    }

    @Test
    public void wrongCodeAndTakenPhoneShowMessages() throws Exception {
        final String phone = "13700000102";
        // Registering the phone up front makes the second submission, which uses the right code,
        // reach the already-registered branch instead of succeeding.
        AppTestSupport.waitFor("register " + phone, registered(phone, "secret7"));
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = screen.get();
        type(register, R.id.et_phone, phone);
        register.findViewById(R.id.btn_get_code).performClick();
        String code = lastSmsCode(phone);

        // Picks a code that always differs from the real one: if the server sent 0000 the test
        // types 1111, and otherwise it types 0000.
        type(register, R.id.et_sms_code, code.equals("0000") ? "1111" : "0000");
        type(register, R.id.et_password, "secret7");
        register.findViewById(R.id.btn_register).performClick();
        toast("验证码不正确");

        // The password field keeps its earlier value, so only the code changes between the two
        // submissions.
        type(register, R.id.et_sms_code, code);
        register.findViewById(R.id.btn_register).performClick();
        toast("该手机号已注册");
        Assert.assertFalse(register.isFinishing());
        screen.pause().stop().destroy();
    }

    /** Waits for the next activity the app starts and creates it from that intent (destroy it when done). */
    static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        // A one-element array lets the anonymous Condition pass the polled intent out, and
        // getNextStartedActivity consumes the intent, so it is non-null only on the poll that
        // finds it.
        final Intent[] started = new Intent[1];
        AppTestSupport.waitFor("start of " + type.getSimpleName(), new AppTestSupport.Condition() {
            @Override
            public boolean holds() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // Fails here if the app started some other screen first.
        Assert.assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void finished(final Activity activity) {
        AppTestSupport.waitFor("finish of " + activity.getClass().getSimpleName(), new AppTestSupport.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
    }

    static void toast(final String text) {
        AppTestSupport.waitFor("toast " + text, new AppTestSupport.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Registers the phone at the stand-in through the app's own RegisterRequest; holds once it has answered. */
    static AppTestSupport.Condition registered(String phone, String password) {
        // The flag is set only in onRegisterSuccess, so if registration fails the returned
        // condition never holds.
        final boolean[] done = new boolean[1];
        new RegisterRequest(phone, password) {
            @Override
            public void onRegisterSuccess() {
                done[0] = true;
            }
        };
        return new AppTestSupport.Condition() {
            @Override
            public boolean holds() {
                return done[0];
            }
        };
    }

    /** The code the phone's last SMS shows (/stub/sms/last), once the app has had it sent. */
    static String lastSmsCode(final String phone) {
        final String[] code = new String[1];
        AppTestSupport.waitFor("SMS to " + phone, new AppTestSupport.Condition() {
            @Override
            public boolean holds() throws Exception {
                // The endpoint is fetched again on each poll, and the stream is read in 1024-byte
                // chunks until read returns -1.
                InputStream in = new URL("http://api.example:8080/stub/sms/last?phone=" + phone).openStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                // Uses optString with a null fallback, so a reply without a data field leaves the
                // code null and the wait keeps polling.
                code[0] = new JSONObject(body.toString("UTF-8")).optString("data", null);
                return code[0] != null;
            }
        });
        return code[0];
    }

    /** Delivers an incoming SMS carrying the code (a GSM SMS-DELIVER PDU, UCS-2 text) as the phone would. */
    static void deliverSms(String code) throws Exception {
        // Wraps the code in a sentence so the app has to extract it from the text. The text is
        // encoded as UTF-16BE, two bytes per character.
        byte[] text = ("您的验证码是：" + code + "，请勿泄露给他人。").getBytes("UTF-16BE");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The last header byte is the text length in bytes. For example, 7 characters before the
        // code, a four-digit code and 9 characters after it make 20 characters, so the length is
        // 40 bytes.
        pdu.write(new byte[]{0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
                0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, (byte) text.length});
        pdu.write(text);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The pdus extra holds an array of raw PDUs, the form in which the platform's SMS_RECEIVED
        // broadcast carries them.
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Idling the main looper runs the app's receiver now, so the code field is filled before
        // the caller asserts on it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
