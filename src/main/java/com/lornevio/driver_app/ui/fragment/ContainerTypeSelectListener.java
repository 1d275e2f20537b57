/*
 * Forwards the index picked in a container type list to the fragment, which applies that entry of
 * containerTypeOptions to the TextView given at construction.
 */
package com.lornevio.driver_app.ui.fragment;

import android.widget.TextView;

import com.lornevio.driver_app.ui.widget.IndexCallback;

class ContainerTypeSelectListener implements IndexCallback {
    final CargoMatchFragment fragment;
    final TextView view;

    ContainerTypeSelectListener(CargoMatchFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onIndex(int index) {
        fragment.applyContainerTypeChoice(view,
                fragment.containerTypeOptions, index);
    }
}
