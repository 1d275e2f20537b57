/*
 * Fills the order's base information panel from a GoodInfo record. createView inflates the layout
 * once and caches each child view in a field; bindData then reads the holder's data and writes
 * text into them, turning numeric codes into Chinese labels. The business type picks loading or
 * unloading wording for three row titles and the status text, and the arrival row is hidden when
 * there is no arrival time.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class OrderBaseInfoHolder extends BaseHolder<GetGoodInfoDto.GoodInfo> {

    private TextView shipCompanyView;
    private TextView handlingLocationView;
    private TextView balanceTypeView;
    private TextView portAreaView;
    private TextView eqTypeView;
    private TextView goodsNameView;
    private TextView handlingTimeView;
    private TextView memoView;
    private TextView statusView;
    private TextView feeView;
    private TextView photoRequireView;
    private TextView arrivalTimeView;
    private LinearLayout arriveLayout;
    /**
     * Row titles rather than values: their wording depends on the business type.
     */
    private TextView handlingLocationNameView;
    private TextView handlingTimeNameView;
    private TextView memoNameView;


    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.order_base_information);
        shipCompanyView = (TextView) view.findViewById(R.id.tv_shipcompany);
        feeView = (TextView) view.findViewById(R.id.tv_fee);
        handlingLocationView = (TextView) view.findViewById(R.id.tv_handlinglocation);
        balanceTypeView = (TextView) view.findViewById(R.id.tv_balancetype);
        portAreaView = (TextView) view.findViewById(R.id.tv_portarea);
        eqTypeView = (TextView) view.findViewById(R.id.tv_eqtype);
        goodsNameView = (TextView) view.findViewById(R.id.tv_goodsname);
        arrivalTimeView = (TextView) view.findViewById(R.id.tv_arrivaltime);
        photoRequireView = (TextView) view.findViewById(R.id.tv_photorequire);
        handlingTimeView = (TextView) view.findViewById(R.id.tv_handlingtime);
        memoView = (TextView) view.findViewById(R.id.tv_memo);
        handlingLocationNameView = (TextView) view.findViewById(R.id.tv_handlinglocation_name);
        handlingTimeNameView = (TextView) view.findViewById(R.id.tv_handlingtime_name);
        memoNameView = (TextView) view.findViewById(R.id.tv_memo_name);
        statusView = (TextView) view.findViewById(R.id.tv_status);
        arriveLayout = (LinearLayout) view.findViewById(R.id.ll_arrive);
        return view;
    }

    @Override
    public void bindData() {
        GetGoodInfoDto.GoodInfo data = getData();
        // Code 0 selects loading wording (装货) and 1 unloading (卸货); any other code leaves the
        // status and titles unchanged.
        if (data.getBizType() == 0) {
            statusView.setText("装货");
            handlingLocationNameView.setText("装货区域:");
            handlingTimeNameView.setText("装货时间:");
            memoNameView.setText("装货说明:");
        } else if (data.getBizType() == 1) {
            statusView.setText("卸货");
            handlingLocationNameView.setText("卸货区域:");
            handlingTimeNameView.setText("卸货时间:");
            memoNameView.setText("卸货说明:");
        }
        // Quote type 1 shows the bidding string resource in place of a price; otherwise the fee is
        // shown in yuan, e.g. 350 gives "350元".
        if (data.getQuoteType() == 1) {
            feeView.setText(UiUtils.getString(R.string.bidding));
        } else {
            feeView.setText(data.getFee() + "元");
        }
        shipCompanyView.setText(data.getShipCompany());
        handlingLocationView.setText(data.getHandlingLocation());
        // 0 is cash, 1 monthly settlement, 2 invoice settlement; other codes leave the previous
        // text.
        if (data.getBalanceType() == 0) {
            balanceTypeView.setText("现金");
        } else if (data.getBalanceType() == 1) {
            balanceTypeView.setText("月结");
        } else if (data.getBalanceType() == 2) {
            balanceTypeView.setText("票结");
        }
        portAreaView.setText(data.getDockName());
        // Type 1 prints the 20GP size and type 2 the 40GP size, so 2 units of type 2 read "2 x
        // 40GP"; other types leave the text unchanged.
        if (data.getEqType() == 1) {
            eqTypeView.setText(data.getEqNumber() + " x 20GP");
        } else if (data.getEqType() == 2) {
            eqTypeView.setText(data.getEqNumber() + " x 40GP");
        }
        goodsNameView.setText(data.getGoodsName());
        // 1 asks for a photo at packing, 2 shows "否" (no).
        if (data.getPhotoRequire() == 1) {
            photoRequireView.setText("装箱拍照");
        } else if (data.getPhotoRequire() == 2) {
            photoRequireView.setText("否");
        }
        handlingTimeView.setText(data.getHandlingTime());

        // GONE hides the whole arrival row and frees its space when StringUtils.isEmpty reports
        // the time as empty.
        if (StringUtils.isEmpty(data.getArrivalTime())) {
            arriveLayout.setVisibility(View.GONE);
        } else {
            arriveLayout.setVisibility(View.VISIBLE);
            arrivalTimeView.setText(data.getArrivalTime());
        }

        // The memo appears under the title chosen by the business type above.
        memoView.setText(data.getMemo());
    }
}
