/*
 * Row for one pending upload in a queue list. bindData takes three parts from the UploadQueue: the
 * goods record for the order details, the organisation name, and the upload params carrying up to
 * four picture strings. The business type picks the icon and the time-row title; the pictures are
 * compacted so empty ones leave no gap, then loaded through a PictureLoader into as many slots as
 * there are pictures.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.image.PictureLoader;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.params.UploadContainerInfoParams;
import com.lornevio.driver_app.bean.params.UploadQueue;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 待上传项
 */

public class UploadItemHolder extends BaseHolder<UploadQueue> {

    private TextView shipCompanyView;
    private TextView eqTypeView;
    private TextView handlingLocationView;
    private TextView dockNameView;
    private TextView feeView;
    private TextView orgNameView;
    private TextView handlingTimeView;
    private TextView handlingTimeNameView;
    private ImageView bizTypeIconView;
    /**
     * The four picture slots; bindData switches the visibility of the last three and loads images
     * into them.
     */
    private ImageView packingImg1View;
    private ImageView unpackingImg1View;
    private ImageView packingImg2View;
    private ImageView unpackingImg2View;

    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.ui_upload_item);
        shipCompanyView = (TextView) view.findViewById(R.id.tv_shipcompany);
        handlingLocationView = (TextView) view.findViewById(R.id.tv_handlinglocation);
        orgNameView = (TextView) view.findViewById(R.id.tv_org_name);
        feeView = (TextView) view.findViewById(R.id.tv_fee);
        eqTypeView = (TextView) view.findViewById(R.id.tv_eqtype);
        handlingTimeView = (TextView) view.findViewById(R.id.tv_handlingtime);
        handlingTimeNameView = (TextView) view.findViewById(R.id.tv_handlingtime_name);
        dockNameView = (TextView) view.findViewById(R.id.tv_docksName);
        bizTypeIconView = (ImageView) view.findViewById(R.id.iv_biztype);
        packingImg1View = (ImageView) view.findViewById(R.id.iv_upload_packing_img1);
        unpackingImg1View = (ImageView) view.findViewById(R.id.iv_upload_unpacking_img1);
        packingImg2View = (ImageView) view.findViewById(R.id.iv_upload_packing_img2);
        unpackingImg2View = (ImageView) view.findViewById(R.id.iv_upload_unpacking_img2);
        return view;
    }

    @Override
    public void bindData() {
        // Both goodInfo and params are dereferenced below, so the queue item must carry them.
        UploadQueue data = getData();
        UploadContainerInfoParams params = data.getParams();
        GetGoodInfoDto.GoodInfo goodInfo = data.getGoodInfo();
        String orgName = data.getOrgName();
        // 业务类型
        if (goodInfo.getBizType() == 0) {
            // Code 0 shows the loading icon and title, 1 the unloading ones; other codes leave the
            // previous icon and title.
            bizTypeIconView.setImageDrawable(UiUtils.getDrawable(R.drawable.bg_dress));
            handlingTimeNameView.setText("装货时间:");
        } else if (goodInfo.getBizType() == 1) {
            bizTypeIconView.setImageDrawable(UiUtils.getDrawable(R.drawable.bg_unload));
            handlingTimeNameView.setText("卸货时间:");
        }
        shipCompanyView.setText(goodInfo.getShipCompany());
        handlingLocationView.setText(goodInfo.getHandlingLocation());
        orgNameView.setText(orgName);
        // Unlike the base information panel, the fee here has no bidding case and is always shown
        // as a price, e.g. 120 gives "120元".
        feeView.setText(goodInfo.getFee() + "元");
        // Suffix for the container size; it stays empty for unknown types, so eqNumber 3 with type
        // 0 reads just "3", and with type 2 "3 x 40GP".
        String eqStr = "";
        if (goodInfo.getEqType() == 1) {
            eqStr = " x 20GP";
        } else if (goodInfo.getEqType() == 2) {
            eqStr = " x 40GP";
        }
        eqTypeView.setText(goodInfo.getEqNumber() + eqStr);
        handlingTimeView.setText(goodInfo.getHandlingTime());
        dockNameView.setText(goodInfo.getDockName());

        // 图片显示
        PictureLoader pictureLoader = new PictureLoader(UiUtils.getContext());
        String pic1 = params.getPic1();
        // Counts the non-empty pictures among pic1 to pic4, so imgCount ranges from 0 to 4, and
        // gathers them in order into pics.
        String[] pics = new String[4];
        int imgCount = 0;
        if (!StringUtils.isEmpty(pic1)) {
            // The post-increment stores into the next free slot and then counts it, so pictures
            // keep their order with no holes.
            pics[imgCount++] = pic1;
        }
        String pic2 = params.getPic2();
        if (!StringUtils.isEmpty(pic2)) {
            // Example: pic1 empty and pic2 "a" put "a" in pics[0] and raise imgCount to 1.
            pics[imgCount++] = pic2;
        }
        String pic3 = params.getPic3();
        if (!StringUtils.isEmpty(pic3)) {
            pics[imgCount++] = pic3;
        }
        String pic4 = params.getPic4();
        if (!StringUtils.isEmpty(pic4)) {
            pics[imgCount++] = pic4;
        }
        // The count decides how many slots are visible. Slot order is packing 1, unpacking 1,
        // packing 2, unpacking 2, and slot n shows the n-th non-empty picture (with 4, picN). Unused
        // slots are INVISIBLE rather than GONE, so they still take up their space. packingImg1View's
        // visibility is never changed here; with imgCount 0 it shows the default image, so a
        // reused row keeps no earlier picture.
        switch (imgCount) {
            case 0:
                unpackingImg1View.setVisibility(View.INVISIBLE);
                packingImg2View.setVisibility(View.INVISIBLE);
                unpackingImg2View.setVisibility(View.INVISIBLE);
                packingImg1View.setImageDrawable(UiUtils.getDrawable(R.drawable.ic_default_img));
                break;
            case 1:
                unpackingImg1View.setVisibility(View.INVISIBLE);
                packingImg2View.setVisibility(View.INVISIBLE);
                unpackingImg2View.setVisibility(View.INVISIBLE);
                // Loads through the PictureLoader built on each bind, which uses the app context
                // from UiUtils.
                pictureLoader.load(packingImg1View,pics[0]);
                break;
            case 2:
                // Slots needed now are set VISIBLE again, because an earlier bind of this reused
                // row may have hidden them.
                unpackingImg1View.setVisibility(View.VISIBLE);
                packingImg2View.setVisibility(View.INVISIBLE);
                unpackingImg2View.setVisibility(View.INVISIBLE);
                pictureLoader.load(packingImg1View,pics[0]);
                // With pic1 "a", pic2 empty, pic3 "b" and pic4 empty, this case loads "a" into
                // packing 1 and "b" into unpacking 1.
                pictureLoader.load(unpackingImg1View,pics[1]);
                break;
            case 3:
                unpackingImg1View.setVisibility(View.VISIBLE);
                packingImg2View.setVisibility(View.VISIBLE);
                unpackingImg2View.setVisibility(View.INVISIBLE);
                pictureLoader.load(packingImg1View,pics[0]);
                pictureLoader.load(unpackingImg1View,pics[1]);
                // Example: only pic4 empty gives pics[0] to pics[2] equal to pic1 to pic3, loaded
                // into packing 1, unpacking 1 and packing 2.
                pictureLoader.load(packingImg2View,pics[2]);
                break;
            case 4:
                unpackingImg1View.setVisibility(View.VISIBLE);
                packingImg2View.setVisibility(View.VISIBLE);
                unpackingImg2View.setVisibility(View.VISIBLE);
                // With all four present each pics[i] equals pic(i+1), so reading pic1 to pic4
                // directly loads the same strings.
                pictureLoader.load(packingImg1View,pic1);
                pictureLoader.load(unpackingImg1View,pic2);
                pictureLoader.load(packingImg2View,pic3);
                pictureLoader.load(unpackingImg2View,pic4);
                break;
        }
    }
}
