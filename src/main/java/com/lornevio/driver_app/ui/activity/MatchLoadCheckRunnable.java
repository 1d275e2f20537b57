/*
 * Marks the first page as done and checks the load radio. Only after that is the activity attached
 * as the group's listener, so this setChecked call does not reach it.
 */
package com.lornevio.driver_app.ui.activity;

class MatchLoadCheckRunnable implements Runnable {

    final  MatchLoadActivity matchLoadActivity;

    MatchLoadCheckRunnable(  MatchLoadActivity matchLoadActivity ){
        this.matchLoadActivity  =   matchLoadActivity;
    }

    @Override
    public void run() {
        matchLoadActivity.firstPage  =   false;
        matchLoadActivity.loadRadio.setChecked(true);
        matchLoadActivity.loadTypeGroup
                .setOnCheckedChangeListener( matchLoadActivity);
    }
}
