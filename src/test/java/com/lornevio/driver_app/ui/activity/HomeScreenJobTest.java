/*
 * Checks the home screen's entries and its back-to-exit rule in Robolectric against a server
 * started once per class. With a login stored, each entry is clicked and the page it opens is
 * checked by its title. Then back is pressed across the two-second window. With no login, the
 * orders and user-centre entries must open the tab host on the cargo-match tab and start exactly
 * one login screen each.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: its entries open their pages (the tab host on the tab they name, the message centre, the
 * team binding), and back pressed twice within two seconds leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Clicks the entry, takes the next started activity of the given class, brings it on screen
     * and returns its title text.
     */
    private static String open(MainActivity main, int entry, Class<? extends BaseActivity> page) {
        main.findViewById(entry).performClick();
        BaseActivity opened = AppTestSupport.next(page);
        AppStartTest.show(opened);
        return opened.titleView.getText().toString();
    }

    @Test
    public void entriesOpenTheirPages() {
        AppTestSupport.registerAndLogin("13600000021", "home1");
        AppStartTest.startApp(false, true);
        MainActivity main = AppTestSupport.next(MainActivity.class);
        // The first three entries all open DetailActivity, and only the title shows which tab it
        // landed on.
        assertEquals("车货匹配", open(main, R.id.tv_cargo_match, DetailActivity.class));
        assertEquals("订单管理", open(main, R.id.tv_my_order, DetailActivity.class));
        assertEquals("个人中心", open(main, R.id.tv_user_center, DetailActivity.class));
        assertEquals("消息中心", open(main, R.id.tv_msg_center, MsgCenterActivity.class));
        // The text entry and the icon both lead to the message centre.
        assertEquals("消息中心", open(main, R.id.iv_msg, MsgCenterActivity.class));
        assertEquals("绑定类型", open(main, R.id.tv_bind_team, BindTeamActivity.class));

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Two seconds pass, so the next back press falls outside the window of the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertFalse("a second back after two seconds only warns again", main.isFinishing());
        // This press comes right after the warning of the second one, inside the window, so the
        // screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ordersAndUserCentreStartOneLoginWhenLoggedOut() {
        AppStartTest.startApp(false, false);
        MainActivity main = AppTestSupport.next(MainActivity.class);
        for (int entry : new int[]{R.id.tv_my_order, R.id.tv_user_center}) {
            main.findViewById(entry).performClick();
            DetailActivity detail = AppTestSupport.next(DetailActivity.class);
            int logins = 0;
            // Drains every activity the detail screen started and counts the login screens among
            // them, so a second login start would make the count 2 and fail.
            for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
                logins += LoginActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
            }
            assertEquals("one login screen", 1, logins);
            // Logged out, the tab host stays on the cargo-match tab whichever entry opened it.
            assertEquals("车货匹配", detail.titleView.getText().toString());
        }
    }
}
