/*
 * Shows one company-binding row: the company name is looked up by the item's org id, and the two
 * buttons' visibility and label follow the item's review status.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetBindTypeDto;
import com.lornevio.driver_app.dao.OrgDao;
import com.lornevio.driver_app.util.UiUtils;

public class BindCompanyHolder extends BaseHolder<GetBindTypeDto.GetBindTypeInfo> implements View.OnClickListener {

    private TextView companyView;
    private Button submitButton;
    private Button cancelButton;
    private GetBindTypeDto.GetBindTypeInfo bindInfo;

    @Override
    protected View createView() {
        View root = UiUtils.inflate(R.layout.ui_bind_company);
        companyView = (TextView) root.findViewById(R.id.tv_shipping_company);
        submitButton = (Button) root.findViewById(R.id.btn_submit);
        cancelButton = (Button) root.findViewById(R.id.btn_cancle);

        return root;
    }

    @Override
    public void bindData() {
        // Both buttons get this holder as their listener on every bind, and onClick tells them
        // apart by view id.
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bindInfo = getData();
        int orgId = bindInfo.getOrgId();
        OrgDao dao = new OrgDao();
        // The name comes from a new OrgDao query on each bind, so a row shown again for the same
        // item queries again.
        String orgName = dao.findOrgName(orgId);
        companyView.setText(orgName);
        // Status -1 shows both buttons with a resubmit label, 0 hides cancel and labels submit as
        // cancelling the request, and 1 hides cancel and labels submit as unbinding; any other
        // status leaves the buttons as an earlier bind set them, because holders are reused.
        switch (bindInfo.getAuthStatus()) {
            case -1://审核不通过
                cancelButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText("重新提交");
                break;
            case 0://审核中
                cancelButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText("取消申请");
                break;
            case 1://审核通过
                cancelButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText("解绑");
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:

                break;
            case R.id.btn_submit:

                break;
        }

    }
}
