/*
 * Checks the settings screen against the test server. It covers the version label in both the
 * latest and outdated states, the update dialog that ends in a package install intent, and the
 * guide and about pages, which open web views at fixed addresses. The newer version comes from
 * rewriting the server's version stub, which a finally block restores to 1.0. Each test first
 * stores the version name in preferences, as the splash screen would, before it builds the screen.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.receiver.PushJobTest;
import com.lornevio.driver_app.util.AppUtils;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J30 and J32: settings — version label, update check, geocode row — and the web pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SetUpJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void versionLabelAndUpdateCheck() throws Exception {
        PrefsUtils.put("version_name", AppUtils.getVersionName()); // written by the splash screen at every start
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // The stub's version matches the app's 1.0 at this point, so the label carries the
        // latest-version suffix.
        label(setUp, "1.0 (最新版本)");
        setUp.findViewById(R.id.ll_update).performClick();
        toast("当前已是最新版本");
        setUp.findViewById(R.id.tv_location).performClick(); // the geocoder answers; the row only logs it
        // Drains the geocoder callback before the stub changes and a second screen is built.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The stub is given as key and value pairs, and version 2 makes the next screen report a
        // newer version.
        MsgCenterJobTest.stub("stub/version", null, "version", "2", "versionName", "2.0", "desc", "修复若干问题");
        try {
            setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
            label(setUp, "1.0 (最新版：2.0)");
            setUp.findViewById(R.id.ll_update).performClick();
            Dialog dialog = PushJobTest.dialog("软件更新提醒");
            Assert.assertEquals("修复若干问题", PushJobTest.text(dialog, R.id.txt_msg));
            dialog.findViewById(R.id.btn_pos).performClick();
            toast("后台默默更新版本中...");
            Intent install = PushJobTest.started();
            Assert.assertEquals(Intent.ACTION_VIEW, install.getAction());
            Assert.assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent points at the downloaded package, and a non-zero file length
            // shows the download wrote data.
            Assert.assertTrue(new File(install.getData().getPath()).length() > 0);
        } finally {
            // Restoring the stub in finally keeps later tests on version 1.0 even if an assertion
            // above fails.
            MsgCenterJobTest.stub("stub/version", null, "version", "1", "versionName", "1.0", "desc", "1.0 版本");
        }
    }

    @Test
    public void guideAndAboutPagesOpenTheirAddresses() {
        PrefsUtils.put("version_name", AppUtils.getVersionName());
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        setUp.findViewById(R.id.ll_guide).performClick();
        page("使用指南", "http://guide.example/mulu.html");

        setUp.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = MsgCenterJobTest.open(AboutUsActivity.class).get();
        Assert.assertEquals("集货令：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.tv_protocol).performClick();
        page("软件许可及服务协议", "http://docs.example/agreement.html");

        // A web screen started with an empty intent is expected to finish at once.
        Assert.assertTrue(Robolectric.buildActivity(WebviewActivity.class, new Intent()).setup().get().isFinishing());
    }

    /** Follows the started web page: its title, its address, and the progress closed when the page has loaded. */
    static void page(String title, String url) {
        WebviewActivity web = MsgCenterJobTest.open(WebviewActivity.class).get();
        Assert.assertEquals(title, web.titleView.getText().toString());
        WebView view = (WebView) web.findViewById(R.id.about_support_web_view);
        Assert.assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
        // Idling lets the screen show its progress dialog. That dialog is read from a static field
        // on DialogHelper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = DialogHelper.progressDialog;
        Assert.assertTrue(progress.isShowing());
        // The shadow WebView only records the loaded URL, so the page-finished callback is invoked
        // by hand, and that callback is expected to close the progress dialog.
        Shadows.shadowOf(view).getWebViewClient().onPageFinished(view, url);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Assert.assertFalse(progress.isShowing());
    }

    static void label(final SetUpActivity setUp, final String text) {
        AppTestSupport.waitFor("version label " + text, () -> text.equals(setUp.softwareUpdatesView.getText().toString()));
    }

    static void toast(final String text) {
        AppTestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
