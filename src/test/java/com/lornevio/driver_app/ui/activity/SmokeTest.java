package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.AppTestSupport;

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
}
