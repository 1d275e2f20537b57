/*
 * Form for reporting container and seal numbers when loading (bizType 0) or unpacking photos when
 * unloading (bizType 1), for one or two containers with two photos each. Photos picked through
 * DialogHelper.showImagePicker come back in onActivityResult, are copied to a file per goods and
 * slot, and are shown. validateInput checks the numbers and photo count before submit, which takes
 * one of three paths. Unloading uploads each photo and then signs. Loading without photos submits
 * at once. Loading with photos submits first, then resubmits with the photo URLs.
 * saveToUploadQueue stores the report with local paths in preferences and closes the screen.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.params.UploadContainerInfoParams;
import com.lornevio.driver_app.bean.params.UploadQueue;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.util.FileUtils;
import com.lornevio.driver_app.util.ImageUtils;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.NetworkUtil;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 上传柜号信息（装货）或拆箱图片（卸货）
 */
public class ReportCabinetActivity extends BaseActivity implements View.OnClickListener {

    EditText containerNo1Input;
    EditText containerNo2Input;
    EditText sealNo1Input;
    EditText sealNo2Input;
    private ImageView packingPic1Image;
    private ImageView unpackingPic1Image;
    private ImageView packingPic2Image;
    private ImageView unpackingPic2Image;
    private LinearLayout box2Layout;
    private TextView orgNameView;
    private TextView goodsNameView;
    private Button submitButton;

    private GetGoodInfoDto.GoodInfo goodInfo;
    private String orgName;
    /**
     * 0 for loading, 1 for unloading. It picks the title, the submit path and whether photos are
     * required.
     */
    private int bizType;
    /**
     * 柜数，一车最多两个柜，每个柜两张照片
     */
    int eqNumber;
    /**
     * Set by validateInput and read by submit, so validation must run first. It counts only photos
     * of the containers in use.
     */
    int picCount;
    /**
     * Filled in submit, given photo URLs by PhotoUploadRunnable, and given local paths instead by
     * saveToUploadQueue.
     */
    UploadContainerInfoParams uploadParams;
    /**
     * 照片的本地路径，下标 1 到 4 依次对应 pic1 到 pic4
     */
    String packingPic1Path;
    String unpackingPic1Path;
    String packingPic2Path;
    String unpackingPic2Path;
    /**
     * A CabinetProgressHandler. Each PhotoUploadRunnable sends it one what = 1 message.
     */
    Handler uiHandler;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        goodInfo = intent.getParcelableExtra("goods_info");
        orgName = intent.getStringExtra("org_name");
        // Needs "goods_info" in the Intent. bizType, eqNumber and the prefilled fields all come
        // from it.
        bizType = goodInfo.getBizType();
        // Any count above 1 becomes 2, and anything else, 0 included, becomes 1: 3 gives 2 and 0
        // gives 1.
        eqNumber = goodInfo.getEqNumber() > 1 ? 2 : 1;
        uploadParams = new UploadContainerInfoParams();
        uiHandler = new CabinetProgressHandler(this);
    }

    @Override
    protected void initView() {
        // Reads bizType, goodInfo and orgName from initData, so initData must run before this.
        setContentView(R.layout.activity_report_cabinet);
        // 0表示装货，1表示卸货
        titleView.setText(bizType == 1 ? "上传拆箱图片" : "上传柜号信息");
        orgNameView = (TextView) findViewById(R.id.tv_orgname);
        goodsNameView = (TextView) findViewById(R.id.tv_goodsname);
        containerNo1Input = (EditText) findViewById(R.id.et_container_no1);
        sealNo1Input = (EditText) findViewById(R.id.et_seal_no1);
        containerNo2Input = (EditText) findViewById(R.id.et_container_no2);
        sealNo2Input = (EditText) findViewById(R.id.et_seal_no2);
        packingPic1Image = (ImageView) findViewById(R.id.iv_pic1);
        unpackingPic1Image = (ImageView) findViewById(R.id.iv_pic2);
        packingPic2Image = (ImageView) findViewById(R.id.iv_pic3);
        unpackingPic2Image = (ImageView) findViewById(R.id.iv_pic4);
        box2Layout = (LinearLayout) findViewById(R.id.ll_box2);
        submitButton = (Button) findViewById(R.id.btn_submit);

        orgNameView.setText(orgName);
        goodsNameView.setText(goodInfo.getGoodsName());
        // The second container block shows only when eqNumber is 2, matching the second pair of
        // photos.
        box2Layout.setVisibility(eqNumber == 2 ? View.VISIBLE : View.GONE);
        // 卸货时柜号、封号已在装货时填过
        containerNo1Input.setText(goodInfo.getCabinetNo1());
        sealNo1Input.setText(goodInfo.getSealerNo1());
        containerNo2Input.setText(goodInfo.getCabinetNo2());
        sealNo2Input.setText(goodInfo.getSealerNo2());
    }

    @Override
    protected void initListener() {
        leftButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        packingPic1Image.setOnClickListener(this);
        unpackingPic1Image.setOnClickListener(this);
        packingPic2Image.setOnClickListener(this);
        unpackingPic2Image.setOnClickListener(this);
        containerNo1Input.setOnFocusChangeListener(new CabinetNo1FocusListener(this));
        containerNo2Input.setOnFocusChangeListener(new CabinetNo2FocusListener(this));
    }

    /**
     * 柜号必填；照片要么不拍（装货且不要求拍照时），要么每个柜两张都拍
     */
    private boolean validateInput() {
        boolean isValid = false;
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Reset on each call, so repeated taps on submit do not add up.
        picCount = 0;
        String[] paths = {packingPic1Path, unpackingPic1Path, packingPic2Path, unpackingPic2Path};
        // Only the first eqNumber * 2 slots count. With one container, slots 3 and 4 are ignored,
        // so paths in slots 1 and 3 give picCount 1.
        for (int i = 0; i < eqNumber * 2; i++) {
            if (!StringUtils.isEmpty(paths[i])) {
                picCount++;
            }
        }
        // Photos become required as soon as any is taken. Loading with two containers and only
        // slots 1 and 2 filled (picCount 2, need 4) is rejected, while no photos at all passes
        // unless the goods require them.
        boolean picRequired = bizType == 1 || goodInfo.getPhotoRequire() == 1 || picCount > 0;

        if (StringUtils.isEmpty(containerNo1Input.getText().toString().trim())) {
            containerNo1Input.requestFocus();
            containerNo1Input.setError("请输入柜号");
            containerNo1Input.startAnimation(shake);
        } else if (eqNumber == 2 && StringUtils.isEmpty(containerNo2Input.getText().toString().trim())) {
            containerNo2Input.requestFocus();
            containerNo2Input.setError("请输入柜号");
            containerNo2Input.startAnimation(shake);
        } else if (picRequired && picCount < eqNumber * 2) {
            DialogHelper.showToast(this, "请拍齐每个货柜的两张照片");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Copies the form into uploadParams, opens the progress dialog and then branches on bizType
     * and picCount. It relies on the picCount from the validateInput call just before it.
     */
    private void submit() {
        uploadParams.setGoodsId(goodInfo.getGoodsId());
        uploadParams.setCapaId(goodInfo.getCapId());
        uploadParams.setContainerId1(containerNo1Input.getText().toString().trim());
        uploadParams.setSealer1(sealNo1Input.getText().toString().trim());
        // The second container's numbers are sent only when eqNumber is 2.
        if (eqNumber == 2) {
            uploadParams.setContainerId2(containerNo2Input.getText().toString().trim());
            uploadParams.setSealer2(sealNo2Input.getText().toString().trim());
        }
        DialogHelper.showProgress(UiUtils.getString(R.string.request_hint));
        if (bizType == 1) {
            // 卸货：先逐张上传照片，全部返回后 CabinetProgressHandler 调 signWithPhotos 签收
            for (int i = 1; i <= picCount; i++) {
                // After validation, unloading always has picCount equal to eqNumber * 2, so slots
                // 1 to 2 or 1 to 4 each get one runnable, and each runnable's constructor opens
                // its own progress dialog.
                ThreadPools.getDefaultPool().execute(new PhotoUploadRunnable(this, i, false));
            }
        } else if (picCount == 0) {
            // Loading with no photos runs a single submit on the pool, with no uploads.
            ThreadPools.getDefaultPool().execute(new CabinetSubmitRunnable(this));
        } else {
            // 装货：先提交柜号，成功后 CabinetSubmitResultTask 逐张上传照片，再由
            // resubmitWithPhotos 带 update=1 和照片地址重新提交
            new CabinetSubmitResultTask(this, uploadParams.toBodyParamsEntity()).send();
        }
    }

    /**
     * 全部照片上传成功后由 CabinetProgressHandler 调用（装货）：提交柜号信息和照片地址
     */
    final void resubmitWithPhotos() {
        // The same runnable as the no-photo path, but uploadParams now holds the photo URLs.
        ThreadPools.getDefaultPool().execute(new CabinetSubmitRunnable(this));
    }

    /**
     * 全部照片上传成功后由 CabinetProgressHandler 调用（卸货）：签收柜号信息
     */
    final void signWithPhotos() {
        ThreadPools.getDefaultPool().execute(new CabinetSignRunnable(this));
    }

    /**
     * 在工作线程里调用
     */
    final boolean checkNetwork() {
        // When offline, the dialog is dismissed and CabinetNoNetworkTask is posted to the UI
        // thread. The false return is what callers stop on.
        boolean isConnected = NetworkUtil.isNetworkAvailable(this);
        if (!isConnected) {
            DialogHelper.dismissProgress();
            UiUtils.runOnUiThread(new CabinetNoNetworkTask());
        }
        return isConnected;
    }

    /**
     * 上传失败时存入上传队列，由上传队列页或 Wi-Fi 下的自动上传补传
     */
    final void saveToUploadQueue() {
        // 队列里存本地照片路径，补传时再逐张上传
        uploadParams.setPic1(packingPic1Path);
        uploadParams.setPic2(unpackingPic1Path);
        uploadParams.setPic3(packingPic2Path);
        uploadParams.setPic4(unpackingPic2Path);
        // The queue entry keeps goodInfo and orgName, the same inputs this screen needs in
        // initData.
        UploadQueue uploadQueue = new UploadQueue();
        uploadQueue.setGoodInfo(goodInfo);
        uploadQueue.setParams(uploadParams);
        uploadQueue.setOrgName(orgName);
        // The queue is one preferences string of JSON entries, each preceded by "#": an empty
        // queue becomes "#{...}", and a second failure gives "#{...}#{...}".
        String queueString = PrefsUtils.getString("user_id" + "upload_queue", "");
        PrefsUtils.putString("user_id" + "upload_queue", queueString + "#" + JsonUtils.toJson(uploadQueue));
        DialogHelper.dismissProgress();
        DialogHelper.showToast(this, "上传失败，已存入上传队列");
        // The screen closes once the report is in the queue.
        finish();
    }

    private void showPhoto(int index, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes a quarter of the width and height, about 1/16 of the pixels, for
        // the preview only. The copied file is untouched.
        options.inSampleSize = 4;
        // The path set here is what validateInput, the uploads and saveToUploadQueue read later.
        switch (index) {
            case 1:
                packingPic1Path = path;
                packingPic1Image.setImageBitmap(BitmapFactory.decodeFile(path, options));
                break;
            case 2:
                unpackingPic1Path = path;
                unpackingPic1Image.setImageBitmap(BitmapFactory.decodeFile(path, options));
                break;
            case 3:
                packingPic2Path = path;
                packingPic2Image.setImageBitmap(BitmapFactory.decodeFile(path, options));
                break;
            case 4:
                unpackingPic2Path = path;
                unpackingPic2Image.setImageBitmap(BitmapFactory.decodeFile(path, options));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DialogHelper.showImagePicker(index)：相册 310+index，拍照 300+index
        if (resultCode == RESULT_OK) {
            String srcPath = null;
            int index = 0;
            // Gallery codes 311 to 314 and camera codes 301 to 304 both map to slots 1 to 4: 313
            // gives slot 3. Any other code leaves index 0 and the result is ignored.
            if (requestCode > 310 && requestCode <= 314) { // 相册
                index = requestCode - 310;
                Uri uri = data == null ? null : data.getData();
                if (uri != null) {
                    srcPath = ImageUtils.getPathFromUri(this, uri);
                }
            } else if (requestCode > 300 && requestCode <= 304) { // 拍照
                index = requestCode - 300;
                // A camera result is read from the shared temp path, not from data.
                srcPath = FileUtils.getTempImagePath();
            }
            if (index > 0) {
                if (StringUtils.isEmpty(srcPath)) {
                    LogUtils.debug("获取图片失败");
                } else {
                    // 每张照片复制成自己的文件，上传队列以后还要读它
                    String path = FileUtils.getImagesDir() + "cabinet_" + goodInfo.getGoodsId() + "_" + index + ".jpg";
                    // The name depends only on goods id and slot, so retaking a photo for the same
                    // slot reuses the same file name.
                    FileUtils.copyFile(srcPath, path, false);
                    showPhoto(index, path);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic1:
                DialogHelper.showImagePicker(1);
                break;
            case R.id.iv_pic2:
                DialogHelper.showImagePicker(2);
                break;
            case R.id.iv_pic3:
                DialogHelper.showImagePicker(3);
                break;
            case R.id.iv_pic4:
                DialogHelper.showImagePicker(4);
                break;
            case R.id.btn_submit:
                // submit runs only after validateInput has accepted the form and set picCount.
                if (validateInput()) {
                    submit();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
