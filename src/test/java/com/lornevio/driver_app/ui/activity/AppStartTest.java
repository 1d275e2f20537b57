/*
 * Starts the app the way Android does and follows it to the home screen. It covers a normal start,
 * an optional and then a forced update offered by the "version" stub, and a silent login with the
 * stored password. show() prints the visible texts of each screen or dialog, walking the view tree
 * with collect(). nextDialog() waits for a dialog other than the one already seen. The update test
 * restores the version 1 stub in finally so later starts see no update.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the app starts as Android starts it (the Application, then the launcher SplashActivity) against the
 * stand-in server. Each screen reached is printed, so running this class shows the start as a user sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Starts the app as after a restart with these prefs: BaseApplication.onCreate, then SplashActivity, then
     * the splash's 2 s fade. PrefsUtils keeps one prefs object for the whole JVM, so the Application that
     * Robolectric made ran with what an earlier test left there; onCreate runs again with this start's prefs.
     */
    static SplashActivity startApp(boolean firstRun, boolean loggedIn) {
        // Both prefs are written before onCreate runs, so the Application's start reads them.
        PrefsUtils.put("isOpenGuidePage", firstRun);
        PrefsUtils.put("login_state", loggedIn);
        RuntimeEnvironment.getApplication().onCreate();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        // Advancing the main looper clock by 2 s runs the navigation the splash posts with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** Prints the visible texts of a screen or dialog. */
    static void show(Object screen) {
        // The argument is either an Activity or a Dialog. Any other type fails the cast.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((Dialog) screen).getWindow().getDecorView();
        // The output looks like "[SplashActivity] | text | text", with one entry for each
        // non-empty visible text.
        StringBuilder text = new StringBuilder("[" + screen.getClass().getSimpleName() + "]");
        collect(root, text);
        System.out.println(text);
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        // The instanceof check runs on every pass, so a view that is not a ViewGroup runs the loop
        // zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static Dialog nextDialog(final Dialog previous) {
        AppTestSupport.waitFor("update dialog", new AppTestSupport.Condition() {
            @Override
            public boolean holds() {
                // With previous null any dialog matches. Otherwise only a dialog other than the
                // earlier one matches.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous;
            }
        });
        show(ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void laterRunWithoutNewVersionOpensHome() {
        SplashActivity splash = startApp(false, false);
        assertTrue("push stays stopped until a login", JPushInterface.isPushStopped(splash));
        // The start leaves the version name "1.0" in the prefs.
        assertEquals("1.0", PrefsUtils.get("version_name", ""));
        show(AppTestSupport.next(MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        try {
            AppTestSupport.stub("version", "version=2&versionName=2.0&forceUpdate=0&desc=" + URLEncoder.encode("修复已知问题", "UTF-8"));
            startApp(false, false);
            Dialog dialog = nextDialog(null);
            assertEquals("软件更新提醒", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
            assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
            assertEquals("立刻更新", ((TextView) dialog.findViewById(R.id.btn_pos)).getText().toString());
            TextView later = (TextView) dialog.findViewById(R.id.btn_neg);
            assertEquals("下次再说", later.getText().toString());
            // Choosing to update later must still lead to MainActivity.
            later.performClick();
            show(AppTestSupport.next(MainActivity.class));

            // a forced update has no "下次再说"; "立刻更新" downloads the APK in the background and goes on
            AppTestSupport.stub("version", "forceUpdate=1");
            startApp(false, false);
            // Passing the earlier dialog keeps the first start's dialog from being taken as the
            // new one.
            dialog = nextDialog(dialog);
            assertEquals(View.GONE, dialog.findViewById(R.id.btn_neg).getVisibility());
            dialog.findViewById(R.id.btn_pos).performClick();
            assertEquals("后台默默更新版本中...", ShadowToast.getTextOfLatestToast());
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // takes that same install intent.
            AppTestSupport.waitFor("install screen for the downloaded APK", new AppTestSupport.Condition() {
                @Override
                public boolean holds() {
                    Intent install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                    return "application/vnd.android.package-archive".equals(install.getType());
                }
            });
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The downloaded file at the intent's path must not be empty.
            assertTrue(new File(install.getData().getPath()).length() > 0);
            show(AppTestSupport.next(MainActivity.class));
        } finally {
            AppTestSupport.stub("version", "version=1&versionName=1.0&forceUpdate=0&desc=" + URLEncoder.encode("1.0 版本", "UTF-8"));
        }
    }

    @Test
    public void storedLoginLogsInSilentlyThenOpensHome() {
        AppTestSupport.registerAndLogin("13600000001", "start1");
        // The stored login token must differ from the plain password.
        assertNotEquals("the password is not kept in clear", "start1", PrefsUtils.get("last_login_user_token", ""));
        SplashActivity splash = startApp(false, true);
        assertFalse("push runs after a login", JPushInterface.isPushStopped(splash));
        show(AppTestSupport.next(MainActivity.class));
        assertTrue(PrefsUtils.get("login_state", false));

        // the stored password no longer works: the login is refused and the home screen opens logged out
        PrefsUtils.put("last_login_user_token", "changed");
        startApp(false, true);
        show(AppTestSupport.next(MainActivity.class));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsUtils.get("login_state", false));
    }
}
