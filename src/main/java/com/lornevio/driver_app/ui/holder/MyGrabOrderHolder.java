/*
 * Binds one row of the driver's grabbed orders from a goods-plus-organisation pair: it picks
 * loading or unloading labels from the business type, fills the goods, fee, container, port, time
 * and memo views, shows the organisation's name and logo, and puts the cooperation status in the
 * count view. Unlike the matching list it has no grab button. The fee shown prefers the price
 * stored on the pair, and a price of exactly 0 falls back to the goods' fee.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class MyGrabOrderHolder extends BaseHolder<GoodsAndOrgInfo> {


    private TextView shipCompanyView;
    private TextView handlingLocationView;
    private TextView orgNameView;
    private ImageView logoView;
    private TextView balanceTypeView;
    private TextView feeView;
    private TextView eqTypeView;
    private TextView portAreaView;
    private TextView handlingTimeView;
    private TextView memoView;
    private TextView askNumView;
    private TextView goodsNameView;

    private ImageView bizTypeIcon;

    private TextView handlingTimeNameView;
    private TextView memoNameView;
    private LinearLayout memoLayout;

    private GoodsAndOrgInfo goodsAndOrg;
    private GetGoodInfoDto.GoodInfo goodInfo;
    private GetOrgInfoDto.OrgInfo orgInfo;

    @Override
    protected View createView() {

        View view = UiUtils.inflate(R.layout.ui_my_grab_orders_item1);

        shipCompanyView = (TextView) view.findViewById(R.id.tv_shipcompany);

        handlingLocationView = (TextView) view.findViewById(R.id.tv_handlinglocation);

        orgNameView = (TextView) view.findViewById(R.id.tv_org_name);

        logoView = (ImageView) view.findViewById(R.id.iv_logo);

        balanceTypeView = (TextView) view.findViewById(R.id.tv_balancetype);

        feeView = (TextView) view.findViewById(R.id.tv_fee);

        eqTypeView = (TextView) view.findViewById(R.id.tv_eqtype);

        portAreaView = (TextView) view.findViewById(R.id.tv_portarea);

        handlingTimeView = (TextView) view.findViewById(R.id.tv_handlingtime);

        memoView = (TextView) view.findViewById(R.id.tv_memo);

        bizTypeIcon = (ImageView) view.findViewById(R.id.iv_biz_type);

        askNumView = (TextView) view.findViewById(R.id.tv_asknum);

        goodsNameView = (TextView) view.findViewById(R.id.tv_goodsname);

        handlingTimeNameView = (TextView) view.findViewById(R.id.tv_handlingtime_name);

        memoNameView = (TextView) view.findViewById(R.id.tv_memo_name);

        memoLayout = (LinearLayout) view.findViewById(R.id.ll_memo);

        return view;
    }

    @Override
    public void bindData() {
        goodsAndOrg = getData();
        goodInfo = goodsAndOrg.getGoodInfo();
        // orgInfo may be null and is checked below, while goodInfo is read for every field, so the
        // pair must carry one.
        orgInfo = goodsAndOrg.getOrgInfo();

        // Business type 0 picks the loading icon and labels and 1 the unloading ones; other values
        // leave what the reused row last showed.
        if (goodInfo.getBizType() == 0) {
            bizTypeIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.bg_dress));
            handlingTimeNameView.setText("装货时间:");
            memoNameView.setText("装货说明:");
        } else if (goodInfo.getBizType() == 1) {
            bizTypeIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.bg_unload));
            handlingTimeNameView.setText("卸货时间:");
            memoNameView.setText("卸货说明:");
        }

        //船公司
        shipCompanyView.setText(goodInfo.getShipCompany());

        handlingLocationView.setText(goodInfo.getHandlingLocation());

        // Missing org info clears the name and sets the default logo, so a recycled row keeps
        // nothing from its previous item; an empty logo URL also uses the default.
        if (orgInfo != null) {
            orgNameView.setText(orgInfo.getOrgName());
            if (StringUtils.isEmpty(orgInfo.getLogo())) {
                logoView.setImageResource(R.drawable.ic_default_img);
            } else {
                ImageLoader.display(logoView, orgInfo.getLogo());
            }
        } else {
            orgNameView.setText("");
            logoView.setImageResource(R.drawable.ic_default_img);
        }

        //运费
        feeView.setText((goodsAndOrg.getPrice() != 0d ? goodsAndOrg.getPrice() : goodInfo.getFee()) + "元");

        //结算方式
        if (goodInfo.getBalanceType() == 0) {
            // Balance type 0 shows cash, 1 monthly and 2 per invoice; other values keep the
            // previous text.
            balanceTypeView.setText("现金");
        } else if (goodInfo.getBalanceType() == 1) {
            balanceTypeView.setText("月结");
        } else if (goodInfo.getBalanceType() == 2) {
            balanceTypeView.setText("票结");
        }

        //箱型
        String text = "";
        // eqType 1 or 2 adds the container size, so eqNumber 3 with eqType 2 shows "3 x 40GP";
        // other types show the count alone.
        if (goodInfo.getEqType() == 1) {
            text = " x 20GP";
        } else if (goodInfo.getEqType() == 2) {
            text = " x 40GP";
        }
        eqTypeView.setText(goodInfo.getEqNumber() + text);

        //港区
        portAreaView.setText(goodInfo.getDockName());

        //装货/卸货时间
        handlingTimeView.setText(goodInfo.getHandlingTime());

        //留言
        if (StringUtils.isEmpty(goodInfo.getMemo())) {
            // An empty memo hides the memo row together with its label.
            memoLayout.setVisibility(View.GONE);
        } else {
            memoLayout.setVisibility(View.VISIBLE);
            memoView.setText(goodInfo.getMemo());
        }

        //货品
        goodsNameView.setText(goodInfo.getGoodsName());

        //合作状态
        if (goodInfo.getStatus() == 1) {
            // The count view doubles as a status line: status 1 cooperating, 2 terminating, -3
            // terminated, and only status 0 shows the grab count as the matching list does, e.g.
            // askNum 5 gives "5人抢单"; other statuses keep the previous text.
            askNumView.setText("已合作");
        } else if (goodInfo.getStatus() == 2) {
            askNumView.setText("解约中");
        } else if (goodInfo.getStatus() == -3) {
            askNumView.setText("已解约");
        } else if (goodInfo.getStatus() == 0) {
            askNumView.setText(goodInfo.getAskNum() + "人抢单");
        }
    }
}
