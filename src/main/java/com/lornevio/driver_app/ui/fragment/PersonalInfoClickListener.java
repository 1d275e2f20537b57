/*
 * Opens the personal info screen with startActivity, so no result comes back to this fragment.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lornevio.driver_app.ui.activity.PersonalInfoActivity;

class PersonalInfoClickListener implements
        View.OnClickListener {
    final CargoMatchFragment fragment;

    PersonalInfoClickListener(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(),
                PersonalInfoActivity.class));
    }
}
