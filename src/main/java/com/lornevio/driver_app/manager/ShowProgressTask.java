/*
 * Runnable that shows the progress dialog DialogHelper.showProgress has just built.
 */
package com.lornevio.driver_app.manager;

final class ShowProgressTask implements Runnable {

    @Override
    public void run() {
        DialogHelper.progressDialog.show();
    }
}
