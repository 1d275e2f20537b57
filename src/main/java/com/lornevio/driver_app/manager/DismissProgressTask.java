/*
 * Runnable that dismisses the progress dialog held in DialogHelper.
 */
package com.lornevio.driver_app.manager;

final class DismissProgressTask implements Runnable {

    	@Override
    	public void run() {
    		DialogHelper.progressDialog.dismiss();
    	}
    }
