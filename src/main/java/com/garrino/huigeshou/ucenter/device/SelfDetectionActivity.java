/*
 * Shows a phone self-check form, collects the user's answers and submits them as a detection
 * record. onCreate binds the views and then fills the choice lists and device header from the
 * launching Intent (or from the running device when no manufacturer extra is given). Each row
 * click opens SelectParameterActivity with one choice list; currentTextview remembers which row to
 * fill, and onActivityResult writes the returned choice there. The brand row instead opens a popup
 * whose callback changes manufactor, model and the price. The next button checks every row against
 * the 请选择 text, then dealRequestPara turns the displayed texts into a request and the server reply
 * picks one of two follow-up screens.
 */
package com.garrino.huigeshou.ucenter.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.component.SelectParameterActivity;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.ucenter.bean.RequestSavePhoneDetectionBean;
import com.garrino.huigeshou.ucenter.bean.ResponsePhoneTypeListEntity;
import com.garrino.huigeshou.ucenter.bean.ResponseSavePhoneDetectionBean;
import com.garrino.huigeshou.ui.popwindow.SelectorPhoneTypePicker;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.GoPhoneActivityUtil;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.huigeshou.util.Tools;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.moor.imkf.gson.Gson;
import com.sflin.csstextview.CSSTextView;

import java.util.ArrayList;
import java.util.List;

public class SelfDetectionActivity extends MyBaseActivity {

    @BindView(R.id.layout_title)
    TitleView layoutTitle;
    @BindView(R.id.tv_device_money)
    CSSTextView tvDeviceMoney;
    @BindView(R.id.tv_phone_brand)
    TextView tvPhoneBrand;
    @BindView(R.id.tv_storage_capacity)
    TextView tvStorageCapacity;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.rl_wifi)
    RelativeLayout rlWifi;
    @BindView(R.id.tv_sim)
    TextView tvSim;
    @BindView(R.id.rl_sim)
    RelativeLayout rlSim;
    @BindView(R.id.tv_microphone)
    TextView tvMicrophone;
    @BindView(R.id.rl_microphone)
    RelativeLayout rlMicrophone;
    @BindView(R.id.tv_front_camera)
    TextView tvFrontCamera;
    @BindView(R.id.rl_front_camera)
    RelativeLayout rlFrontCamera;
    @BindView(R.id.tv_back_camera)
    TextView tvBackCamera;
    @BindView(R.id.rl_back_camera)
    RelativeLayout rlBackCamera;
    @BindView(R.id.tv_repair)
    TextView tvRepair;
    @BindView(R.id.rl_repair)
    RelativeLayout rlRepair;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_device_parameters)
    TextView tvDeviceParameters;
    @BindView(R.id.tv_wifi_left)
    TextView tvWifiLeft;
    @BindView(R.id.tv_sim_left)
    TextView tvSimLeft;
    @BindView(R.id.tv_microphone_left)
    TextView tvMicrophoneLeft;
    @BindView(R.id.tv_back_camera_left)
    TextView tvBackCameraLeft;
    @BindView(R.id.tv_repair_left)
    TextView tvRepairLeft;
    @BindView(R.id.tv_charge_left)
    TextView tvChargeLeft;
    @BindView(R.id.tv_front_camera_left)
    TextView tvFrontCameraLeft;
    @BindView(R.id.tv_color_left)
    TextView tvColorLeft;
    @BindView(R.id.ll_phone_type)
    LinearLayout llPhoneType;
    @BindView(R.id.tv_storage_capacity_left)
    TextView tvStorageCapacityLeft;
    @BindView(R.id.tv_phone_brand_left)
    TextView tvPhoneBrandLeft;

    /**
     * Every entry ends in the two characters GB, which dealRequestPara strips before parsing the
     * number.
     */
    private String[] storage_capacity_Arr = new String[]{"4GB", "8GB", "16GB", "32GB", "64GB", "128GB", "256GB", "512GB"};
    // 正常, 不正常.
    private String[] selectArr = new String[]{"正常", "不正常"};
    /**
     * Colour and repair choices are sent to the server as the chosen text itself, not as an index.
     */
    private String[] colorArr = new String[]{"黑色", "白色", "金色", "银色", "粉色", "红色", "绿色", "其他"};
    private String[] repairArr = new String[]{"无维修史", "按键维修", "屏幕维修", "扬声器维修", "话筒维修", "电池维修"};

    /**
     * Filled from the device_price Intent extra in initData and shown in tvDeviceMoney; a later
     * brand choice replaces only the displayed price, not this field.
     */
    private String device_price = "";

    /**
     * One request code for every picker launch; which row receives the result is decided by
     * currentTextview, not by the code.
     */
    private static final int REQUEST_SELECT_PARA = 7;

    private ArrayList<String> storage_capacity_list = new ArrayList<>();
    /**
     * Shared by the wifi, SIM, microphone, both camera and charge rows; its order defines the
     * 1-based codes sent in dealRequestPara.
     */
    private ArrayList<String> select_list = new ArrayList<>();
    private ArrayList<String> color_list = new ArrayList<>();
    private ArrayList<String> repair_list = new ArrayList<>();

    /**
     * Taken from the phone_type_data Intent extra; while it is empty the brand row shows a toast
     * instead of opening the picker.
     */
    private List<ResponsePhoneTypeListEntity.DataBean> responsePhoneTypeListEntityData = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_detection);
        // A re-created screen finds the row of the open picker again by its id.
        if (savedInstanceState != null) {
            // With no saved id the default View.NO_ID makes findViewById return null.
            currentTextview = (TextView) findViewById(savedInstanceState.getInt("currentTextview", View.NO_ID));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved id pairs with the restore in initView, so a picker result that arrives after
        // the activity was re-created still reaches the right row.
        super.onSaveInstanceState(outState);
        if (currentTextview != null) {
            outState.putInt("currentTextview", currentTextview.getId());
        }
    }

    /**
     * Writes to bound views, so it must run after ButterKnife.bind; the lists are cleared first so
     * a repeated call does not duplicate entries.
     */
    private void initData() {
        storage_capacity_list.clear();
        select_list.clear();
        color_list.clear();
        repair_list.clear();
        for (int i = 0; i < storage_capacity_Arr.length; i++) {
            storage_capacity_list.add(storage_capacity_Arr[i]);
        }
        for (int i = 0; i < selectArr.length; i++) {
            select_list.add(selectArr[i]);
        }
        for (int i = 0; i < colorArr.length; i++) {
            color_list.add(colorArr[i]);
        }
        for (int i = 0; i < repairArr.length; i++) {
            repair_list.add(repairArr[i]);
        }

        // The raw string is shown after the currency sign, e.g. an extra of 99.00 displays as ¥
        // 99.00.
        device_price = getIntent().getStringExtra("device_price");
        layoutTitle.setLeftImageButton(R.drawable.icon_back);
        layoutTitle.setTitle("设备检测");
        layoutTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A blank device_manufactor extra means the form describes the device running the app, so
        // brand, model and SIM operator come from Tools.
        if (StringUtil.isBlank(getIntent().getStringExtra("device_manufactor"))) {
            //本机数据
            tvDeviceParameters.setText(Tools.device().getBrand() + "  " + Tools.device().getPhoneModel() + "  " + Tools.network().getSimOperator());
            tvPhoneBrand.setText(Tools.device().getBrand() + "  " + Tools.device().getPhoneModel());
            // manufactor and model are what dealRequestPara sends; the brand popup callback
            // overwrites them later.
            manufactor = Tools.device().getBrand();
            model = Tools.device().getPhoneModel();
        } else {
            //传入的数据
            tvDeviceParameters.setText(getIntent().getStringExtra("device_manufactor") + "  " + getIntent().getStringExtra("device_model"));
            tvPhoneBrand.setText(getIntent().getStringExtra("device_manufactor") + "  " + getIntent().getStringExtra("device_model"));
            manufactor = getIntent().getStringExtra("device_manufactor");
            model = getIntent().getStringExtra("device_model");
        }
        tvDeviceMoney.setText("¥ " + device_price);
        // CSSTextView sets separate text sizes on the given substrings, so the currency sign and
        // the .00 tail are sized apart from the rest of the price text.
        tvDeviceMoney.setTextArrSize("¥", 18);
        tvDeviceMoney.setTextArrSize(".00", 20);
        // The button label comes from a static value on MyApplication rather than from resources.
        btnNext.setText(MyApplication.recycle_button_name);

        // The brand picker list is built once here from the Intent; it is not fetched anywhere in
        // this class.
        ResponsePhoneTypeListEntity responsePhoneTypeListEntity = (ResponsePhoneTypeListEntity) getIntent().getSerializableExtra("phone_type_data");
        responsePhoneTypeListEntityData.clear();
        responsePhoneTypeListEntityData.addAll(responsePhoneTypeListEntity.getData());
    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must exist before bind, and bind must come before initData because initData
        // sets text on the bound fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.rl_storage_capacity, R.id.rl_phone_brand, R.id.rl_wifi, R.id.rl_sim, R.id.rl_microphone, R.id.rl_front_camera, R.id.rl_back_camera, R.id.rl_repair, R.id.rl_charge, R.id.rl_color, R.id.btn_next})
    public void onViewClicked(View view) {
        // The ViewBinder routes every listed click here; each case picks the target TextView, its
        // choice list, the wheel size (3 for the two-choice list, 5 for the longer lists) and the
        // left label text as the picker title.
        switch (view.getId()) {
            case R.id.rl_storage_capacity:
                launchSelectActivity(tvStorageCapacity, storage_capacity_list, 5, tvStorageCapacityLeft.getText().toString());
                break;
            case R.id.rl_phone_brand:
                // Guards against opening the picker with no phone types, e.g. when the Intent
                // carried an empty list.
                if (responsePhoneTypeListEntityData.size() == 0) {
                    showToast("请等待数据初始化完毕!");
                    return;
                }
                SelectorPhoneTypePicker menuWindow = new SelectorPhoneTypePicker(SelfDetectionActivity.this, responsePhoneTypeListEntityData, tvPhoneBrandLeft.getText().toString());
                // The popup is anchored to the view with id main and shown at the bottom centre.
                menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                menuWindow.setSelectCityEvent(new SelectorPhoneTypePicker.SelectCityEvent() {
                    @Override
                    public void onSelectCity(String brand, String name, String price) {
                        // Updating these fields is what makes the submitted request use the picked
                        // phone rather than the one from initData.
                        manufactor = brand;
                        model = name;
                        tvDeviceParameters.setText(brand + "  " + name);
                        tvDeviceMoney.setText("¥ " + price);
                        tvDeviceMoney.setTextArrSize("¥", 18);
                        tvDeviceMoney.setTextArrSize(".00", 20);
                        tvPhoneBrand.setText(brand + "  " + name);
                        // A 1000 ms bounce on the phone type block signals that brand and price
                        // changed.
                        ViewAnimator.animate(llPhoneType)
                                .bounce()
                                .duration(1000)
                                .start();
                    }
                });
                break;
            case R.id.rl_wifi:
                launchSelectActivity(tvWifi, select_list, 3, tvWifiLeft.getText().toString());
                break;
            case R.id.rl_sim:
                launchSelectActivity(tvSim, select_list, 3, tvSimLeft.getText().toString());
                break;
            case R.id.rl_microphone:
                launchSelectActivity(tvMicrophone, select_list, 3, tvMicrophoneLeft.getText().toString());
                break;
            case R.id.rl_front_camera:
                launchSelectActivity(tvFrontCamera, select_list, 3, tvFrontCameraLeft.getText().toString());
                break;
            case R.id.rl_back_camera:
                launchSelectActivity(tvBackCamera, select_list, 3, tvBackCameraLeft.getText().toString());
                break;
            case R.id.rl_repair:
                launchSelectActivity(tvRepair, repair_list, 5, tvRepairLeft.getText().toString());
                break;
            case R.id.rl_charge:
                launchSelectActivity(tvCharge, select_list, 3, tvChargeLeft.getText().toString());
                break;
            case R.id.rl_color:
                launchSelectActivity(tvColor, color_list, 5, tvColorLeft.getText().toString());
                break;
            case R.id.btn_next:
                //判断完整数据
                if ("请选择".equals(tvPhoneBrand.getText().toString())) {
                    showToast("请选择品牌型号!");
                    return;
                }
                if ("请选择".equals(tvStorageCapacity.getText().toString())) {
                    showToast("请选择存储容量!");
                    return;
                }
                if ("请选择".equals(tvWifi.getText().toString())) {
                    showToast("请选择Wi-Fi情况!");
                    return;
                }
                if ("请选择".equals(tvSim.getText().toString())) {
                    showToast("请选择Sim卡情况!");
                    return;
                }
                if ("请选择".equals(tvMicrophone.getText().toString())) {
                    showToast("请选择麦克风/喇叭情况!");
                    return;
                }
                if ("请选择".equals(tvWifi.getText().toString())) {
                    showToast("请选择wifi情况!");
                    return;
                }
                if ("请选择".equals(tvFrontCamera.getText().toString())) {
                    showToast("请选择前置摄像头情况!");
                    return;
                }
                if ("请选择".equals(tvBackCamera.getText().toString())) {
                    showToast("请选择后置摄像头情况!");
                    return;
                }
                if ("请选择".equals(tvRepair.getText().toString())) {
                    showToast("请选择维修情况!");
                    return;
                }
                if ("请选择".equals(tvCharge.getText().toString())) {
                    showToast("请选择充电情况!");
                    return;
                }
                if ("请选择".equals(tvColor.getText().toString())) {
                    showToast("请选择颜色!");
                    return;
                }
                // The loading indicator is hidden in every shown error branch; the success
                // branches move to another screen instead.
                MyApplication.loadingDefault(this);
                HttpApi.card().save_detection_info(this, dealRequestPara(), new HttpResultZhuanjiInterface() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Any failure while parsing or reading the bean lands in the catch
                            // below and shows a generic network error toast.
                            ResponseSavePhoneDetectionBean resultBean = new Gson().fromJson(result, ResponseSavePhoneDetectionBean.class);
                            // The analytics event is sent for every parsed response, whether or
                            // not the server reports an error.
                            UMCountUtil.instance().onClick("done_detection", "完成检测");
                            if (!resultBean.isError()) {
                                // With no error, code -1 selects destination 2 of
                                // GoPhoneActivityUtil and any other code selects destination 1.
                                if (resultBean.getCode() == -1) {
                                    GoPhoneActivityUtil.switchToActivity(SelfDetectionActivity.this, 2);
                                } else {
                                    GoPhoneActivityUtil.switchToActivity(SelfDetectionActivity.this, 1);
                                }
                            } else {
                                ViewUtil.hideLoading();
                                showToast(resultBean.getMessage());
                            }
                        } catch (Exception e) {
                            ViewUtil.hideLoading();
                            showToast("网络出错,请稍候再试");
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        // Transport failures show the HttpError message as is.
                        ViewUtil.hideLoading();
                        showToast(error.getErrMessage());
                    }
                });
                break;
        }
    }

    //组合数据
    private String manufactor = "", model = "";

    /**
     * Builds the request purely from on-screen texts and fields, so it relies on the checks in the
     * next button branch having passed. The device id prefers the device_imei value in shared
     * preferences and falls back to ViewUtil.getDeviceId when that value is blank.
     */
    private RequestSavePhoneDetectionBean dealRequestPara() {
        RequestSavePhoneDetectionBean requestSavePhoneDetectionBean = new RequestSavePhoneDetectionBean();
        requestSavePhoneDetectionBean.setClientType("android");
        if (StringUtil.isBlank(SharePreferenceUtil.getInstance(this).getData("device_imei"))) {
            requestSavePhoneDetectionBean.setDeviceId(ViewUtil.getDeviceId(this));
        } else {
            requestSavePhoneDetectionBean.setDeviceId(SharePreferenceUtil.getInstance(this).getData("device_imei"));
        }
        requestSavePhoneDetectionBean.setManufactor(manufactor);
        requestSavePhoneDetectionBean.setModel(model);
        requestSavePhoneDetectionBean.setVersion("4.0");
        // Codes are 1-based positions in select_list: 正常 is index 0 and is sent as 1, 不正常 is sent
        // as 2, and a text absent from the list gives indexOf -1 and is sent as 0.
        requestSavePhoneDetectionBean.setWifi(select_list.indexOf(tvWifi.getText().toString()) + 1);
        requestSavePhoneDetectionBean.setMicrophone(select_list.indexOf(tvMicrophone.getText().toString()) + 1);
        requestSavePhoneDetectionBean.setCameraFront(select_list.indexOf(tvFrontCamera.getText().toString()) + 1);
        requestSavePhoneDetectionBean.setCameraBack(select_list.indexOf(tvBackCamera.getText().toString()) + 1);
        // Repair and colour are sent as the chosen text, e.g. 无维修史, not as an index.
        requestSavePhoneDetectionBean.setRepair(tvRepair.getText().toString());
        requestSavePhoneDetectionBean.setBattery(select_list.indexOf(tvCharge.getText().toString()) + 1);
        requestSavePhoneDetectionBean.setColor(tvColor.getText().toString());
        requestSavePhoneDetectionBean.setSim(select_list.indexOf(tvSim.getText().toString()) + 1);
        String storageCapacity = tvStorageCapacity.getText().toString();
        // Drops the last two characters, e.g. 128GB becomes 128, which parseInt turns into the
        // integer sent as storage capacity.
        storageCapacity = storageCapacity.substring(0, storageCapacity.length() - 2);
        requestSavePhoneDetectionBean.setStorageCapacity(Integer.parseInt(storageCapacity));
        return requestSavePhoneDetectionBean;
    }

    /**
     * Set by launchSelectActivity before each picker starts and read in onActivityResult; saved by
     * id across activity re-creation.
     */
    private TextView currentTextview;

    /**
     * currentTextview must be set before the picker starts, since the result is matched back only
     * through that field.
     */
    private void launchSelectActivity(TextView textview, ArrayList<String> selectData, int wheelSize, String title) {
        currentTextview = textview;
        Intent intentTime = new Intent(this, SelectParameterActivity.class);
        // The picker receives the whole choice list, the wheel size and the row title under the
        // keys data, wheelSize and activity_title.
        intentTime.putStringArrayListExtra("data", selectData);
        intentTime.putExtra("wheelSize", wheelSize);
        intentTime.putExtra("activity_title", title);
        startActivityForResult(intentTime, REQUEST_SELECT_PARA);
        // Called right after starting the activity so the bottom slide animations apply to this
        // transition.
        overridePendingTransition(R.animator.share_bottom_enter, R.animator.share_bottom_nomal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the row text unchanged; only an OK result for the
        // picker request writes result_data into the remembered row.
        if (requestCode == REQUEST_SELECT_PARA && resultCode == RESULT_OK) {
            // 把获取到的数据 设置到对应的 textview 显示.
            currentTextview.setText(data.getStringExtra("result_data"));
        }
    }


}
