/*
 * Shows one accepted order to the driver. It loads the goods record and the issuing organisation's
 * record, inflates the detail layout, and fills it with labels chosen from the numeric codes in
 * those records. loadData fetches the goods record first and the organisation record only if the
 * goods record arrived. buildView finds every widget, wires the clicks and then fills the widgets,
 * so it relies on both records being non-null. initData reads goods_id and org_id from the
 * launching intent, and loadData needs them. Clicks reuse that same intent to open the report,
 * picture viewer and cancel screens, and a RESULT_OK reply to request code 20 rebuilds the whole
 * page through initView.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.request.GetGoodInfoRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;

public class CurrentOrderActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView orgNameView;
    private TextView authLevelView;
    private TextView askNumView;
    private TextView guaranteeFeeView;
    private ImageView logoView;
    private TextView shipCompanyView;
    private TextView feeView;
    private TextView handlingLocationView;
    private TextView balanceTypeView;
    private TextView portAreaView;
    private TextView eqTypeView;
    private TextView goodsNameView;
    private TextView photoRequireView;
    private TextView handlingTimeView;
    private TextView memo1View;
    private TextView statusView;
    private TextView addressView;
    private TextView contactView;
    private TextView contactNameView;
    private TextView phoneView;
    private TextView waybillNoView;
    private TextView contactPhoneView;
    private TextView shipNameView;
    private TextView voyageNoView;
    private LinearLayout arriveLayout;
    private LinearLayout statusLayout;
    private LinearLayout addressLayout;
    private LinearLayout memo1Layout;
    private LinearLayout submitLayout;
    private Button submitButton;
    private Button cancelOrderButton;
    private Button assessButton;
    private LoadingPageLayout contentView;
    private TextView arrivalTimeView;
    private LinearLayout boxInfoLayout;
    private TextView cabinetNo1View;
    private TextView cabinetNo2View;
    private TextView sealerNo1View;
    private TextView sealerNo2View;
    private LinearLayout box1Layout;
    private LinearLayout box2Layout;
    private LinearLayout sealerNo1Layout;
    private LinearLayout sealerNo2Layout;
    private TextView showPicView;
    /**
     * Picture URLs for the picture viewer, sent under image_urls. fillOrderInfo builds this list
     * only when at least one cabinet number is present.
     */
    private ArrayList<String> picUrls;
    private TextView handlingLocationNameView;
    private TextView handlingTimeNameView;
    private TextView addressNameView;
    private TextView memoNameView;
    private TextView cabinetNo1NameView;
    private TextView cabinetNo2NameView;
    private TextView sealerNo1NameView;
    private TextView sealerNo2NameView;
    /**
     * The launching intent, kept so onClick can re-target it at other activities. Every extra put
     * on it stays on it for each later launch.
     */
    private Intent intent;
    private GetOrgInfoDto.OrgInfo orgInfo;
    private GetGoodInfoDto.GoodInfo goodInfo;
    /**
     * Ids read from the launching intent, -99 when the extra is absent. loadData passes them to
     * the goods and organisation requests.
     */
    private int goodsId;
    private int orgId;

    /**
     * Returns ERROR if either request yields null and SUCCEED only when both records are present.
     * The organisation request is not made at all when the goods request fails.
     */
    final PageState loadData() {
        goodInfo = new GetGoodInfoRequest(goodsId).load();
        if (goodInfo == null) {
            return PageState.ERROR;
        } else {
            orgInfo = new GetOrgInfoRequest(orgId).load();
            return orgInfo == null ? PageState.ERROR : PageState.SUCCEED;
        }
    }

    /**
     * Every widget lookup must finish before fillOrderInfo runs, because fillOrderInfo writes to
     * all of them. fillOrderInfo also dereferences goodInfo and orgInfo, so this method is only
     * usable after loadData returned SUCCEED.
     */
    final View buildView() {
        View view = UiUtils.inflate(R.layout.activity_current_order);
        logoView = (ImageView) view.findViewById(R.id.iv_logo);
        orgNameView = (TextView) view.findViewById(R.id.tv_orgname);
        authLevelView = (TextView) view.findViewById(R.id.tv_authlevel);
        askNumView = (TextView) view.findViewById(R.id.tv_asknum);
        guaranteeFeeView = (TextView) view.findViewById(R.id.tv_guaranteefee);
        shipCompanyView = (TextView) view.findViewById(R.id.tv_shipcompany);
        feeView = (TextView) view.findViewById(R.id.tv_fee);
        handlingLocationView = (TextView) view
                .findViewById(R.id.tv_handlinglocation);
        balanceTypeView = (TextView) view.findViewById(R.id.tv_balancetype);
        portAreaView = (TextView) view.findViewById(R.id.tv_portarea);
        eqTypeView = (TextView) view.findViewById(R.id.tv_eqtype);
        goodsNameView = (TextView) view.findViewById(R.id.tv_goodsname);
        photoRequireView = (TextView) view.findViewById(R.id.tv_photorequire);
        handlingTimeView = (TextView) view.findViewById(R.id.tv_handlingtime);
        memo1View = (TextView) view.findViewById(R.id.tv_memo1);
        statusView = (TextView) view.findViewById(R.id.tv_status);
        addressView = (TextView) view.findViewById(R.id.tv_address);
        arrivalTimeView = (TextView) view.findViewById(R.id.tv_arrivaltime);
        handlingLocationNameView = (TextView) view
                .findViewById(R.id.tv_handlinglocation_name);
        handlingTimeNameView = (TextView) view
                .findViewById(R.id.tv_handlingtime_name);
        addressNameView = (TextView) view.findViewById(R.id.tv_address_name);
        memoNameView = (TextView) view.findViewById(R.id.tv_memo_name1);
        arriveLayout = (LinearLayout) view.findViewById(R.id.ll_arrive);
        statusLayout = (LinearLayout) view.findViewById(R.id.ll_status);
        addressLayout = (LinearLayout) view.findViewById(R.id.ll_address);
        memo1Layout = (LinearLayout) view.findViewById(R.id.ll_memo1);
        submitLayout = (LinearLayout) view.findViewById(R.id.ll_submit);
        // The status and address rows are forced visible whatever the layout declares. The
        // arrival, memo, box and picture rows are toggled later from the data.
        statusLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
        contactView = (TextView) view.findViewById(R.id.tv_contact);
        contactNameView = (TextView) view.findViewById(R.id.tv_contact_name);
        phoneView = (TextView) view.findViewById(R.id.tv_phone);
        waybillNoView = (TextView) view.findViewById(R.id.tv_waybillno);
        contactPhoneView = (TextView) view
                .findViewById(R.id.tv_contact_phone);
        shipNameView = (TextView) view.findViewById(R.id.tv_shipname);
        voyageNoView = (TextView) view.findViewById(R.id.tv_voyageno);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        cancelOrderButton = (Button) view.findViewById(R.id.btn_cancel_order);
        assessButton = (Button) view.findViewById(R.id.btn_assess);
        boxInfoLayout = (LinearLayout) view.findViewById(R.id.ll_box_info);
        box1Layout = (LinearLayout) view.findViewById(R.id.ll_box1);
        box2Layout = (LinearLayout) view.findViewById(R.id.ll_box2);
        sealerNo1Layout = (LinearLayout) view.findViewById(R.id.ll_sealerNo1);
        sealerNo2Layout = (LinearLayout) view.findViewById(R.id.ll_sealerNo2);
        showPicView = (TextView) view.findViewById(R.id.tv_show_pic);
        cabinetNo1View = (TextView) view.findViewById(R.id.tv_cabinetNo1);
        sealerNo1View = (TextView) view.findViewById(R.id.tv_sealerNo1);
        cabinetNo2View = (TextView) view.findViewById(R.id.tv_cabinetNo2);
        sealerNo2View = (TextView) view.findViewById(R.id.tv_sealerNo2);
        cabinetNo1NameView = (TextView) view
                .findViewById(R.id.tv_cabinetNo1_name);
        cabinetNo2NameView = (TextView) view
                .findViewById(R.id.tv_cabinetNo2_name);
        sealerNo1NameView = (TextView) view
                .findViewById(R.id.tv_sealerNo1_name);
        sealerNo2NameView = (TextView) view
                .findViewById(R.id.tv_sealerNo2_name);
        bindClickListeners();
        fillOrderInfo();
        return view;
    }

    /**
     * All four clickable views route to this activity's onClick, which tells them apart by view
     * id.
     */
    private void bindClickListeners() {
        submitButton.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
        assessButton.setOnClickListener(this);
        showPicView.setOnClickListener(this);
    }

    private void fillOrderInfo() {
        // Status -3 marks a terminated order and status 2 a pending cancellation. Both hide the
        // submit button and lock the cancel button with an explanatory caption. Any other status
        // leaves the buttons as the layout defines them.
        switch (goodInfo.getStatus()) {
            case -3:
                titleView.setText("历史订单");
                submitButton.setVisibility(View.GONE);
                cancelOrderButton.setEnabled(false);
                cancelOrderButton.setText("已解约");
                break;
            case 2:
                submitButton.setVisibility(View.GONE);
                cancelOrderButton.setEnabled(false);
                cancelOrderButton.setText("解约申请中，请等待合作方确认");
                break;
        }
        // An uploaded order (isUpload 1) hides the whole submit area and is titled as history,
        // regardless of its status.
        if (goodInfo.getIsUpload() == 1) {
            titleView.setText("历史订单");
            submitLayout.setVisibility(View.GONE);
        }
        // 填充认领单位信息
        ImageLoader.display(logoView, orgInfo.getLogo());
        orgNameView.setText(orgInfo.getOrgName());
        // 认证等级
        if (orgInfo.getAuthLevel() == 0) {
            authLevelView.setText(" 未认证");
        } else if (orgInfo.getAuthLevel() == 1) {
            authLevelView.setText(" 一级认证商家");
        } else if (orgInfo.getAuthLevel() == 2) {
            authLevelView.setText("二级认证商家");
        }
        // 运费担保
        // 运费担保：0运费无担保、1有担保
        if (orgInfo.getGuaranteeFee() == 0) {
            guaranteeFeeView.setText("无运费担保");
        } else if (orgInfo.getGuaranteeFee() == 1) {
            guaranteeFeeView.setText("有运费担保");
        }
        // 填充货物信息
        askNumView.setText(goodInfo.getAskNum() + "人抢单");
        shipCompanyView.setText(goodInfo.getShipCompany());
        feeView.setText(goodInfo.getFee() + "元");
        handlingLocationView.setText(goodInfo.getHandlingLocation());
        // 结算方式：0现金、1月结、2票结
        if (goodInfo.getBalanceType() == 0) {
            balanceTypeView.setText("现金");
        } else if (goodInfo.getBalanceType() == 1) {
            balanceTypeView.setText("月结");
        } else if (goodInfo.getBalanceType() == 2) {
            balanceTypeView.setText("票结");
        }
        portAreaView.setText(goodInfo.getDockName());
        // The container size code becomes a suffix on the count. For example, eqNumber 2 with
        // eqType 2 gives "2 x 40GP", and any other eqType shows the bare count "2".
        String eqTypeSuffix = "";
        if (goodInfo.getEqType() == 1) {
            eqTypeSuffix = " x 20GP";
        } else if (goodInfo.getEqType() == 2) {
            eqTypeSuffix = " x 40GP";
        }
        eqTypeView.setText(goodInfo.getEqNumber() + eqTypeSuffix);
        goodsNameView.setText(goodInfo.getGoodsName());
        // 装箱拍照要求，（1，必须拍照，2否）
        if (goodInfo.getPhotoRequire() == 1) {
            photoRequireView.setText("装箱拍照");
        } else if (goodInfo.getPhotoRequire() == 2) {
            photoRequireView.setText("否");
        }
        handlingTimeView.setText(goodInfo.getHandlingTime());
        // 填充货物状态提示信息区
        if (StringUtils.isEmpty(goodInfo.getArrivalTime())) {
            arriveLayout.setVisibility(View.GONE);
        } else {
            arriveLayout.setVisibility(View.VISIBLE);
            arrivalTimeView.setText(goodInfo.getArrivalTime());
        }
        // 填充联系信息区
        // 0表示装货，1表示卸货
        if (goodInfo.getBizType() == 0) {
            statusView.setText("装货");
            contactNameView.setText("装货联系人:");
            handlingLocationNameView.setText("装货区域:");
            handlingTimeNameView.setText("装货时间:");
            addressNameView.setText("装货地址:");
            memoNameView.setText("装货说明:");
            cabinetNo1NameView.setText("装货货柜1:");
            cabinetNo2NameView.setText("装货货柜2:");
            sealerNo1NameView.setText("装货封号1:");
            sealerNo2NameView.setText("装货封号2:");
        } else if (goodInfo.getBizType() == 1) {
            statusView.setText("卸货");
            submitButton.setText("上传拆箱图片");
            contactNameView.setText("卸货联系人:");
            handlingLocationNameView.setText("卸货区域:");
            handlingTimeNameView.setText("卸货时间:");
            addressNameView.setText("卸货地址:");
            memoNameView.setText("卸货说明:");
            cabinetNo1NameView.setText("卸货货柜1:");
            cabinetNo2NameView.setText("卸货货柜2:");
            sealerNo1NameView.setText("卸货封号1:");
            sealerNo2NameView.setText("卸货封号2:");
        }
        // 填充货柜信息
        if (!StringUtils.isEmpty(goodInfo.getCabinetNo1())
                || !StringUtils.isEmpty(goodInfo.getCabinetNo2())) {
            boxInfoLayout.setVisibility(View.VISIBLE);
            cabinetNo1View.setText(goodInfo.getCabinetNo1());
            cabinetNo2View.setText(goodInfo.getCabinetNo2());
            sealerNo1View.setText(goodInfo.getSealerNo1());
            sealerNo2View.setText(goodInfo.getSealerNo2());
            box1Layout.setVisibility(StringUtils.isEmpty(goodInfo
                    .getCabinetNo1()) ? View.GONE : View.VISIBLE);
            box2Layout.setVisibility(StringUtils.isEmpty(goodInfo
                    .getCabinetNo2()) ? View.GONE : View.VISIBLE);
            sealerNo1Layout.setVisibility(StringUtils.isEmpty(goodInfo
                    .getSealerNo1()) ? View.GONE : View.VISIBLE);
            sealerNo2Layout.setVisibility(StringUtils.isEmpty(goodInfo
                    .getSealerNo2()) ? View.GONE : View.VISIBLE);
            // Pictures are collected in a fixed order, skipping empty ones: cabinet 1 before
            // cabinet 2, and the first picture before the second. With only cabinet 1's second
            // picture and cabinet 2's first picture set, the list has two entries and index 0 is
            // cabinet 1's second picture. The link is hidden when no picture exists.
            picUrls = new ArrayList<String>();
            if (!StringUtils.isEmpty(goodInfo.getCabinetNo1Pic1())) {
                picUrls.add(goodInfo.getCabinetNo1Pic1());
            }
            if (!StringUtils.isEmpty(goodInfo.getCabinetNo1Pic2())) {
                picUrls.add(goodInfo.getCabinetNo1Pic2());
            }
            if (!StringUtils.isEmpty(goodInfo.getCabinetNo2Pic1())) {
                picUrls.add(goodInfo.getCabinetNo2Pic1());
            }
            if (!StringUtils.isEmpty(goodInfo.getCabinetNo2Pic2())) {
                picUrls.add(goodInfo.getCabinetNo2Pic2());
            }
            showPicView.setVisibility(picUrls.size() == 0 ? View.GONE
                    : View.VISIBLE);
        }
        addressView.setText(goodInfo.getAddress());
        // The memo row follows the same rule as the arrival row: it is hidden when the memo is
        // empty and shown with the text otherwise.
        if (StringUtils.isEmpty(goodInfo.getMemo())) {
            memo1Layout.setVisibility(View.GONE);
        } else {
            memo1Layout.setVisibility(View.VISIBLE);
            memo1View.setText(goodInfo.getMemo());
        }
        contactView.setText(goodInfo.getHandlingContact());
        phoneView.setText(goodInfo.getContactPhone());
        waybillNoView.setText(goodInfo.getWaybillNo());
        contactPhoneView.setText(goodInfo.getContactTel());
        shipNameView.setText(goodInfo.getShipName());
        voyageNoView.setText(goodInfo.getVoyageNo());
    }

    @Override
    protected void initView() {
        // A fresh paged view is created and loaded on each call, so calling this again from
        // onActivityResult replaces the old widgets and refetches both records.
        contentView = new CurrentOrderPagedView(this, this);
        setContentView(contentView);
        contentView.load();
    }

    @Override
    protected void initData() {
        titleView.setText(UiUtils.getString(R.string.operating_order));
        leftButton.setOnClickListener(this);
        intent = getIntent();
        // Marks the message that opened this screen as read when the is_readed extra is true,
        // keyed by the msg_degist extra.
        if (intent.getBooleanExtra("is_readed", false)) {
            new MessageDao().markRead(intent.getStringExtra("msg_degist"));
        }
        goodsId = intent.getIntExtra("goods_id", -99);
        orgId = intent.getIntExtra("org_id", -99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 is used for both the report screen and the cancellation screen, so
        // RESULT_OK from either one reloads the page.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            initView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The goods record and organisation name are added to the launching intent, which
                // is then re-targeted. The report screen therefore also receives every extra the
                // intent already carried, such as goods_id and org_id.
                intent.putExtra("goods_info", goodInfo);
                intent.putExtra("org_name", orgInfo.getOrgName());
                startActivityForResult(
                        intent.setClass(CurrentOrderActivity.this,
                                ReportCabinetActivity.class), 20);
                break;
            case R.id.tv_show_pic:
                // Opens the viewer at the first collected picture.
                intent.setClass(CurrentOrderActivity.this,
                        ImagePagerActivity.class);
                intent.putExtra("image_urls", picUrls);
                intent.putExtra("image_index", 0);
                startActivity(intent);
                break;
            case R.id.btn_cancel_order:
                // goods_id is put back explicitly, together with the capId of the goods record,
                // for the cancellation screen started with request code 20.
                intent.putExtra("goods_id", goodsId);
                intent.putExtra("cap_id", goodInfo.getCapId());
                startActivityForResult(
                        intent.setClass(CurrentOrderActivity.this,
                                CancleApplyActivity.class), 20);
                break;
            case R.id.btn_assess:
                // Unlike the other targets, this opens the screen with a fresh intent that carries
                // no extras.
                UiUtils.openActivity(new Intent(CurrentOrderActivity.this,
                        AssessCompanyActivity.class));
                break;
            // The title bar's left button, registered in initData, closes the screen.
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
