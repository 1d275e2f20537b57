/*
 * Header of an order detail screen that combines the shipper organisation and the goods record
 * from one GoodsAndOrgInfo. bindData loads the organisation logo through ImageLoader, writes the
 * name plus guarantee and certification labels, then shows the order's grab count and marks
 * bidding orders.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 顶部订单详情信息
 */

public class TopOrderHolder extends BaseHolder<GoodsAndOrgInfo> {


    private ImageView logoView;
    private TextView orgNameView;
    private TextView quoteTypeView;
    private TextView authLevelView;
    private TextView guaranteeFeeView;
    private TextView assessTopView;
    /**
     * Public, so other classes can read or change this view directly.
     */
    public TextView askNumView;


    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.top_order);
        logoView = (ImageView) view.findViewById(R.id.iv_logo);
        orgNameView = (TextView) view.findViewById(R.id.tv_orgname);
        quoteTypeView = (TextView) view.findViewById(R.id.tv_quotetype);
        assessTopView = (TextView) view.findViewById(R.id.tv_assess_top);
        authLevelView = (TextView) view.findViewById(R.id.tv_authlevel);
        askNumView = (TextView) view.findViewById(R.id.tv_asknum);
        guaranteeFeeView = (TextView) view.findViewById(R.id.tv_guaranteefee);
        return view;
    }

    @Override
    public void bindData() {
        GoodsAndOrgInfo data = getData();
        GetGoodInfoDto.GoodInfo goodInfo = data.getGoodInfo();
        GetOrgInfoDto.OrgInfo orgInfo = data.getOrgInfo();
        ImageLoader.display(logoView, orgInfo.getLogo());
        orgNameView.setText(orgInfo.getOrgName());
        // 0 means no freight guarantee and 1 a freight guarantee; other values leave the text
        // untouched.
        if (orgInfo.getGuaranteeFee() == 0) {
            guaranteeFeeView.setText("无运费担保");
        } else if (orgInfo.getGuaranteeFee() == 1) {
            guaranteeFeeView.setText("有运费担保");
        }
        // Levels 0, 1 and 2 read uncertified, first-level and second-level certified merchant;
        // other levels leave the text as it was.
        if (orgInfo.getAuthLevel() == 0) {
            authLevelView.setText(" 未认证");
        }else if (orgInfo.getAuthLevel() == 1){
            authLevelView.setText(" 一级认证商家");
        }else if (orgInfo.getAuthLevel() == 2){
            authLevelView.setText("二级认证商家");
        }
        // With askNum 5 this reads "5人抢单", five people grabbed the order.
        askNumView.setText(goodInfo.getAskNum() + "人抢单");
        // Only quote type 1 changes this view's visibility, so for other types it keeps whatever
        // the layout or an earlier bind left.
        if (goodInfo.getQuoteType() == 1) {
            quoteTypeView.setVisibility(View.VISIBLE);
            quoteTypeView.setText(UiUtils.getString(R.string.bidding));
        }
    }


}
