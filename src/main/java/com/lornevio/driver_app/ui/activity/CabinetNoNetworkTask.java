package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.manager.DialogHelper;

/**
 * Shows the no-network dialog for ReportCabinetActivity.checkNetwork, which runs on a worker
 * thread.
 */
class CabinetNoNetworkTask implements Runnable {

    @Override
    public void run() {
        DialogHelper.showNoNetwork();
    }
}
