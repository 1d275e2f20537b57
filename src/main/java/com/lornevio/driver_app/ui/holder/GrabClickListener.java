/*
 * Handles the confirm button of the grab-order dialog: it builds request parameters from the row's
 * goods, publisher and business type plus the stored capacity id, requires a typed price for
 * bidding loads, and sends the grab request.
 */
package com.lornevio.driver_app.ui.holder;

import android.text.Html;
import android.view.View;

import com.lornevio.driver_app.bean.params.CapacityRequestParams;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

class GrabClickListener implements View.OnClickListener {
    final MatchLoadHolder holder;
    final AlertDialogBuilder dialog;

    GrabClickListener(MatchLoadHolder holder, AlertDialogBuilder dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CapacityRequestParams params = new CapacityRequestParams();
        params.setGoodsId(holder.goodsId);
        params.setSupplier(holder.publisherId);
        // The capacity id is the one saved under "capacity_id" when capacity info loads; 0 is used
        // if none was stored.
        params.setCapId(PrefsUtils.getInt("capacity_id", 0));
        params.setBizType(holder.bizType);
        if (holder.quoteType == 1) {
            if (StringUtils.isEmpty(dialog.inputText)) {
                dialog.inputField.setError(Html.fromHtml("<font color='#000000'>请输入您的竞标价</font>"));
                // Keeping the dialog open lets the driver type a price, and no request is sent.
                dialog.setDismissOnClick(false);
                return;
            } else {
                params.setPrice(Double.valueOf(dialog.inputText));
            }
        }

        new GrabOrderRequest(this, params.toBodyParamsEntity());
    }
}
