/*
 * Reacts to package broadcasts, and only the replaced case does anything: when this app's own
 * package is replaced, it sets the isOpenGuidePage preference to true and deletes the downloaded
 * installer from the download directory, showing a toast if a file was removed.
 */
package com.lornevio.driver_app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lornevio.driver_app.util.FileUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.io.File;

public class AppInstallReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
        }
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)){
            // The intent data is a package: URI, so its scheme-specific part is the package name;
            // comparing it with this app's package name ignores updates of any other app.
            String pkgName = intent.getData().getSchemeSpecificPart();
            if (UiUtils.getContext().getPackageName().equals(pkgName)){
                PrefsUtils.put("isOpenGuidePage",true);
                File file = new File(FileUtils.getDownloadDir()+"集货令.apk");
                if (file.exists()){
                    file.delete();
                    UiUtils.showToast("安装包已删除");
                }
            }
        }
    }


}
