/*
 * Positive button of the grab-orders dialog, which switches the host to its order tab without
 * cancelling; the fragment must be hosted by DetailActivity because the activity is cast to it.
 */
package com.lornevio.driver_app.ui.fragment;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.activity.DetailActivity;

class ShowMyOrderClickListener implements
        View.OnClickListener {
    final GrabOrderCallback orderCallback;

    ShowMyOrderClickListener(GrabOrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void onClick(View v) {
        ((DetailActivity) orderCallback.checkCallback.fragment.getActivity()).tabGroup
                .check(R.id.rb_my_order);
    }
}
