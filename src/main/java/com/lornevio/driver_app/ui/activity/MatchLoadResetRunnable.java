/*
 * Switches the load-type group back to the unload option and sets hasMore to false on the goods
 * matching screen.
 */
package com.lornevio.driver_app.ui.activity;

class MatchLoadResetRunnable implements Runnable {

    final  MatchLoadActivity matchLoadActivity;

    MatchLoadResetRunnable(  MatchLoadActivity matchLoadActivity ){
         this.matchLoadActivity   =    matchLoadActivity;
    }

    @Override
    public void run() {
        matchLoadActivity.unloadRadio.setChecked(true);
        matchLoadActivity.hasMore  =   false;
    }
}
