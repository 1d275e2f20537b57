/*
 * Shows and edits the driver's profile: avatar, license photo and its verification status, name,
 * phone, password and city. initView binds the views, builds the name dialog and starts a
 * PersonalInfoCallback, while initData creates the region DAO and the picker lists. Photos go
 * through two steps in onActivityResult: a gallery or camera result is sent to cropping, and the
 * crop result is copied to a fixed file and uploaded. The city picker loads region data on the
 * secondary pool while location starts, and its province and city tabs share one item list.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.PersonalInfoDto;
import com.lornevio.driver_app.dao.RegionDao;
import com.lornevio.driver_app.database.model.RegionEntity;
import com.lornevio.driver_app.manager.LocationHelper;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.request.PersonalInfoRequest;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.ui.widget.CityPickerDialogBuilder;
import com.lornevio.driver_app.util.FileUtils;
import com.lornevio.driver_app.util.ImageUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心，照片信息等
 */
public class PersonalInfoActivity extends BaseActivity implements OnClickListener {

	// 头像编辑部分
	private LinearLayout nameLayout;
	private LinearLayout pwdLayout;
	private TextView phoneView;
	TextView nameView;
	private TextView passwordView;
	// ----------------区域----------------
	private LinearLayout cityLayout;
	TextView cityView;
	// ----------------驾驶证认证----------------
	private LinearLayout licenseLayout;
	private TextView licenseAuthView;
	ImageView avatarView;
	ImageView licenseView;
	/**
	 * When true at destroy, onDestroy creates a PersonalInfoRequest; it starts false and is not
	 * set anywhere in this file.
	 */
	boolean infoChanged = false;
	// 图片的生成路径
	private File tempPhotoFile = new File(FileUtils.getImageDir(), "temp.jpg");
	private String imagePath;

	private LinearLayout avatarLayout;

	//------------------dialog---------------
	List<String> pickerItems;
	AlertDialogBuilder nameDialog;
	CityPickerDialogBuilder cityDialog;
	int cityId;
	List<RegionEntity> provinceList;
	List<RegionEntity> cityList;
	//-------数据库--------------
	RegionDao regionRepository;
	private AreaDataLoader cityLoader;
	LocationHelper locationHelper;

	String cityName;
	String provinceNo;
	// 当前选择的省份
	String provinceName;

	/**  显示获取的个人信息，并设置数据 **/
	final void showPersonalInfo(PersonalInfoDto.PersonalInfo param) {
		// Auth value 1 shows the license as verified in green and disables the license row so no
		// new photo can be picked; any other value shows orange and keeps the row enabled.
		if (param.getLicenseAuth() == 1) {
			licenseAuthView.setText("已认证");
			licenseAuthView.setBackgroundResource(R.drawable.bg_green);
			licenseLayout.setEnabled(false);
		} else {
			licenseAuthView.setText("尚未认证");
			licenseAuthView.setBackgroundResource(R.drawable.bg_orange);
			licenseLayout.setEnabled(true);
		}
		// 加载头像和驾照图片
		ImageLoader.display(avatarView, param.getPhoto());
		ImageLoader.display(licenseView, param.getLicensePhoto());
		// 设置姓名和手机
		nameView.setText(param.getUserName());
		phoneView.setText(param.getPhone());
		// 设置地址(省份)
		if (param.getCityNo() != 0 && param.getCityNo() != -99) {
			cityView.setText(PrefsUtils.getString("user_idproviceAndCity", ""));
		}
	}

	/** 请求用户信息 **/
	private void requestUserInfo() {
		// This only constructs a PersonalInfoCallback with this activity and true; no reference to
		// it is kept.
		new PersonalInfoCallback(this, true);
	}

	/** 设置点击监听器 **/
	private void bindClickListeners() {
		leftButton.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		pwdLayout.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		licenseLayout.setOnClickListener(this);
		phoneView.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
	}

	/**设置省份信息**/
	final void fillProvinceItems() {
		// Each fill method clears the shared list first, so the picker holds either provinces or
		// cities, never both; an empty source list leaves it empty.
		pickerItems.clear();
		for (int i=0; i<provinceList.size(); i++) {
			pickerItems.add(provinceList.get(i).getCityName());
		}
	}

	/**设置市**/
	final void fillCityItems() {
		pickerItems.clear();
		for (int i=0; i<cityList.size(); i++) {
			pickerItems.add(cityList.get(i).getCityName());
		}
	}

	/** 初始化视图 **/
	@Override
	protected void initView() {
		setContentView(R.layout.activity_person_info);
		phoneView = (TextView) findViewById(R.id.tv_person_phone);
		nameView = (TextView) findViewById(R.id.tv_person_name);
		passwordView = (TextView) findViewById(R.id.tv_person_pwd);
		// ----------------区域----------------
		cityView = (TextView) findViewById(R.id.tv_city);
		// ----------------驾驶证认证----------------
		licenseAuthView = (TextView) findViewById(R.id.tv_license_Auth);
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		licenseView = (ImageView) findViewById(R.id.iv_driver_license);
		avatarLayout = (LinearLayout) findViewById(R.id.ll_user_img);
		licenseLayout = (LinearLayout) findViewById(R.id.ll_driver_license);
		nameLayout = (LinearLayout) findViewById(R.id.ll_alert_name);
		pwdLayout = (LinearLayout) findViewById(R.id.ll_person_pwd);
		// ----------------区域----------------
		cityLayout = (LinearLayout) findViewById(R.id.ll_city);
		// 设置title
		titleView.setText(UiUtils.getString(R.string.person_information));
		// The name dialog is built once here and reused for every tap on the name row.
		nameDialog = new AlertDialogBuilder(this).build();
		bindClickListeners();
		requestUserInfo();
	}

	/** 初始化数据 **/
	@Override
	protected void initData() {
		// 初始化数据
		regionRepository = new RegionDao();
		pickerItems =  new ArrayList<>();
		provinceList = new ArrayList<>();
		cityList = new ArrayList<>();
	}

	/** 启动定位，并设置城市选择框的定位监听 **/
	public void startLocating() {
		// cityDialog must already exist, so this runs only after the picker is built in the
		// ll_city branch of onClick.
		locationHelper = new LocationCallback(this);
		locationHelper.initLocation(UiUtils.getContext());
		cityDialog.setSelectLocationListener(new CityLocateClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes form two stages: 312 and 302 crop into 322 for the avatar, and 320 and 310
		// crop into 330 for the license, with a different flag given to startCrop. A camera result
		// reads tempPhotoFile and ignores data.
		if (resultCode == RESULT_OK) {// 当拍照或选取图片成功后回调
			// imagePath is preset to the crop output path, so a crop result that carries no Uri
			// still has a file to copy.
			imagePath = FileUtils.getCropOutputPath();
			if (requestCode == 312) {// 从相册取图片
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						ImageUtils.startCrop(this, uri, 322, true);
					} else {
						LogUtils.d("从相册获取图片失败");
					}
				}
			} else if (requestCode == 302) {// 从相机取图片
				Uri uri = Uri.fromFile(tempPhotoFile);
				ImageUtils.startCrop(this, uri, 322, true);
			} else if (requestCode == 320) {// 从相册取照片
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						ImageUtils.startCrop(this, uri, 330, false);
					} else {
						LogUtils.d("从相册获取图片失败");
					}
				}
			} else if (requestCode == 310) {// 从相机取照片
				Uri uri = Uri.fromFile(tempPhotoFile);
				ImageUtils.startCrop(this, uri, 330, false);
			} else if (requestCode == 322) {// 小图剪切
				// A crop result with null data shows no progress and uploads nothing. The cropped
				// image is copied to avatar.jpg in the image directory and that copy is uploaded
				// with code 201, so each avatar overwrites the last local copy.
				if (data != null) {
					DialogHelper.showProgress("图片上传中...");
					Uri uri = data.getData();
					if (uri != null) {
						imagePath = ImageUtils.getPathFromUri(this, uri);
						ImageUtils.copyFile(imagePath, FileUtils.getImageDir() + "avatar.jpg");
						imagePath = FileUtils.getImageDir() + "avatar.jpg";
					} else {
						ImageUtils.copyFile(imagePath, FileUtils.getImageDir() + "avatar.jpg");
						imagePath = FileUtils.getImageDir() + "avatar.jpg";
					}
					// 头像上传
					new AvatarUploadCallback(this, new File(imagePath), 201);
				}
			} else if (requestCode == 330) {// 大图剪切
				// The license follows the same steps as the avatar, but copies to
				// driver_license.jpg and uploads with code 202.
				if (data != null) {
					DialogHelper.showProgress("图片上传中...");
					Uri uri = data.getData();
					if (uri != null) {
						imagePath = ImageUtils.getPathFromUri(this, uri);
						ImageUtils.copyFile(imagePath, FileUtils.getImageDir() + "driver_license.jpg");
						imagePath = FileUtils.getImageDir() + "driver_license.jpg";
					} else {
						ImageUtils.copyFile(imagePath, FileUtils.getImageDir() + "driver_license.jpg");
						imagePath = FileUtils.getImageDir() + "driver_license.jpg";
					}
					// 驾照上传
					new LicensePhotoUploadCallback(this, new File(imagePath), 202);
				}
			}
		}
	}

	/** 点击事件监听器 **/
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_alert_name:
			nameView.setError(null);
			// 弹出dialog
			nameDialog.inputField.setText(nameView.getText().toString().trim());
			nameDialog.inputField.setSelection(nameView.getText().toString().trim().length());
			nameDialog.setMaxLength(20);
			nameDialog.setTitle("设置姓名").setInput("请输入您的姓名", "").setNegativeButton("取消", null);
			nameDialog.setPositiveButton("确定", new NameSaveClickListener(this)).show();
			break;
		case R.id.ll_city:
			// Region data loads on the secondary pool while the picker is built and location
			// starts, so the picker is set up before its lists are sure to be filled.
			cityLoader = new AreaDataLoader(this, true);
			ThreadPools.getSecondaryPool().execute(cityLoader);
			// 启动定位
			cityDialog = new CityPickerDialogBuilder(this).build();
			startLocating();
			// 设置标题
			cityDialog.setTitle("请选择城市").setLeftButton("省", new ProvinceResetListener(this))
					.setRightButton("市", new CityTabClickListener(this))
					.setCanceledOnTouchOutside(false)
					.setCancelButton("取消", new AreaPickerDismissListener(this));
			break;
		case R.id.ll_user_img:
			DialogHelper.showImagePicker(2);
			break;
		case R.id.ll_driver_license:
			DialogHelper.showImagePicker(10);
			break;
		case R.id.ll_person_pwd:
			UiUtils.startActivity(new Intent(PersonalInfoActivity.this,AlterUserPwdActivity.class));
			break;
		case R.id.iv_left:// 关闭页面
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The profile request is made only when infoChanged was set, and only after
		// super.onDestroy.
		if (infoChanged) {
			new PersonalInfoRequest();
		}
	}
}
