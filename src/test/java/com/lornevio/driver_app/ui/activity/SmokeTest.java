package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void firstRunOpensGuide() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.next(GuideActivity.class);
    }

    @Test
    public void login() {
        AppTestSupport.registerAndLogin("13800000001", "secret1");
        Assert.assertTrue(PrefsUtils.get("login_state", false));
    }
}
