/*
 * Changes the password through the personal info screen. It checks that success finishes both
 * screens, clears the login, opens the login screen, and that the new password then logs in. A
 * second test checks the field error shown for each invalid input.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7: change the password from the personal info screen; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class AlterUserPwdJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        String phone = "13700000401";
        AppTestSupport.registerAndLogin(phone, "secret7");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The password row opens AlterUserPwdActivity, which AppTestSupport.next returns.
        info.findViewById(R.id.ll_person_pwd).performClick();
        AlterUserPwdActivity alter = AppTestSupport.next(AlterUserPwdActivity.class);
        alter.oldPwdEdit.setText("secret7");
        alter.newPwdEdit.setText("newpass8");
        alter.findViewById(R.id.btn_submit).performClick();

        // The intent started after a successful change must lead to LoginActivity.
        Intent intent = LoginJobTest.started();
        Assert.assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Assert.assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        Assert.assertTrue(alter.isFinishing());
        // The personal info screen finishes too, not only the password screen.
        Assert.assertTrue(info.isFinishing());
        Assert.assertFalse(PrefsUtils.get("login_state", true));
        // The default "x" makes an empty result prove that the id was reset to "".
        Assert.assertEquals("", PrefsUtils.get("user_id", "x"));

        // The login screen is built from the same intent the app started, then the new password is
        // typed in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        RegisterJobTest.type(login, R.id.et_phone, phone);
        RegisterJobTest.type(login, R.id.et_password, "newpass8");
        login.findViewById(R.id.btn_login).performClick();
        Assert.assertEquals(MainActivity.class.getName(), LoginJobTest.started().getComponent().getClassName());
    }

    @Test
    public void emptyWrongOrShortPasswordsAreRefused() {
        AppTestSupport.registerAndLogin("13700000402", "secret7");
        AlterUserPwdActivity alter = Robolectric.buildActivity(AlterUserPwdActivity.class).setup().get();
        // Each row holds the old password, the new password and the error text expected on
        // whichever field is flagged.
        String[][] cases = {
                {"", "newpass8", "请输入旧密码"},
                {"secret8", "newpass8", "旧密码输入有误，请重新输入"},
                {"secret7", "", "新密码不能为空"},
                {"secret7", "abc", "新密码长度应不小于6位且不大于16位数"},
        };
        for (String[] c : cases) {
            alter.oldPwdEdit.setText(c[0]);
            alter.newPwdEdit.setText(c[1]);
            // Clearing both errors first makes the error read below belong to this case alone.
            alter.oldPwdEdit.setError(null);
            alter.newPwdEdit.setError(null);
            alter.findViewById(R.id.btn_submit).performClick();
            // The old field is chosen when it holds an error; otherwise the new field is.
            EditText flagged = alter.oldPwdEdit.getError() != null ? alter.oldPwdEdit : alter.newPwdEdit;
            Assert.assertEquals(c[2], String.valueOf(flagged.getError()));
        }
    }
}
