/*
 * Binds one matching-load row: bindData copies the goods id, publisher, business type and quote
 * type into package-visible fields, fills the text views, and shows the publishing organisation's
 * name and logo. Tapping the grab button opens a confirmation dialog, with a price field for
 * bidding loads, whose confirm button is a GrabClickListener that reads those same fields. The
 * holder's activity is what GrabOrderRequest later casts to refresh the list.
 */
package com.lornevio.driver_app.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class MatchLoadHolder extends BaseHolder<GoodsAndOrgInfo> implements View.OnClickListener {


    private TextView shipCompanyView;

    private TextView handlingLocationView;

    private ImageView logoView;

    private TextView orgNameView;

    private TextView quoteTypeView;

    private TextView eqTypeView;

    private TextView portAreaView;

    public TextView askNumView;

    private TextView goodsNameView;

    private TextView balanceTypeView;

    private TextView handlingTimeView;

    private TextView arrivalTimeView;

    private TextView memoView;

    public ImageView bizTypeIcon;

    private TextView handlingTimeNameView;

    private TextView memoNameView;

    public ImageView grabButton;

    /**
     * goodsId, publisherId, bizType and quoteType are set again on every bind and read by
     * GrabClickListener when the dialog is confirmed, so they describe the row as last bound.
     */
    int goodsId;

    int publisherId;

    int bizType;

    int quoteType;

    /**
     * Assigned in the constructor, after createView has already run in the base constructor;
     * GrabOrderRequest casts it to MatchLoadActivity to refresh the list.
     */
    Activity activity;

    private GetOrgInfoDto.OrgInfo orgInfo;
    private GoodsAndOrgInfo goodsAndOrg;
    private GetGoodInfoDto.GoodInfo goodInfo;

    private LinearLayout memoLayout;

    public MatchLoadHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView() {

        View view = UiUtils.inflate(R.layout.ui_match_load_item1);

        shipCompanyView = (TextView) view.findViewById(R.id.tv_shipcompany);

        handlingLocationView = (TextView) view.findViewById(R.id.tv_handlinglocation);

        logoView = (ImageView) view.findViewById(R.id.iv_logo);

        orgNameView = (TextView) view.findViewById(R.id.tv_org_name);

        quoteTypeView = (TextView) view.findViewById(R.id.tv_quotetype);

        eqTypeView = (TextView) view.findViewById(R.id.tv_eqtype);

        portAreaView = (TextView) view.findViewById(R.id.tv_portarea);

        goodsNameView = (TextView) view.findViewById(R.id.tv_goodsname);

        balanceTypeView = (TextView) view.findViewById(R.id.tv_balancetype);

        handlingTimeView = (TextView) view.findViewById(R.id.tv_handlingtime);

        arrivalTimeView = (TextView) view.findViewById(R.id.tv_arrivaltime);

        memoView = (TextView) view.findViewById(R.id.tv_memo);

        askNumView = (TextView) view.findViewById(R.id.tv_asknum);

        handlingTimeNameView = (TextView) view.findViewById(R.id.tv_handlingtime_name);

        memoNameView = (TextView) view.findViewById(R.id.tv_show_memo);

        grabButton = (ImageView) view.findViewById(R.id.iv_grab);
        // The holder itself handles grab taps, and onClick matches them by view id.
        grabButton.setOnClickListener(this);

        bizTypeIcon = (ImageView) view.findViewById(R.id.iv_biz_type);

        memoLayout = (LinearLayout) view.findViewById(R.id.ll_memo);
        return view;
    }

    @Override
    public void bindData() {

        goodsAndOrg = getData();
        goodInfo = goodsAndOrg.getGoodInfo();
        orgInfo = goodsAndOrg.getOrgInfo();

        goodsId = goodInfo.getGoodsId();
        publisherId = goodInfo.getPublisherId();

        bizType = goodInfo.getBizType();

        // bizType 0 shows the loading icon and labels and 1 shows the unloading ones; other values
        // leave the icon and labels from the previous bind of this reused row.
        if (bizType == 0) {
            bizTypeIcon.setImageResource(R.drawable.bg_dress);
            handlingTimeNameView.setText("装货时间:");
            memoNameView.setText("装货说明:");
        } else if (bizType == 1) {
            bizTypeIcon.setImageResource(R.drawable.bg_unload);
            handlingTimeNameView.setText("卸货时间:");
            memoNameView.setText("卸货说明:");
        }
        //船公司
        shipCompanyView.setText(goodInfo.getShipCompany());

        //装货港/区县
        handlingLocationView.setText(goodInfo.getHandlingLocation());


        //运费
        quoteType = goodInfo.getQuoteType();//竞价类型：1表示竞价，0表示一口价

        if (quoteType == 1) {
            quoteTypeView.setText(UiUtils.getString(R.string.bidding));
        } else if (quoteType == 0) {
            // Fixed-price loads show the fee with a yuan suffix; other quote types leave the
            // previous text.
            quoteTypeView.setText(goodInfo.getFee() + "元");
        }

        //箱型
        String text = "";
        if (goodInfo.getEqType() == 1) {
            text = " x 20GP";
        } else if (goodInfo.getEqType() == 2) {
            text = " x 40GP";
        }
        // eqType 1 or 2 appends the container size, e.g. eqNumber 2 with eqType 1 shows "2 x
        // 20GP"; other types show the count alone.
        eqTypeView.setText(goodInfo.getEqNumber() + text);

        //港区
        portAreaView.setText(goodInfo.getDockName());

        //货品
        goodsNameView.setText(goodInfo.getGoodsName());

        //结算方式: 0现金，1月结，2票结
        if (goodInfo.getBalanceType() == 0) {
            balanceTypeView.setText("现金");
        } else if (goodInfo.getBalanceType() == 1) {
            balanceTypeView.setText("月结");
        } else if (goodInfo.getBalanceType() == 2) {
            balanceTypeView.setText("票结");
        }


        //装货/卸货时间
        handlingTimeView.setText(goodInfo.getHandlingTime());


        // An empty memo hides the whole memo row, label included, instead of showing a blank.
        if (StringUtils.isEmpty(goodInfo.getMemo())) {
            memoLayout.setVisibility(View.GONE);
        } else {
            memoLayout.setVisibility(View.VISIBLE);
            memoView.setText(goodInfo.getMemo());//留言
        }

        //人数
        askNumView.setText(goodInfo.getAskNum() + "人抢单");

        // Loads already requested (isRequested 1) get a disabled grab button, so the dialog can't
        // be opened again; any other value enables it.
        grabButton.setEnabled(goodInfo.getIsRequested() != 1);

        // Without org info the name is cleared and the default logo is shown, so a reused row
        // keeps nothing of the previous organisation; an empty logo URL also falls back to the
        // default image.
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

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.iv_grab: {
                // The dialog is attached to the foreground activity, and its negative button has
                // no listener.
                AlertDialogBuilder dialog = new AlertDialogBuilder(BaseActivity.getForegroundActivity()).build()
                        .setTitle("立即抢单").setNegativeButton("再看看", null);
                // Bidding loads get a price input limited to 7 characters of the digits allowed by
                // the resource; fixed-price loads only ask for confirmation.
                if (quoteType == 1) {
                    dialog.setInput("请输入您的竞标价", UiUtils.getString(R.string.quote_type_bidding_digits)).setMaxLength(7);

                } else {
                    dialog.setMessage("确定要抢吗？手快有，手慢无！");
                }
                // The confirm listener gets this holder and the dialog, so it can read the row
                // fields and the typed price.
                dialog.setPositiveButton("马上抢", new GrabClickListener(this, dialog)).show();
            }

        }

    }

}
