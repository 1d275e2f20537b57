package com.lornevio.driver_app.receiver;

import android.content.Intent;
import android.net.Uri;

import com.lornevio.driver_app.util.FileUtils;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J34: after this app's package is replaced the downloaded installer is deleted and the guide is due again. */
@RunWith(RobolectricTestRunner.class)
public class AppInstallJobTest {

    @Test
    public void ownPackageReplacedDeletesTheInstaller() throws Exception {
        File apk = new File(FileUtils.getDownloadDir() + "集货令.apk"); // where the update download puts it
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }

        replaced("com.example.other");
        Assert.assertTrue(apk.exists());
        Assert.assertFalse(PrefsUtils.get("isOpenGuidePage", false));

        replaced("com.lornevio.driver_app");
        Assert.assertFalse(apk.exists());
        Assert.assertEquals("安装包已删除", ShadowToast.getTextOfLatestToast());
        Assert.assertTrue(PrefsUtils.get("isOpenGuidePage", false));
    }

    /**
     * The system's broadcast for a replaced package, delivered to the manifest receiver as the system does
     * (Robolectric drops the filter's data scheme "package", so a sent broadcast would match no receiver).
     */
    static void replaced(String pkg) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + pkg));
        new AppInstallReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
