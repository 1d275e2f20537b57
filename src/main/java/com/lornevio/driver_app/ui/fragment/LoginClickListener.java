/*
 * Opens the login screen for a result, so the outcome comes back to this fragment under request
 * code 16.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lornevio.driver_app.ui.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final CargoMatchFragment fragment;

    LoginClickListener(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(),
                LoginActivity.class), 16);
    }
}
