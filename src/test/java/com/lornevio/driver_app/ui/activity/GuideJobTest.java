package com.lornevio.driver_app.ui.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2: the first run shows the guide pages; the last page's start button plays the animations and opens the
 * home screen, logging in first when a login is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Swipes to the last page, taps the start button and lets the animations play. */
    private static void runGuide(GuideActivity guide) {
        AppStartTest.show(guide);
        View startButton = guide.findViewById(R.id.btn_start);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int dotMargin = ((RelativeLayout.LayoutParams) guide.findViewById(R.id.v_select_point).getLayoutParams()).leftMargin;
        assertTrue("the selected dot moves to the third page", dotMargin > 0);
        assertEquals(View.VISIBLE, startButton.getVisibility());
        startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void firstRunShowsGuideThenHome() {
        AppStartTest.startApp(true, false);
        runGuide(AppTestSupport.next(GuideActivity.class));
        AppStartTest.show(AppTestSupport.next(MainActivity.class));
        assertFalse(PrefsUtils.get("isOpenGuidePage", true));

        // after an update the guide shows again; a stored login logs in before the home screen opens
        AppTestSupport.registerAndLogin("13600000011", "guide1");
        PrefsUtils.put("last_login_user_token", "changed");
        AppStartTest.startApp(true, true);
        runGuide(AppTestSupport.next(GuideActivity.class));
        AppTestSupport.next(MainActivity.class);
        assertFalse(PrefsUtils.get("login_state", false));
        assertFalse(PrefsUtils.get("isOpenGuidePage", true));

        // the API can't be reached: the stored login fails and the guide still opens the home screen
        PrefsUtils.put("last_login_user_token", Md5Utils.md5("guide1"));
        AppStartTest.startApp(true, true);
        GuideActivity guide = AppTestSupport.next(GuideActivity.class);
        AppTestSupport.stub("images.example", "listen", "port=8080&on=0");
        try {
            runGuide(guide);
            AppTestSupport.next(MainActivity.class);
        } finally {
            AppTestSupport.stub("images.example", "listen", "port=8080&on=1");
        }
        assertTrue(guide.isFinishing());
    }
}
