/*
 * Drives the driver's capacity form: it collects the working area, container load, time, ship
 * company and goods name, keeps each input in preferences keyed by the user id, and builds
 * SetCapacityParams for publishing. prepareData reads login and verification flags, registers the
 * receiver for personal and truck info updates, and inflates the views; createContentView then
 * runs checkUserState and fillCapacityView. fillCapacityView splits on requesting: while a
 * capacity is active it shows capacityInfo read-only, otherwise it restores saved inputs and
 * rebuilds the container options for the truck type. bizType, set by the radio group, decides
 * which fields are shown, validated and sent, and onDestroy must unregister the receiver
 * registered in prepareData.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.City;
import com.lornevio.driver_app.bean.GetCapacityDto.CapacityInfo;
import com.lornevio.driver_app.bean.params.SetCapacityParams;
import com.lornevio.driver_app.dao.CityFinder;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.dao.ShipCompanyDao;
import com.lornevio.driver_app.database.model.PersonalInfoEntity;
import com.lornevio.driver_app.database.model.ShipCompanyEntity;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.activity.CitySelectActivity;
import com.lornevio.driver_app.ui.activity.LoginActivity;
import com.lornevio.driver_app.ui.activity.MatchLoadActivity;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.ui.widget.SearchTextWatcher;
import com.lornevio.driver_app.ui.widget.TimePickerDialog;
import com.lornevio.driver_app.util.DateUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找货Fragment
 */
@SuppressWarnings("ConstantConditions")
public class CargoMatchFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View capacityView;            //找货View
    private LinearLayout portAreaLayout;      //选择装/卸货区域布局
    private LinearLayout containerTypeLayout; //选择柜型布局
    private LinearLayout workingTimeLayout;   //选择装/卸货时间布局
    private LinearLayout shipCompanyLayout;   //选择船公司布局
    private ImageView rightArrow1;        //右侧箭头
    private ImageView rightArrow2;
    private ImageView rightArrow3;
    private ImageView rightArrow4;
    private ImageView rightArrow5;
    /**
     * Dialog from the last showShipCompanyPicker call, kept in a field so it stays reachable after
     * it is shown.
     */
    ActionSheet pickerDialog;
    CheckBox carpoolCheckBox; //拼车复选框
    /**
     * Loaded from the container_types resource in prepareData; validateAndBuildParams and
     * onCheckedChanged index it from 0 to 3, so the array must hold at least four entries.
     */
    String[] containerTypes;  //柜型数组
    /**
     * Choices offered by showContainerTypePicker; updateContainerTypeOptions refills it from
     * truckType, so a picker opened before that call shows an empty list.
     */
    List<String> containerTypeOptions; //柜型选项
    TextView personalInfoPrompt;    //未登录或未设置个人/车辆信息时的提示栏
    private LinearLayout loadTypeLayout;        //装卸货类型布局
    private EditText goodsNameEdit;      //货物名称编辑框
    private LinearLayout goodsNameLayout; //货物名称布局
    TextView containerTypeText;      //柜型选择控件(期望装/卸货量)
    private TextView workingAreaText;   //装/卸货区域控件
    private TextView actualContainerTypeText;  //实际装/卸货量
    private TextView loadTypeText;          //装卸货类型
    TextView shipCompanyText;       //船公司选择控件
    private TextView containerTypeHintText;   //柜型提示信息
    TextView workingTimeText;       //装/卸货时间控件
    private TextView workingTimeHintText;     //装/卸货时间提示信息
    private TextView workingAreaHintText;     //装/卸货区域提示信息
    private TextView goodsNameLabel;         //货物名称
    private Button publishButton;      //发布运力按钮
    private Button findCargoButton;    //找货按钮
    /**
     * Starts as an empty City in prepareData and is replaced only by the city selection result, so
     * its region id stays empty until the user picks an area in this session.
     */
    private City city;                 //城市bean
    private ShipCompanyEntity selectedShipCompany; //选择的船公司实体
    boolean personalAuthorized; //个人是否认证成功
    /**
     * Once true, checkUserState skips every check on later calls, because the flag is never reset
     * in this class.
     */
    private boolean infoComplete;            //true：个人和车辆认证成功，false:认证失败或未设置或正在认证中
    boolean truckAuthorized;    //车辆是否认证成功

    /**
     * Tags let applyContainerTypeChoice tell the actual-load text from the expected-load text,
     * since both share one picker.
     */
    private final String actualContainerTypeTag = "TAG_ACTUAL_CONTAINER_TYPE";
    private final String expContainerTypeTag = "TAG_EXP_CONTAINER_TYPE";

    /**
     * Kept non-null as an empty string so the switch statements on it never receive null.
     */
    String truckType = ""; //车头类型
    /**
     * 0, 1 or 2, matching the three radio buttons; the inline labels in validateAndBuildParams
     * name them as unload-seeking-load, load-seeking-unload and empty truck.
     */
    int bizType = 0; //业务类型（运力类型）
    String userId;  //登录用户id
    SetCapacityParams capacityParams;  //提交的找货参数
    CapacityInfo capacityInfo;    //返回的找货信息
    List<String> shipCompanyNames;   //船公司下拉列表数据源
    List<ShipCompanyEntity> shipCompanies;    //船公司实体列表
    /**
     * Decides whether the form is read-only: fillCapacityView disables the form and shows
     * capacityInfo when true, and the publish button switches to a cancel flow.
     */
    boolean requesting = false; // true:正在请求运力确认中，false:无运力确认请求
    /**
     * Compared after loading: null or "500" makes loadData report an error page, any other value
     * counts as success.
     */
    String errorCode = ""; // 找货请求数据失败错误代码
    PersonalInfoDao driverInfoRepository;
    PersonalInfoEntity driverInfo;
    private RadioGroup releaseTypeGroup;
    ShipCompanyDao shipCompanyRepository;
    /**
     * All three helpers receive this fragment at construction, so they can reach its fields and
     * package-visible methods.
     */
    Handler uiHandler = new AuthStatusHandler(this);
    SearchTextWatcher shipCompanySearchWatcher = new ShipCompanySearchWatcher(this);
    BroadcastReceiver capacityReceiver = new CapacityChangeReceiver(this);

    @Override
    public void prepareData() {
        // Driver data is read only when logged in; logged-out users keep truckType as an empty
        // string, which falls to the default branch in updateContainerTypeOptions.
        if (PrefsUtils.get("login_state", false)) {
            driverInfoRepository = new PersonalInfoDao();
            driverInfo = driverInfoRepository.find();
            if (driverInfo != null)
                truckType = driverInfo.getTruckType();
            // getTruckType may return null; switching on a null String would throw a
            // NullPointerException, so it is normalised here.
            truckType = (truckType == null ? "" : truckType);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_personal_info");
        intentFilter.addAction("action_update_truck_info");
        // Registered on the host activity, so onDestroy must unregister it from the same activity.
        getActivity().registerReceiver(capacityReceiver, intentFilter);
        city = new City();
        containerTypes = UiUtils.getResources().getStringArray(R.array.container_types);
        containerTypeOptions = new ArrayList<>();
        userId = PrefsUtils.get("user_id", "");
        // Verification flags are stored per user by appending the user id to the key;
        // checkUserState and onActivityResult reread them the same way.
        truckAuthorized = PrefsUtils.get("is_truck_auth" + userId, false);
        personalAuthorized = PrefsUtils.get("is_personal_auth" + userId, false);
        // Must run after the fields above are set because initViews builds every view later
        // methods touch.
        initViews();
    }

    /**
     * 初始化UI控件及绑定事件
     */
    private void initViews() {
        // Views are inflated only while stateLayout is still null, so repeated prepareData calls
        // reuse the existing views instead of rebuilding them.
        if (stateLayout == null) {
            rootView = UiUtils.inflate(R.layout.fragment_cargo_match);
            releaseTypeGroup = (RadioGroup) rootView.findViewById(R.id.rg_relese_type);
            releaseTypeGroup.setOnCheckedChangeListener(this);
            contentFrame = (FrameLayout) rootView.findViewById(R.id.fl_content);
            personalInfoPrompt = (TextView) rootView.findViewById(R.id.tv_set_personal_info);
            // The form lives in a separate inflated view, which createContentView returns as the
            // page content rather than rootView.
            capacityView = UiUtils.inflate(R.layout.ui_set_capacity);
            loadTypeLayout = (LinearLayout) capacityView.findViewById(R.id.ll_load_type);
            goodsNameLayout = (LinearLayout) capacityView.findViewById(R.id.ll_goods_name);
            portAreaLayout = (LinearLayout) capacityView.findViewById(R.id.ll_portArea);
            containerTypeLayout = (LinearLayout) capacityView.findViewById(R.id.ll_container_type);
            workingTimeLayout = (LinearLayout) capacityView.findViewById(R.id.ll_working_time);
            shipCompanyLayout = (LinearLayout) capacityView.findViewById(R.id.ll_ship_name);
            carpoolCheckBox = (CheckBox) capacityView.findViewById(R.id.cb_carpool);
            containerTypeText = (TextView) capacityView.findViewById(R.id.tv_container_type);
            workingAreaText = (TextView) capacityView.findViewById(R.id.tv_working_area_input);
            actualContainerTypeText = (TextView) capacityView.findViewById(R.id.tv_actual_container_type);
            workingTimeText = (TextView) capacityView.findViewById(R.id.tv_working_time_input);
            shipCompanyText = (TextView) capacityView.findViewById(R.id.tv_shipping_company);
            publishButton = (Button) capacityView.findViewById(R.id.btn_capacity);
            findCargoButton = (Button) capacityView.findViewById(R.id.btn_find_cargo_info);
            goodsNameEdit = (EditText) capacityView.findViewById(R.id.et_goods_name);
            workingAreaHintText = (TextView) capacityView.findViewById(R.id.tv_working_area_hint);
            loadTypeText = (TextView) capacityView.findViewById(R.id.tv_load_type);
            // Both container texts open the same picker; the tags are how applyContainerTypeChoice
            // later decides which preference key to write.
            containerTypeText.setTag(expContainerTypeTag);
            actualContainerTypeText.setTag(actualContainerTypeTag);
            containerTypeHintText = (TextView) capacityView.findViewById(R.id.tv_container_type_hint);
            workingTimeHintText = (TextView) capacityView.findViewById(R.id.tv_working_time_hint);
            goodsNameLabel = (TextView) capacityView.findViewById(R.id.tv_goods_name);
            rightArrow1 = (ImageView) capacityView.findViewById(R.id.right_arrow1);
            rightArrow2 = (ImageView) capacityView.findViewById(R.id.right_arrow2);
            rightArrow3 = (ImageView) capacityView.findViewById(R.id.right_arrow3);
            rightArrow4 = (ImageView) capacityView.findViewById(R.id.right_arrow4);
            rightArrow5 = (ImageView) capacityView.findViewById(R.id.right_arrow5);

            // Clicks are bound only once, inside the same first-inflation branch.
            bindClickListeners();
        }
    }

    /**
     * 弹出柜型选择对话框
     */
    private void showContainerTypePicker(TextView containerTypeText) {
        // The dialog cannot be dismissed by touching outside it, so the user must choose an item
        // or close it another way.
        new ActionSheet(getActivity())
                .init()
                .setTitle("请选择柜型柜量")
                .setCanceledOnTouchOutside(false)
                .setListItems(containerTypeOptions, new ContainerTypeSelectListener(this, containerTypeText))
                .show();
    }

    /**
     * 应用选择的柜型列表项
     */
    final void applyContainerTypeChoice(TextView control, List<String> choices, int which) {
        // which indexes the list passed to the picker, so choices must be the same
        // containerTypeOptions instance the dialog showed.
        control.setText(choices.get(which));
        // The tag check routes the value: the actual load goes to actual_container_type,
        // everything else to container_type, both suffixed with the user id.
        if (actualContainerTypeTag.equals(control.getTag())) {
            PrefsUtils.put("actual_container_type" + userId, control.getText().toString().trim());

            // Only truck types "2" and "4" list "1 x 20GP" first with other options after it, so
            // index 0 means a single 20GP box and leaves room for a carpool; choosing another
            // index hides the checkbox and stores false.
            switch (truckType) {
                case "4":
                case "2":
                    if (which == 0) {
                        carpoolCheckBox.setVisibility(View.VISIBLE);
                        PrefsUtils.put("is_show_combine" + userId, true);
                    } else {
                        carpoolCheckBox.setVisibility(View.INVISIBLE);
                        PrefsUtils.put("is_show_combine" + userId, false);
                    }
                    break;
            }
        } else {
            PrefsUtils.put("container_type" + userId, control.getText().toString().trim());
        }
    }

    /**
     * 设置表单控件是否可用状态
     *
     * @param enabled 是否可用
     */
    @SuppressWarnings("deprecation")
    private void setFormEnabled(boolean enabled) {

        // Assumes the radio group has at least three children; the same indexes are used in
        // updateContainerTypeOptions.
        releaseTypeGroup.getChildAt(0).setEnabled(enabled);
        releaseTypeGroup.getChildAt(1).setEnabled(enabled);
        releaseTypeGroup.getChildAt(2).setEnabled(enabled);
        // Inverted on purpose so finding cargo is available only while the form is locked, i.e.
        // while a capacity is active.
        findCargoButton.setEnabled(!enabled);

        portAreaLayout.setEnabled(enabled);
        workingAreaText.setEnabled(enabled);

        loadTypeLayout.setEnabled(enabled);
        containerTypeLayout.setEnabled(enabled);
        containerTypeText.setEnabled(enabled);
        actualContainerTypeText.setEnabled(enabled);

        workingTimeLayout.setEnabled(enabled);
        workingTimeText.setEnabled(enabled);

        shipCompanyLayout.setEnabled(enabled);
        shipCompanyText.setEnabled(enabled);

        goodsNameEdit.setEnabled(enabled);
        carpoolCheckBox.setEnabled(enabled);

        // The publish button doubles as a cancel button; its label follows the same flag, and
        // onClick picks the action from requesting, not from this text.
        if (enabled) {
            publishButton.setText("发布运力");
            rightArrow1.setVisibility(View.VISIBLE);
            rightArrow2.setVisibility(View.VISIBLE);
            rightArrow3.setVisibility(View.VISIBLE);
            rightArrow4.setVisibility(View.VISIBLE);
            rightArrow5.setVisibility(View.VISIBLE);
        } else {
            publishButton.setText("取消运力");
            rightArrow1.setVisibility(View.INVISIBLE);
            rightArrow2.setVisibility(View.INVISIBLE);
            rightArrow3.setVisibility(View.INVISIBLE);
            rightArrow4.setVisibility(View.INVISIBLE);
            rightArrow5.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检测用户状态 - 是否登录、设置/认证个人信息、设置/认证车辆信息
     */
    final void checkUserState() {
        // Skips everything once infoComplete is true, and also when the prompt view has not been
        // created yet.
        if (personalInfoPrompt != null && !infoComplete) {
            if (!PrefsUtils.get("login_state", false)) { //未登陆
                personalInfoPrompt.setVisibility(View.VISIBLE);
                personalInfoPrompt.setText("您尚未登录，点此登录");
                // Each state installs its own click listener on the shared prompt, replacing the
                // one set by the previous state.
                personalInfoPrompt.setOnClickListener(new LoginClickListener(this));
            } else { //已登录
                // Flags are reread each time because verification can finish while the page is
                // open.
                truckAuthorized = PrefsUtils.get("is_truck_auth" + userId, false);
                personalAuthorized = PrefsUtils.get("is_personal_auth" + userId, false);

                if (driverInfoRepository == null) {
                    driverInfoRepository = new PersonalInfoDao();
                }

                driverInfo = driverInfoRepository.find();

                // A driver record with an empty user name counts as missing personal info; a null
                // record skips both prompts and falls to the verification check.
                if (driverInfo != null && StringUtils.isEmpty(driverInfo.getUserName())) { //未设置个人信息
                    personalInfoPrompt.setVisibility(View.VISIBLE);
                    personalInfoPrompt.setText("您尚未设置个人信息，点此设置");
                    personalInfoPrompt.setOnClickListener(new PersonalInfoClickListener(this));
                } else if (driverInfo != null && (driverInfo.getTruckId() == -99 || StringUtils.isEmpty(driverInfo.getTruckNo()) || StringUtils.isEmpty(PrefsUtils.get("dock_nos", "")) || StringUtils.isEmpty(PrefsUtils.get("dock_names", "")))) { //未设置车辆信息或者车辆信息不全
                    personalInfoPrompt.setVisibility(View.VISIBLE);
                    personalInfoPrompt.setText("您尚未设置车辆信息，点此设置");
                    personalInfoPrompt.setOnClickListener(new TruckInfoClickListener(this));
                } else {
                    if (truckAuthorized && personalAuthorized) { //车辆和个人信息都认证成功
                        personalInfoPrompt.setVisibility(View.GONE);
                        // Set only here, so the prompt is hidden and later calls return early.
                        infoComplete = true;
                    } else { //认证失败或者正在认证
                        // Both callbacks are created with this fragment and not kept in fields.
                        new TruckAuthCallback(this);
                        new PersonalAuthCallback(this);
                    }
                }
            }
        }
    }

    /**
     * 给UI控件绑定点击监听
     */
    private void bindClickListeners() {
        portAreaLayout.setOnClickListener(this);
        loadTypeLayout.setOnClickListener(this);
        containerTypeLayout.setOnClickListener(this);
        workingTimeLayout.setOnClickListener(this);
        shipCompanyLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        findCargoButton.setOnClickListener(this);
    }

    /**
     * 加载已保存的输入
     */
    private void loadSavedInputs() {
        // Each preference key carries the user id, so different accounts on one device restore
        // separate inputs.
        String workingArea = PrefsUtils.get("working_area" + userId, "");
        String shipCompany = PrefsUtils.get("shipcompany" + userId, "");
        String workingTime = PrefsUtils.get("working_time" + userId, "");
        // Empty truck (bizType 2) shows the stored ship company and area as they are; the other
        // types also restore container, goods name and carpool state.
        if (bizType == 2) {
            shipCompanyText.setText(shipCompany);
            workingAreaText.setText(workingArea);
        } else {
            // The "不限" company and areas containing "全省" or "全市" are cleared for bizType 0 and 1,
            // so those types always start without a province-wide or city-wide area or an
            // unrestricted company.
            shipCompanyText.setText("不限".equals(shipCompany) ? "" : shipCompany);
            workingAreaText.setText((workingArea.contains("全省") || workingArea.contains("全市")) ? "" : workingArea);
            containerTypeText.setText(PrefsUtils.get("container_type" + userId, ""));
            goodsNameEdit.setText(PrefsUtils.get("goods_name" + userId, ""));
            // The hint mirrors validation: goods name is required only for bizType 0.
            String hint = bizType == 1 ? "如陶瓷，PVC（选填）" : "如陶瓷，PVC（必填）";
            goodsNameEdit.setHint(hint);
            actualContainerTypeText.setText(PrefsUtils.get("actual_container_type" + userId, ""));
            carpoolCheckBox.setVisibility(PrefsUtils.get("is_show_combine" + userId, false) ? View.VISIBLE : View.INVISIBLE);
        }

        // ":00" is appended before comparing with now; a negative result is treated as expired
        // here and in validateAndBuildParams, so expired times are cleared.
        if (!StringUtils.isEmpty(workingTime) && DateUtils.compareWithNow(workingTime + ":00") >= 0) {
            if (bizType == 2) {
                // bizType 2 keeps only the first 10 characters, the date part; a stored value
                // exactly 10 long is shown as is.
                workingTimeText.setText(workingTime.length() == 10 ? workingTime : workingTime.substring(0, 10));
            } else {
                // bizType 0 and 1 need a time as well, so a value of 10 characters or fewer is
                // treated as a bare date and cleared.
                workingTimeText.setText(workingTime.length() <= 10 ? "" : workingTime);
            }
        } else {
            workingTimeText.setText("");
        }
    }

    /**
     * 清除表单控件错误状态
     */
    private void clearFieldErrors() {
        // Clearing errors on every field stops a message from an earlier failed validation from
        // lingering after the user changes tab or opens a picker.
        workingAreaText.setError(null);
        actualContainerTypeText.setError(null);
        containerTypeText.setError(null);
        workingTimeText.setError(null);
        shipCompanyText.setError(null);
        goodsNameEdit.setError(null);
    }

    /**
     * 验证输入并构建SetCapacity参数
     */
    private boolean validateAndBuildParams() {
        // cancel becomes true at the first failed check; every later block is guarded by !cancel,
        // so only the first error is shown and later fields are not read.
        boolean cancel = false;
        // A fresh params object is built on every call, so fields from a previous failed attempt
        // never carry over.
        capacityParams = new SetCapacityParams();
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        // Both verifications must have succeeded; otherwise the else branch fails at once with the
        // under-verification message and nothing is checked.
        if (truckAuthorized && personalAuthorized) {
            // 检查司机信息
            if (driverInfoRepository == null) {
                driverInfoRepository = new PersonalInfoDao();
            }
            driverInfo = driverInfoRepository.find();
            if (StringUtils.isEmpty(driverInfo.getUserName())) {
                cancel = true;
                personalInfoPrompt.requestFocus();
                personalInfoPrompt.setError("请先设置个人信息");
                personalInfoPrompt.startAnimation(shake);
            } else {
                capacityParams.setUserName(driverInfo.getUserName());
                capacityParams.setPhone(driverInfo.getPhone());
                capacityParams.setBizType(bizType);
            }

            if (!cancel) {
                // 检查车头信息
                if (driverInfo.getTruckId() == 0 || StringUtils.isEmpty(driverInfo.getTruckNo()) || StringUtils.isEmpty(PrefsUtils.get("dock_nos", "")) || StringUtils.isEmpty(PrefsUtils.get("dock_names", ""))) {
                    cancel = true;
                    personalInfoPrompt.requestFocus();
                    personalInfoPrompt.setError("请先设置车辆信息");
                    personalInfoPrompt.startAnimation(shake);
                } else {
                    capacityParams.setTruckId(driverInfo.getTruckId());
                    capacityParams.setTruckNo(driverInfo.getTruckNo());
                }
            }

            if (!cancel) {
                String workingAreaStr = workingAreaText.getText().toString().trim();
                if (StringUtils.isEmpty(workingAreaStr)) {
                    cancel = true;
                    workingAreaText.requestFocus();
                    workingAreaText.setError("请填写装/卸货区域");
                    workingAreaText.startAnimation(shake);
                } else {
                    capacityParams.setHandlingLocationName(workingAreaStr);
                    // The region id is empty unless an area was picked in this session; a restored
                    // area text then has its id resolved by CityFinder from the text.
                    if (StringUtils.isEmpty(city.getRegionId())) {
                        int cityId = new CityFinder().matchCityId(workingAreaStr);
                        capacityParams.setHandlingLocationId(cityId);
                    } else {
                        // Integer.parseInt throws NumberFormatException if the region id is not a
                        // plain integer.
                        capacityParams.setHandlingLocationId(Integer.parseInt(city.getRegionId()));
                    }
                }
            }

            if (!cancel) {
                // 检查装卸货数量
                String loadNumStr = actualContainerTypeText.getText().toString().trim();
                // Only bizType 0 and 1 read the load text; for bizType 2 no container fields are
                // set here.
                switch (bizType) {
                    case 0: // 有卸求装
                    case 1: // 有装求卸
                        if (StringUtils.isEmpty(loadNumStr)) {
                            cancel = true;
                            actualContainerTypeText.requestFocus();
                            actualContainerTypeText.setError("请填运载柜量");
                            actualContainerTypeText.startAnimation(shake);
                        } else if (containerTypes[0].equals(loadNumStr)) { // 1*20GP
                            capacityParams.setContainedNum(1);
                            capacityParams.setContainerType(1);
                            if (bizType == 0) {
                                switch (truckType) {
                                    case "4":
                                    case "2":
                                        capacityParams.setExpLoadNum(2);
                                        break;
                                    default:
                                        capacityParams.setExpLoadNum(1);
                                        break;
                                }
                            } else {
                                switch (truckType) {
                                    case "4":
                                    case "2":
                                        capacityParams.setExpUnloadNum(2);
                                        break;
                                    default:
                                        capacityParams.setExpUnloadNum(1);
                                        break;
                                }
                            }
                        } else if (containerTypes[1].equals(loadNumStr)) { // 2*20GP
                            // Two 20GP boxes fill the truck, so the expected count is 2 whatever
                            // the truck type.
                            capacityParams.setContainedNum(2);
                            capacityParams.setContainerType(1);
                            if (bizType == 0) {
                                capacityParams.setExpLoadNum(2);
                            } else {
                                capacityParams.setExpUnloadNum(2);
                            }
                        } else if (containerTypes[2].equals(loadNumStr)) { // 1*40GP
                            capacityParams.setContainedNum(1);
                            capacityParams.setContainerType(2);
                            if (bizType == 0) {
                                capacityParams.setExpLoadNum(1);
                            } else {
                                capacityParams.setExpUnloadNum(1);
                            }
                        } else if (containerTypes[3].equals(loadNumStr)) { // 1*40HQ
                            capacityParams.setContainedNum(1);
                            capacityParams.setContainerType(3);
                            if (bizType == 0) {
                                capacityParams.setExpLoadNum(1);
                            } else {
                                capacityParams.setExpUnloadNum(1);
                            }
                        }

                        break;
                    case 2: // 空车配载
                        break;
                }
            }

            if (!cancel) {
                // 检查装卸货时间
                String workingTimeStr = workingTimeText.getText().toString().trim();
                if (StringUtils.isEmpty(workingTimeStr)) {
                    cancel = true;
                    workingTimeText.requestFocus();
                    workingTimeText.setError("请填写装/卸货时间");
                    workingTimeText.startAnimation(shake);
                } else if (DateUtils.compareWithNow(workingTimeStr + ":00") < 0 && bizType != 2) {
                    cancel = true;
                    workingTimeText.requestFocus();
                    workingTimeText.setError("装/卸货时间已过期");
                    workingTimeText.startAnimation(shake);
                } else {
                    // The same text goes to a different field: handlingDate for bizType 2,
                    // handlingTime otherwise.
                    if (bizType == 2) {
                        capacityParams.setHandlingDate(workingTimeStr);
                    } else {
                        capacityParams.setHandlingTime(workingTimeStr);
                    }
                }
            }

            if (!cancel) {
                // 检查加拼车标志
                if (carpoolCheckBox.isChecked() && carpoolCheckBox.getVisibility() == View.VISIBLE) {
                    capacityParams.setIsCombine(1); //加拼
                    if (bizType == 0) {
                        capacityParams.setExpUnloadNum(1);
                    } else if (bizType == 1) {
                        capacityParams.setExpLoadNum(1);
                    }
                } else {
                    capacityParams.setIsCombine(2); //不加拼
                }
            }

            if (!cancel) {
                // 检查船公司
                String shipCompanyStr = shipCompanyText.getText().toString().trim();
                if (StringUtils.isEmpty(shipCompanyStr)) {
                    cancel = true;
                    shipCompanyText.requestFocus();
                    shipCompanyText.setError("请选择船公司");
                    shipCompanyText.startAnimation(shake);
                } else {
                    if (bizType == 2) {
                        // bizType 2 accepts "不限" and sends company id 0 with an empty name; it
                        // also sends an empty goods name and containedNum 0.
                        if (!"不限".equals(shipCompanyStr)) {
                            selectedShipCompany = new ShipCompanyDao().searchByName(shipCompanyStr).get(0);
                            if (selectedShipCompany != null) {
                                capacityParams.setShipCompanyId(selectedShipCompany.getOrgCode());
                                capacityParams.setShipCompanyName(selectedShipCompany.getOrgName());
                            }
                        } else {
                            capacityParams.setShipCompanyId(0);
                            capacityParams.setShipCompanyName("");
                        }
                        capacityParams.setGoodsName("");
                        capacityParams.setContainedNum(0);
                    } else {
                        // For bizType 0 and 1 the displayed name is looked up again, and the first
                        // search result supplies id and name.
                        selectedShipCompany = new ShipCompanyDao().searchByName(shipCompanyStr).get(0);
                        if (selectedShipCompany != null) {
                            capacityParams.setShipCompanyId(selectedShipCompany.getOrgCode());
                            capacityParams.setShipCompanyName(selectedShipCompany.getOrgName());
                        }
                        String goodsNameStr = goodsNameEdit.getText().toString().trim();
                        // Only bizType 0 requires a goods name; for bizType 1 an empty name is
                        // sent as an empty string.
                        if (StringUtils.isEmpty(goodsNameStr) && bizType == 0) {
                            cancel = true;
                            goodsNameEdit.requestFocus();
                            goodsNameEdit.setError("请填写货物名称");
                            goodsNameEdit.startAnimation(shake);
                        } else {
                            capacityParams.setGoodsName(goodsNameStr);
                        }
                    }
                }
            }
        } else {
            cancel = true;
            personalInfoPrompt.requestFocus();
            personalInfoPrompt.setError("您的信息正在认证中，暂时不能发布运力！");
            personalInfoPrompt.startAnimation(shake);
        }
        // Returns true only if every check passed, and capacityParams is then complete for
        // publishing.
        return !cancel;
    }

    /**
     * Loads ship companies on a background thread the first time; later calls reuse the cached
     * names and open the picker directly.
     */
    private void pickShipCompany() {
        if (!PrefsUtils.get("login_state", false)) {
            UiUtils.showToast("请先登录");
        } else {
            if (shipCompanyNames == null || shipCompanyNames.size() == 0) {
                new ShipCompanyLoadThread(this).start();
            } else {
                showShipCompanyPicker();
            }
        }
    }

    /**
     * 弹出船公司选择对话框
     */
    final void showShipCompanyPicker() {
        if (bizType == 2) {
            // The shared list is changed in place: bizType 2 gets "不限" inserted at index 0, and
            // the other types drop the first entry, which is where that insertion puts it.
            if (!shipCompanyNames.contains("不限")) {
                shipCompanyNames.add(0, "不限");
            }
        } else {
            if (shipCompanyNames.contains("不限")) {
                shipCompanyNames.remove(0);
            }
        }

        // The search box uses shipCompanySearchWatcher, created once per fragment, so every dialog
        // shares the same watcher.
        pickerDialog = new ActionSheet(getActivity())
                .init()
                .setTitle("请选择船公司")
                .showSearch(shipCompanySearchWatcher, "远东 或 yd")
                .setCanceledOnTouchOutside(false)
                .setListItems(shipCompanyNames, new ShipCompanySelectListener(this));
        pickerDialog.show();
    }

    /**
     * 刷新船公司名称显示列表
     */
    final void refreshShipCompanyNames() {
        // Rebuilt in place rather than replaced, so a dialog already holding this list sees the
        // new names.
        shipCompanyNames.clear();
        for (ShipCompanyEntity company : shipCompanies) {
            shipCompanyNames.add(company.getOrgName());
        }
    }

    /**
     * 根据车头类型更新柜型选项
     */
    final void updateContainerTypeOptions() {
        // Owner type 1 hides the third radio button, so the empty-truck option is not offered; -99
        // is the default when unset and keeps it visible.
        if (PrefsUtils.get("TRUCK_OWN_TYPE", -99) == 1) {
            releaseTypeGroup.getChildAt(2).setVisibility(View.GONE);
        } else {
            releaseTypeGroup.getChildAt(2).setVisibility(View.VISIBLE);
        }

        // Each truck type sets the options the picker may show. While requesting, only the list
        // changes and the fields showing the active capacity stay untouched.
        switch (truckType) {
            case "1": // 1x20GP
                containerTypeOptions.clear();
                containerTypeOptions.add("1 x 20GP");
                // Type "1" has a single option, so both texts are filled with it, their pickers
                // are disabled and carpool is hidden.
                if (!requesting) {
                    actualContainerTypeText.setText("1 x 20GP");
                    containerTypeText.setText("1 x 20GP");
                    PrefsUtils.put("actual_container_type" + userId, "1 x 20GP");
                    PrefsUtils.put("container_type" + userId, "1 x 20GP");
                    loadTypeLayout.setEnabled(false);
                    containerTypeLayout.setEnabled(false);
                    rightArrow2.setVisibility(View.INVISIBLE);
                    carpoolCheckBox.setVisibility(View.INVISIBLE);
                    PrefsUtils.put("is_show_combine" + userId, false);
                }
                break;
            case "2": // 1x20GP 2x20GP
                containerTypeOptions.clear();
                containerTypeOptions.add("1 x 20GP");
                containerTypeOptions.add("2 x 20GP");
                if (!requesting) {
                    loadTypeLayout.setEnabled(true);
                    containerTypeLayout.setEnabled(true);
                    rightArrow2.setVisibility(View.VISIBLE);
                    String currentExpLoadType = actualContainerTypeText.getText().toString().trim();
                    // A saved choice the new truck type cannot carry is cleared. Example: truck
                    // changed from "4" to "3" with "2 x 20GP" saved, which is not in the "3" list,
                    // so both texts and keys are emptied.
                    if (!StringUtils.isEmpty(currentExpLoadType) && !containerTypeOptions.contains(currentExpLoadType)) {
                        containerTypeText.setText("");
                        actualContainerTypeText.setText("");
                        PrefsUtils.put("actual_container_type" + userId, "");
                        PrefsUtils.put("container_type" + userId, "");
                    }

                    // A single 20GP box shows carpool again; any other choice leaves the checkbox
                    // as it was.
                    if ("1 x 20GP".equals(currentExpLoadType)) {
                        carpoolCheckBox.setVisibility(View.VISIBLE);
                        PrefsUtils.put("is_show_combine" + userId, true);
                    }
                }
                break;
            case "3": // 1x40GP 1x40HQ
                containerTypeOptions.clear();
                containerTypeOptions.add("1 x 40GP");
                containerTypeOptions.add("1 x 40HQ");
                if (!requesting) {
                    loadTypeLayout.setEnabled(true);
                    containerTypeLayout.setEnabled(true);
                    rightArrow2.setVisibility(View.VISIBLE);
                    String currentExpLoadType = actualContainerTypeText.getText().toString().trim();
                    if (!StringUtils.isEmpty(currentExpLoadType) && !containerTypeOptions.contains(currentExpLoadType)) {
                        containerTypeText.setText("");
                        actualContainerTypeText.setText("");
                        PrefsUtils.put("actual_container_type" + userId, "");
                        PrefsUtils.put("container_type" + userId, "");
                    }
                    // Type "3" offers only 40-foot boxes, so carpool is always hidden.
                    carpoolCheckBox.setVisibility(View.INVISIBLE);
                    PrefsUtils.put("is_show_combine" + userId, false);
                }
                break;
            case "4": // 1x20GP 2x20GP 1x40GP 1x40HQ
                containerTypeOptions.clear();
                containerTypeOptions.add("1 x 20GP");
                containerTypeOptions.add("2 x 20GP");
                containerTypeOptions.add("1 x 40GP");
                containerTypeOptions.add("1 x 40HQ");
                if (!requesting) {
                    loadTypeLayout.setEnabled(true);
                    containerTypeLayout.setEnabled(true);
                    rightArrow2.setVisibility(View.VISIBLE);
                    String currentExpLoadType = actualContainerTypeText.getText().toString().trim();
                    if (!StringUtils.isEmpty(currentExpLoadType) && !containerTypeOptions.contains(currentExpLoadType)) {
                        containerTypeText.setText("");
                        actualContainerTypeText.setText("");
                        PrefsUtils.put("actual_container_type" + userId, "");
                        PrefsUtils.put("container_type" + userId, "");
                    }
                    if ("1 x 20GP".equals(currentExpLoadType)) {
                        carpoolCheckBox.setVisibility(View.VISIBLE);
                        PrefsUtils.put("is_show_combine" + userId, true);
                    }
                }
                break;
            // Unknown or empty truck types, including the logged-out empty string, get all four
            // options and no field changes.
            default: // 所有柜型
                containerTypeOptions.clear();
                containerTypeOptions.add("1 x 20GP");
                containerTypeOptions.add("2 x 20GP");
                containerTypeOptions.add("1 x 40GP");
                containerTypeOptions.add("1 x 40HQ");
                break;
        }
    }

    @Override
    protected View createContentView() {
        // Prompt state is checked before filling so the banner matches the login and verification
        // flags of this load.
        checkUserState();
        fillCapacityView();
        return capacityView;
    }

    protected void fillCapacityView() {
        // The form is editable exactly when no capacity is active.
        setFormEnabled(!requesting);

        if (requesting) {
            String handlingLocationName = capacityInfo.getHandlingLocationName();
            workingAreaText.setText(handlingLocationName);
            // The shown area is also stored as the saved area, so it is restored after the
            // capacity ends.
            PrefsUtils.put("working_area" + userId, handlingLocationName);
            // Any container type other than 1 gets the " x 40GP" suffix. Example: containedNum 2
            // and containerType 1 show "2 x 20GP"; containedNum 0 leaves the text empty.
            String suffix = (capacityInfo.getContainerType() == 1) ? " x 20GP" : " x 40GP";
            if (capacityInfo.getContainedNum() == 0) {
                actualContainerTypeText.setText("");
            } else {
                actualContainerTypeText.setText(capacityInfo.getContainedNum() + suffix);
            }

            // Checking a radio button fires onCheckedChanged, which sets bizType and reloads saved
            // inputs; the fields below are set afterwards so they override what that reload wrote.
            switch (capacityInfo.getBizType()) {
                case 0:
                    releaseTypeGroup.check(R.id.rb_request_load);
                    break;
                case 1:
                    releaseTypeGroup.check(R.id.rb_request_unload);
                    break;
                case 2:
                    releaseTypeGroup.check(R.id.rb_empty_car);
                    // Only the empty-truck type fills the expected text, from expUnloadNum with
                    // the same suffix.
                    containerTypeText.setText(capacityInfo.getExpUnloadNum() + suffix);
                    break;
            }

            if (capacityInfo.getIsCombine() == 1) { //加拼
                carpoolCheckBox.setChecked(true);
                carpoolCheckBox.setVisibility(View.VISIBLE);
            }

            // For an empty-truck capacity only the first 10 characters, the date part, are shown.
            workingTimeText.setText(capacityInfo.getBizType() == 2 ? capacityInfo.getHandlingTime().substring(0, 10) : capacityInfo.getHandlingTime());

            if (StringUtils.isEmpty(capacityInfo.getShipCompanyName())) {
                // Uses the bizType set by the radio check above; an empty company name shows "不限"
                // only for the empty-truck type.
                if (bizType == 2) {
                    shipCompanyText.setText("不限");
                } else {
                    shipCompanyText.setText("");
                }
            } else {
                shipCompanyText.setText(capacityInfo.getShipCompanyName());
            }
            if (StringUtils.isEmpty(capacityInfo.getGoodsName())) {
                goodsNameEdit.setText("");
            } else {
                goodsNameEdit.setText(capacityInfo.getGoodsName());
            }
        } else {
            loadSavedInputs();
            updateContainerTypeOptions(); // 重新加载车头对应的车型及装卸货类型
        }
    }

    @Override
    protected PageState loadData() {
        PageState state;

        if (PrefsUtils.get("login_state", false)) {
            // load() runs on the thread that calls loadData; the branch below reads requesting
            // after it returns.
            CapacityCallback capacity = new CapacityCallback(this);
            capacity.load();
            if (requesting) {
                state = resolveState(capacityInfo);
            } else {
                // With no active capacity the stored id is reset to -99.
                PrefsUtils.put("capacity_id", -99);
                if (errorCode == null || "500".equals(errorCode)) {
                    state = PageState.ERROR;
                } else {
                    state = PageState.SUCCEED;
                }
            }
        } else {
            // Logged-out users get a succeeded page, and the login prompt from checkUserState is
            // shown instead.
            state = PageState.SUCCEED;
        }

        return state;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //选择装卸货区域完成
        if (requestCode == 1 && resultCode == 101) {
            city = (City) intent.getParcelableExtra("city");
            workingAreaText.setText(city.getProvince() + city.getCity() + city.getDistrict());
            PrefsUtils.put("working_area" + userId, workingAreaText.getText().toString().trim());
            // Short district label: an empty district gives province plus city, "全市" gives city
            // plus "全市", and any other district is used alone.
            String workingAreaDistrict = StringUtils.isEmpty(city.getDistrict()) ? city.getProvince() + city.getCity() : ("全市".equals(city.getDistrict()) ? city.getCity() + "全市" : city.getDistrict());
            PrefsUtils.put("working_area_district" + userId, workingAreaDistrict);
            // The region id is kept too, so later checks can read the chosen region without the
            // City object.
            PrefsUtils.put("WORKING_AREA_REGION_ID" + userId, city.getRegionId());
        }

        // Request code 16 reloads the user id and both flags, then refreshes and reloads the state
        // layout so the page is rebuilt for them.
        if (requestCode == 16) {
            userId = PrefsUtils.get("user_id", "");
            truckAuthorized = PrefsUtils.get("is_truck_auth" + userId, false);
            personalAuthorized = PrefsUtils.get("is_personal_auth" + userId, false);
            stateLayout.refresh();
            stateLayout.reload();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Errors are cleared first so a message from the previous type does not stay on a field
        // the new type hides or reuses.
        clearFieldErrors();

        switch (checkedId) {
            case R.id.rb_request_load:
                loadTypeLayout.setVisibility(View.VISIBLE);
                goodsNameLayout.setVisibility(View.VISIBLE);
                bizType = 0;
                workingAreaHintText.setText(UiUtils.getString(R.string.unload_area));
                workingTimeHintText.setText(UiUtils.getString(R.string.unload_time));
                goodsNameLabel.setText("卸货品名");
                // The saved inputs are reapplied because loadSavedInputs shows different fields
                // for each bizType.
                loadSavedInputs();
                break;
            case R.id.rb_request_unload:
                loadTypeLayout.setVisibility(View.VISIBLE);
                goodsNameLayout.setVisibility(View.VISIBLE);
                bizType = 1;
                workingAreaHintText.setText(UiUtils.getString(R.string.load_area));
                workingTimeHintText.setText(UiUtils.getString(R.string.load_time));
                goodsNameLabel.setText("装货品名");
                loadSavedInputs();
                break;
            case R.id.rb_empty_car:
                loadTypeLayout.setVisibility(View.GONE);
                goodsNameLayout.setVisibility(View.GONE);
                bizType = 2;
                workingAreaHintText.setText(UiUtils.getString(R.string.load_unload_area));
                loadTypeText.setText(UiUtils.getString(R.string.carry_type));
                containerTypeHintText.setText(UiUtils.getString(R.string.match_type));
                workingTimeHintText.setText(UiUtils.getString(R.string.load_unload_time));
                // Without driver info the empty-truck tab shows its labels but fills no fields.
                if (driverInfo != null) {
                    if (driverInfo.getTruckId() == 0 || StringUtils.isEmpty(driverInfo.getTruckNo()) || StringUtils.isEmpty(PrefsUtils.get("dock_nos", "")) || StringUtils.isEmpty(PrefsUtils.get("dock_names", ""))) {
                        UiUtils.showToast("请先设置车辆信息");
                    } else {
                        String workingArea = PrefsUtils.get("working_area" + userId, "");
                        workingAreaText.setText(workingArea);
                        // Truck type "1" defaults to entry 0, "3" to entry 2, and every other type
                        // to entry 1 of containerTypes.
                        if ("1".equals(driverInfo.getTruckType())) {
                            containerTypeText.setText(containerTypes[0]);
                        } else if ("3".equals(driverInfo.getTruckType())) {
                            containerTypeText.setText(containerTypes[2]);
                        } else {
                            containerTypeText.setText(containerTypes[1]);
                        }
                        // The ship company defaults to "不限" when none is saved, which only the
                        // empty-truck type accepts.
                        shipCompanyText.setText(PrefsUtils.get("shipcompany" + userId, "不限"));
                        String workingTime = PrefsUtils.get("working_time" + userId, "");
                        // Only the first 10 characters of the saved time are shown, since the
                        // empty-truck type uses a date alone.
                        workingTimeText.setText(StringUtils.isEmpty(workingTime) ? "" : workingTime.substring(0, 10));
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_portArea:
                clearFieldErrors();
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("biz_type", bizType);
                // Request code 1 ties this launch to the area handling in onActivityResult;
                // bizType is passed so the picker can match the selected business type.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_load_type: // 装卸货量
                clearFieldErrors();
                showContainerTypePicker(actualContainerTypeText);
                break;
            case R.id.ll_container_type: // 期望装卸货量
                clearFieldErrors();
                showContainerTypePicker(containerTypeText);
                break;
            case R.id.ll_working_time: // 装卸货时间
                clearFieldErrors();
                TimePickerDialog workingTime = new TimePickerDialog(getActivity(), System.currentTimeMillis());
                // Hours and minutes are hidden for the empty-truck type, which stores only a date.
                if (bizType == 2) {
                    workingTime.setHourAndMinuteEnabled(false);
                } else {
                    workingTime.setHourAndMinuteEnabled(true);
                }
                workingTime.setOnTimeSelectListener(new WorkTimePickListener(this));
                break;
            case R.id.ll_ship_name: // 船公司
                clearFieldErrors();
                pickShipCompany();
                break;
            case R.id.btn_capacity: // 发布运力
                // The button has three roles: open login when logged out, cancel the active
                // capacity while requesting, otherwise validate and ask for confirmation.
                if (!PrefsUtils.get("login_state", false)) {
                    startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
                } else if (requesting) {
                    // The progress dialog is shown before the cancel check starts;
                    // CancelCheckCallback gets this fragment.
                    DialogHelper.showProgress("正在请求，请稍候...");

                    CancelCheckCallback cancel = new CancelCheckCallback(this);
                    cancel.check();
                } else {
                    if (validateAndBuildParams()) {
                        // The label names the selected type in the confirmation, highlighted in
                        // orange via the HTML font tag in the message.
                        String confirmMsg = (bizType == 0) ? "有卸求装" : ((bizType == 1) ? "有装求卸" : "空车配载");
                        new AlertDialogBuilder(getActivity())
                                .build()
                                .setTitle("确认提醒")
                                .setMessage("您确定要发布<font color='" + UiUtils.getColor(R.color.orange) + "'><big> " + confirmMsg + " </big></font>的运力信息吗？")
                                .setNegativeButton("暂不发布", null)
                                .setPositiveButton("现在发布", new PublishClickListener(this))
                                .setCancelable(false)
                                .show();
                    }
                }
                break;
            case R.id.btn_find_cargo_info: // 查找载货信息
                Intent matchIntent = new Intent(getActivity(), MatchLoadActivity.class);
                matchIntent.putExtra("biz_type", bizType);
                // Carpool is sent as true only when the box is both visible and checked, the same
                // rule validateAndBuildParams uses.
                if (carpoolCheckBox.getVisibility() == View.VISIBLE && carpoolCheckBox.isChecked()) {
                    matchIntent.putExtra("is_combine", true);
                } else {
                    matchIntent.putExtra("is_combine", false);
                }
                UiUtils.startActivity(matchIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in prepareData.
        getActivity().unregisterReceiver(capacityReceiver);
    }

    /**
     * 页面对用户可见时，切换所在Activity顶部图标的显示状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass call comes first so getUserVisibleHint below returns the new value.
        super.setUserVisibleHint(isVisibleToUser);

        // Icons change only when the page becomes visible with its host attached; hiding it
        // leaves them as they are.
        if (getUserVisibleHint() && getActivity() != null) {
            ((BaseActivity) getActivity()).msgIcon.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).sortIcon.setVisibility(View.INVISIBLE);
        }
    }
}
