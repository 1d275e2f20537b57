/*
 * Edits and saves the driver's truck details. initData loads the option arrays and creates
 * truckParams with this activity registered as its Observer. initView binds the views, wires the
 * listeners and starts TruckInfoLoadTask. Clicking most rows clears the field errors and opens a
 * picker (action sheet, input dialog, dock picker or image picker) whose listener is given this
 * activity to fill the row. update runs when truckParams notifies its observers and shows the save
 * button; confirmExit treats that visible button as the sign of unsaved edits. Saving runs
 * validateInput, which copies the truck id and docks into truckParams and stops at the first empty
 * field, then starts TruckInfoRefreshTask with the body built from truckParams.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.params.SetTruckInfoParams;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.database.model.PersonalInfoEntity;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.FileUtils;
import com.lornevio.driver_app.util.ImageUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 车辆信息
 */
public class TruckInfoActivity extends BaseActivity implements View.OnClickListener, Observer {

    private LinearLayout truckPhoneLayout;
    private LinearLayout carryBoxLayout;
    private LinearLayout carLengthLayout;
    private LinearLayout loadLayout;
    private LinearLayout truckNoLayout;
    LinearLayout drivingLicenseLayout;
    LinearLayout vehiclePhotoLayout;
    private LinearLayout truckTypeLayout;

    TextView workPierView;
    private LinearLayout workPierLayout;

    String[] truckTypes; // 车辆类型选择
    /**
     * Filled from the truck_types array; truckTypes above comes from truck_type.
     */
    String[] carryBoxTypes; // 运载箱型选择
    String[] carLengths; // 车长选择
    String[] loadWeights; // 载重选择
    /**
     * Reset to an empty string each time the plate sheet opens.
     */
    String plateNumber; // 输入中的车牌号
    /**
     * Rebuilt from the province list each time the plate sheet opens.
     */
    List<String> plateKeys; // 车牌键盘当前的选项
    /**
     * Reassigned on every RESULT_OK in onActivityResult. The crop branches copy from it when the
     * crop result carries no URI.
     */
    private String photoPath = "";
    /**
     * One list shared by every single-choice sheet; it is cleared and refilled before each sheet
     * opens.
     */
    private List<String> selectionList;
    /**
     * Each camera branch crops from this one file, so every capture reuses the same path.
     */
    private File tempPhotoFile;
    ImageView driverLicenseImage;
    ImageView carPhotoImage;
    TextView drivingLicenseStatusView;
    TextView carPhotoStatusView;
    TextView truckTypeView;
    TextView carryBoxView;
    TextView carLengthView;
    TextView loadView;
    TextView truckNumView;
    /**
     * Created in initData; this activity is its only observer registered here.
     */
    SetTruckInfoParams truckParams;
    private TextView portView;
    TextView truckPhoneView;
    /**
     * Stays null until the dock picker returns. onClick sends an empty list to the picker in that
     * case.
     */
    ArrayList<Integer> dockNos;
    ArrayList<String> dockNames;

    private void initTruckInfo() {
        fetchTruckInfo();
    }

    /**
     * 获取车辆信息
     */
    final void fetchTruckInfo() {
        // The task is created with this activity and true and is not kept.
        new TruckInfoLoadTask(this, true);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        leftButton.setOnClickListener(this);
        truckPhoneLayout.setOnClickListener(this);
        carryBoxLayout.setOnClickListener(this);
        carLengthLayout.setOnClickListener(this);
        loadLayout.setOnClickListener(this);
        workPierLayout.setOnClickListener(this);
        truckNoLayout.setOnClickListener(this);
        drivingLicenseLayout.setOnClickListener(this);
        vehiclePhotoLayout.setOnClickListener(this);
        // rightView comes from BaseActivity; clicking it saves. It only appears once update has
        // run.
        rightView.setOnClickListener(this);
        truckTypeLayout.setOnClickListener(this);
    }

    /**
     * 退出之前询问用户是否保存修改
     */
    private void confirmExit() {
        // The save button's visibility is the unsaved-changes flag. It is hidden until update
        // runs, so with no edits the screen closes at once.
        if (rightView.getVisibility() == View.VISIBLE) {
            // The dialog cannot be cancelled, so the user must choose either save
            // (TruckInfoSaveListener) or discard (TruckInfoDiscardListener).
            new AlertDialogBuilder(this).build()
                    .setCancelable(false)
                    .setTitle("信息未保存")
                    .setMessage("您对车辆信息作了修改，但还未提交数据，您需要保存吗？")
                    .setPositiveButton("保存", new TruckInfoSaveListener(this))
                    .setNegativeButton("放弃", new TruckInfoDiscardListener(this))
                    .show();
        } else {
            finish();
        }
    }

    /**
     * 提交车辆信息
     */
    final void submitTruckInfo() {
        // When validation fails, nothing is sent; validateInput has already marked the failing
        // field.
        if (validateInput()) {
            new TruckInfoRefreshTask(this, truckParams.toBodyParamsEntity());
        }
    }

    /**
     * 效验用户输入合法性
     */
    final boolean validateInput() {
        // Stays false when no PersonalInfoEntity is found. In that case no field gets an error,
        // and submitTruckInfo silently does nothing.
        boolean isValid = false;
        // One animation instance is loaded and used on whichever field fails.
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        // 设置车辆信息
        PersonalInfoEntity entity = new PersonalInfoDao().find();
        if (entity != null) {
            int truckId = entity.getTruckId();
            // A stored id of -99 is sent as 0, and any other id goes through unchanged; for
            // example, 57 stays 57.
            truckParams.setTruckId(truckId == -99 ? 0 : truckId);

            // Fields are checked in a fixed order: work pier, phone, type, plate, box, length,
            // load. Only the first empty one gets focus, an error and the shake. For example, with
            // phone and load both empty, only phone is flagged.
            if (StringUtils.isEmpty(workPierView.getText().toString())) {
                workPierView.requestFocus();
                workPierView.setError("请填写作业码头");
                workPierView.startAnimation(shakeAnim);
            } else {
                // The docks are copied into truckParams before the later checks, so they are set
                // even when a later field fails.
                truckParams.setDockNos(dockNos);
                if (StringUtils.isEmpty(truckPhoneView.getText().toString())) {
                    truckPhoneView.requestFocus();
                    truckPhoneView.setError("请填写随车电话");
                    truckPhoneView.startAnimation(shakeAnim);
                } else if (StringUtils.isEmpty(truckTypeView.getText().toString())) {
                    truckTypeView.requestFocus();
                    truckTypeView.setError("请填写车辆类型");
                    truckTypeView.startAnimation(shakeAnim);
                } else if (StringUtils.isEmpty(truckNumView.getText().toString())) {
                    truckNumView.requestFocus();
                    truckNumView.setError("请填写车牌号");
                    truckNumView.startAnimation(shakeAnim);
                } else if (StringUtils.isEmpty(carryBoxView.getText().toString())) {
                    carryBoxView.requestFocus();
                    carryBoxView.setError("请填写运载箱型");
                    carryBoxView.startAnimation(shakeAnim);
                } else if (StringUtils.isEmpty(carLengthView.getText().toString())) {
                    carLengthView.requestFocus();
                    carLengthView.setError("请填写车长");
                    carLengthView.startAnimation(shakeAnim);
                } else if (StringUtils.isEmpty(loadView.getText().toString())) {
                    loadView.requestFocus();
                    loadView.setError("请填写载重");
                    loadView.startAnimation(shakeAnim);
                } else {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Called at the start of most edit clicks, so errors left by a failed validation disappear
     * once the user edits a field.
     */
    private void clearErrors() {
        portView.setError(null);
        truckPhoneView.setError(null);
        truckTypeView.setError(null);
        truckNumView.setError(null);
        carryBoxView.setError(null);
        carLengthView.setError(null);
        loadView.setError(null);
        workPierView.setError(null);
    }

    @Override
    protected void initView() {
        // The layout has to be set before any findViewById below can find its views.
        setContentView(R.layout.activity_truck_info);
        portView = (TextView) findViewById(R.id.tv_port);
        truckPhoneView = (TextView) findViewById(R.id.tv_truck_phone);
        truckNumView = (TextView) findViewById(R.id.tv_truck_num);
        carryBoxView = (TextView) findViewById(R.id.tv_carrying_box);
        carLengthView = (TextView) findViewById(R.id.tv_car_length);
        loadView = (TextView) findViewById(R.id.tv_load);
        drivingLicenseStatusView = (TextView) findViewById(R.id.tv_driver_license_auth);
        carPhotoStatusView = (TextView) findViewById(R.id.tv_vehicle_photo_auth);
        truckTypeView = (TextView) findViewById(R.id.tv_truck_type);
        workPierView = (TextView) findViewById(R.id.tv_work_pier);
        driverLicenseImage = (ImageView) findViewById(R.id.iv_driver_license);
        carPhotoImage = (ImageView) findViewById(R.id.iv_vehicle_photos);

        drivingLicenseLayout = (LinearLayout) findViewById(R.id.ll_driving_license);
        vehiclePhotoLayout = (LinearLayout) findViewById(R.id.ll_vehicle_photo);
        truckPhoneLayout = (LinearLayout) findViewById(R.id.ll_truck_phone);
        truckNoLayout = (LinearLayout) findViewById(R.id.ll_truckNo);
        carLengthLayout = (LinearLayout) findViewById(R.id.ll_car_length);
        loadLayout = (LinearLayout) findViewById(R.id.ll_load);
        carryBoxLayout = (LinearLayout) findViewById(R.id.ll_carry_box);
        truckTypeLayout = (LinearLayout) findViewById(R.id.ll_truck_type);
        workPierLayout = (LinearLayout) findViewById(R.id.ll_work_pier);

        titleView.setText(UiUtils.getString(R.string.car_info));
        leftButton.setVisibility(View.VISIBLE);
        // Listeners are wired before the load task starts.
        setListeners();
        initTruckInfo();
    }

    @Override
    protected void initData() {
        carryBoxTypes = UiUtils.getResources().getStringArray(R.array.truck_types);
        truckParams = new SetTruckInfoParams();
        // Registration is what makes update run, and so the save button appear, when truckParams
        // notifies observers.
        truckParams.addObserver(this);
        selectionList = new ArrayList<String>();
        dockNames = new ArrayList<String>();
        carLengths = UiUtils.getResources().getStringArray(R.array.car_length);
        loadWeights = UiUtils.getResources().getStringArray(R.array.load);
        truckTypes = UiUtils.getResources().getStringArray(R.array.truck_type);
        // A single temp.jpg in the image directory serves as the camera target.
        tempPhotoFile = new File(FileUtils.getImageDir(), "temp.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // Reset before branching; the 323 and 329 branches use this value when the crop result
            // has no URI.
            photoPath = FileUtils.getPhotoPath();

            // There are two chains: 313 and 303 crop into request 323, which leads to the driving
            // licence upload, and 319 and 309 crop into request 329, which leads to the vehicle
            // photo upload.
            if (requestCode == 313) { // 相册
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        ImageUtils.cropImage(this, uri, 323, false);
                    } else {
                        LogUtils.d("从相册获取图片失败");
                    }
                }
            } else if (requestCode == 303) { // 拍照
                // The camera result carries no data URI, so the crop reads the shared temp file
                // instead.
                ImageUtils.cropImage(this, Uri.fromFile(tempPhotoFile), 323, false);
            } else if (requestCode == 319) { // 相册
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        ImageUtils.cropImage(this, uri, 329, false);
                    } else {
                        LogUtils.d("从相册获取图片失败");
                    }
                }
            } else if (requestCode == 309) { // 拍照
                ImageUtils.cropImage(this, Uri.fromFile(tempPhotoFile), 329, false);
            } else if (requestCode == 323) { // 行驶证
                // With null data, nothing is copied or uploaded.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        photoPath = ImageUtils.getPathFromUri(this, uri);
                        // Copying to a fixed name and then pointing photoPath at the copy means
                        // each new licence image overwrites the last, and the upload always reads
                        // the copy.
                        ImageUtils.copyImage(photoPath, FileUtils.getImageDir() + "drivin_license.jpg");
                        photoPath = FileUtils.getImageDir() + "drivin_license.jpg";
                    } else {
                        // With no URI, the source is the path taken from FileUtils.getPhotoPath at
                        // the top of this method.
                        ImageUtils.copyImage(photoPath, FileUtils.getImageDir() + "drivin_license.jpg");
                        photoPath = FileUtils.getImageDir() + "drivin_license.jpg";
                    }
                    File photoFile = new File(photoPath);
                    // The upload task gets this activity, the copied file and 203; the vehicle
                    // photo branch passes 204 instead.
                    new DrivingLicenseUploadTask(this, photoFile, 203);
                }
            } else if (requestCode == 329) { // 车辆照片
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        photoPath = ImageUtils.getPathFromUri(this, uri);
                        ImageUtils.copyImage(photoPath, FileUtils.getImageDir() + "car_photo.jpg");
                        photoPath = FileUtils.getImageDir() + "car_photo.jpg";
                    } else {
                        ImageUtils.copyImage(photoPath, FileUtils.getImageDir() + "car_photo.jpg");
                        photoPath = FileUtils.getImageDir() + "car_photo.jpg";
                    }
                    File photoFile = new File(photoPath);
                    new CarPhotoUploadTask(this, photoFile, 204);
                }
            } else if (requestCode == 21) {
                // Request 21 is the dock picker started from the work pier row.
                dockNames = data.getStringArrayListExtra("dockName");
                dockNos = data.getIntegerArrayListExtra("dockNos");
                // The list's toString gives "[A, B]", and stripping the brackets shows "A, B".
                workPierView.setText(dockNames.toString().replace("[", "").replace("]", ""));
                // dataChanged on truckParams is the change signal this activity observes through
                // update.
                truckParams.dataChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_work_pier: // 作业码头
                clearErrors();
                Intent intent = new Intent(this, AddDocksActivity.class);
                // The current docks are passed in, or an empty list when none have been chosen
                // yet.
                intent.putIntegerArrayListExtra("dockNos", dockNos == null ? new ArrayList<Integer>() : dockNos);
                startActivityForResult(intent, 21);
                break;
            case R.id.ll_truck_phone: // 随车电话
                clearErrors();
                String phone = truckPhoneView.getText().toString().trim();
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this).build();

                // The field is prefilled with the trimmed current phone, the cursor goes to its
                // end, and input is capped at 11 characters of the allowed digits.
                dialogBuilder.inputField.setText(phone);
                dialogBuilder.inputField.setSelection(phone.length());
                dialogBuilder.setMaxLength(11);
                dialogBuilder.setTitle("设置号码")
                        .setInput("请输入您的手机号码", getString(R.string.phone_num_digits))
                        .setNegativeButton("取消", null);
                // PhoneEditConfirmListener gets the builder as well as the activity, so it can
                // reach the dialog's input.
                dialogBuilder.setPositiveButton("确定", new PhoneEditConfirmListener(this, dialogBuilder))
                        .show();
                break;
            case R.id.ll_truck_type: // 车辆类型
                clearErrors();
                selectionList.clear();
                // The vehicle types are copied into the shared list before the sheet is built.
                for (int i = 0; i < truckTypes.length; i++) {
                    selectionList.add(truckTypes[i]);
                }
                new ActionSheet(this).init()
                        .setTitle("请选择车辆类型")
                        .setCanceledOnTouchOutside(false)
                        .setListItems(selectionList, new TruckOwnTypeSelectListener(this))
                        .show();
                break;
            case R.id.ll_truckNo: // 选择车牌号
                clearErrors();
                // The plate keyboard starts with the province abbreviations from resources.
                String[] provinces = UiUtils.getResources().getStringArray(R.array.province_simple);
                final List<String> provinceList = new ArrayList<String>();
                final List<String> letterList = new ArrayList<String>();
                final List<String> numberList = new ArrayList<String>();
                // The key list and the entered plate are reset every time the sheet opens,
                // so any partly entered plate starts over.
                plateKeys = new ArrayList<String>();
                plateNumber = "";
                for (int i = 0; i < provinces.length; i++) {
                    provinceList.add(provinces[i]);
                }
                plateKeys.addAll(provinceList);
                for (int i = 0; i < 26; i++) {
                    // 65 + i runs from 'A' to 'Z'; for example, i = 0 gives "A" and i = 25 gives
                    // "Z".
                    letterList.add(String.valueOf((char) (65 + i)));
                }
                // numberList ends up with 36 entries: the digits 0–9 followed by the letters A–Z.
                for (int i = 0; i <= 9; i++) {
                    numberList.add(String.valueOf(i));
                }
                for (char i = 'A'; i <= 'Z'; i++) {
                    numberList.add(i + "");
                }

                // The sheet is held in a local so both listeners can receive it.
                ActionSheet actionSheet = new ActionSheet(this).init();
                // The grid opens with provinces. The select listener gets the letter and number
                // lists, and the delete listener gets the province and letter lists.
                actionSheet.setTitle("请设置车牌号")
                        .setCanceledOnTouchOutside(false)
                        .setOnDeleteClickListener(new TruckPlateDeleteListener(this, actionSheet, provinceList, letterList))
                        .setGridItems(provinceList, new TruckPlateSelectListener(this, actionSheet, letterList, numberList))
                        .show();
                break;
            case R.id.ll_carry_box: // 运载箱型
                clearErrors();
                selectionList.clear();
                for (int i = 0; i < carryBoxTypes.length; i++) {
                    selectionList.add(carryBoxTypes[i]);
                }
                new ActionSheet(this).init()
                        .setTitle("请选择运载箱型")
                        .setCanceledOnTouchOutside(false)
                        .setListItems(selectionList, new TruckTypeSelectListener(this))
                        .show();
                break;
            case R.id.ll_car_length: // 车长
                clearErrors();
                selectionList.clear();
                for (int i = 0; i < carLengths.length; i++) {
                    selectionList.add(carLengths[i]);
                }
                new ActionSheet(this).init()
                        .setTitle("请选择车长")
                        .setCanceledOnTouchOutside(false)
                        .setListItems(selectionList, new TruckLengthSelectListener(this))
                        .show();
                break;
            case R.id.ll_load: // 载重
                clearErrors();
                selectionList.clear();
                for (int i = 0; i < loadWeights.length; i++) {
                    selectionList.add(loadWeights[i]);
                }
                new ActionSheet(this).init()
                        .setTitle("请选择载重")
                        .setCanceledOnTouchOutside(false)
                        .setListItems(selectionList, new TruckLoadSelectListener(this))
                        .show();
                break;
            case R.id.ll_driving_license: // 行驶证认证
                // The licence and vehicle photo rows pass 3 and 9 to the same picker and, unlike
                // the other rows, do not clear field errors.
                DialogHelper.showImagePicker(3);
                break;
            case R.id.ll_vehicle_photo: // 车辆照片认证
                DialogHelper.showImagePicker(9);
                break;
            case R.id.iv_left: // 返回
                // The back arrow and the hardware back key both go through confirmExit.
                confirmExit();
                break;
            case R.id.tv_right: // 保存
                submitTruckInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Returning true consumes the back key, so the default finish does not run and confirmExit
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听返回键
            confirmExit();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Each notification shows the save button with white "save" text, and nothing in this
        // class hides it again.
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(UiUtils.getString(R.string.save));
        rightView.setTextColor(UiUtils.getColor(R.color.white));
    }
}
