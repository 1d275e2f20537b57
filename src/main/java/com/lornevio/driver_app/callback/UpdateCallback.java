/*
 * Receives either the app update info that was found or a failure notice.
 */
package com.lornevio.driver_app.callback;

import com.lornevio.driver_app.bean.UpdateInfo.UpdateAppInfo;

public interface UpdateCallback {

    void onUpdateFound(UpdateAppInfo updateAppInfo);

    void onUpdateFailed();

}
