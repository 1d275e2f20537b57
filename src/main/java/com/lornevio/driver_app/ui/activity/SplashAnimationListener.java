package com.lornevio.driver_app.ui.activity;

/**
 * Only callback b starts the update check. a and c do nothing.
 */
class SplashAnimationListener implements com.b.a.b {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(com.b.a.a_2 animation) {

    }

    @Override
    public void a(com.b.a.a_2 animation) {

    }

    @Override
    public void b(com.b.a.a_2 animation) {
        activity.checkUpdate();
    }
}
