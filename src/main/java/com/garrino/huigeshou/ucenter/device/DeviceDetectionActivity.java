/*
 * Screen where the user records the condition of the phone and submits the result. onCreate binds
 * the views and calls initData, which fills the header with device facts from Tools, the price
 * passed in the intent and a picture from MyApplication. Each of the eight condition rows opens
 * SelectParameterActivity with a list of choices. The field currentTextview remembers which row
 * asked, so onActivityResult can write the chosen value back into it, and it is saved across
 * re-creation. The next button first checks that no row still shows the placeholder "请选择". It then
 * builds the request in dealRequestPara, posts it, and on success moves to another screen chosen
 * by the response code.
 */
package com.garrino.huigeshou.ucenter.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.garrino.huigeshou.ucenter.bean.ResponseSavePhoneDetectionBean;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.GoPhoneActivityUtil;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.huigeshou.util.Tools;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.moor.imkf.gson.Gson;
import com.sflin.csstextview.CSSTextView;

import java.util.ArrayList;

public class DeviceDetectionActivity extends MyBaseActivity {

    /**
     * Fields are package-private because the generated binder assigns them directly. They are
     * non-null only between ButterKnife.bind and unbind.
     */
    @BindView(R.id.iv_phone_image)
    ImageView ivPhoneImage;
    @BindView(R.id.layout_title)
    TitleView layoutTitle;
    @BindView(R.id.tv_device_money)
    CSSTextView tvDeviceMoney;
    @BindView(R.id.tv_phone_brand)
    TextView tvPhoneBrand;
    @BindView(R.id.tv_system_version)
    TextView tvSystemVersion;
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
    /**
     * onActivityResult acts only on results that come back with this request code.
     */
    private static final int REQUEST_SELECT_PARA = 7;
    /**
     * The order here matters: dealRequestPara sends a choice's position plus one, so "正常" becomes
     * 1 and "不正常" becomes 2.
     */
    private String[] selectArr = {"正常", "不正常"};
    /**
     * Colour and repair choices are sent as their text, so the order of these arrays affects only
     * how they appear in the picker.
     */
    private String[] colorArr = {"黑色", "白色", "金色", "银色", "粉色", "红色", "绿色", "其他"};
    private String[] repairArr = {"无维修史", "按键维修", "屏幕维修", "扬声器维修", "话筒维修", "电池维修"};
    private ArrayList<String> select_list = new ArrayList<>(); // 用于正常与不正常的dialog
    private ArrayList<String> color_list = new ArrayList<>(); // 用于颜色的dialog
    private ArrayList<String> repair_list = new ArrayList<>(); // 用于维修的dialog
    /**
     * This is the row whose picker is open. launchSelectActivity sets it and onActivityResult
     * writes into it. Its view id is saved in the instance state so a re-created screen can find
     * the row again.
     */
    private TextView currentTextview;
    /**
     * Filled from the "device_price" intent extra in initData and shown after a "¥ " prefix.
     */
    private String device_price = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        // The content view must be set before the findViewById lookup below, and before
        // ButterKnife.bind runs in onCreate.
        setContentView(R.layout.activity_device_detection);
        // A re-created screen finds the row of the open picker again by its id.
        if (savedInstanceState != null) {
            // When no id was saved, the default View.NO_ID matches no view, so currentTextview
            // stays null.
            currentTextview = (TextView) findViewById(savedInstanceState.getInt("currentTextview", View.NO_ID));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is stored, since a view cannot go into a Bundle; nothing is stored until a
        // picker has been opened.
        if (currentTextview != null) {
            outState.putInt("currentTextview", currentTextview.getId());
        }
    }

    /**
     * initData fills the three choice lists and populates every display field. It needs bound
     * views, so it may run only after ButterKnife.bind.
     */
    private void initData() {
        // Clearing first means a repeated call rebuilds the lists instead of appending duplicate
        // entries.
        select_list.clear();
        color_list.clear();
        repair_list.clear();
        for (int i = 0; i < selectArr.length; i++) {
            select_list.add(selectArr[i]);
        }

        for (int i = 0; i < colorArr.length; i++) {
            color_list.add(colorArr[i]);
        }
        for (int i = 0; i < repairArr.length; i++) {
            repair_list.add(repairArr[i]);
        }
        device_price = getIntent().getStringExtra("device_price");
        layoutTitle.setLeftImageButton(R.drawable.icon_back);
        layoutTitle.setTitle("设备检测");

        layoutTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Shows the brand, model and SIM operator in one line, separated by two spaces.
        tvDeviceParameters.setText(Tools.device().getBrand() + "  " + Tools.device().getPhoneModel() + "  " + Tools.network().getSimOperator());
        Log.e("device_price", "device_price2::" + MyApplication.record_phone_price_amount);
        tvDeviceMoney.setText("¥ " + device_price);
        tvDeviceMoney.setTextArrSize("¥", 18);
        tvDeviceMoney.setTextArrSize(".00", 20);
        tvPhoneBrand.setText(Tools.device().getBrand() + "  " + Tools.device().getPhoneModel());
        tvSystemVersion.setText(Tools.device().getSysVersion());
        // The total size comes back as formatted text, and only text containing "GB" goes through
        // the rounding below.
        String storage_capacity = Tools.convert().byte2FitMemorySize(Tools.externalStorage().getAllSDCardSize());
        if (storage_capacity.contains("GB")) {
            // round the reported size up to the next standard capacity
            storage_capacity = storage_capacity.substring(0, storage_capacity.length() - 2);
            if (Integer.parseInt(storage_capacity) > 128) {
                tvStorageCapacity.setText("256GB");
            } else if (Integer.parseInt(storage_capacity) > 64) {
                tvStorageCapacity.setText("128GB");
            } else if (Integer.parseInt(storage_capacity) > 32) {
                tvStorageCapacity.setText("64GB");
            } else if (Integer.parseInt(storage_capacity) > 16) {
                tvStorageCapacity.setText("32GB");
            } else if (Integer.parseInt(storage_capacity) > 8) {
                tvStorageCapacity.setText("16GB");
            } else if (Integer.parseInt(storage_capacity) > 4) {
                tvStorageCapacity.setText("8GB");
            } else if (Integer.parseInt(storage_capacity) > 2) {
                tvStorageCapacity.setText("4GB");
            } else if (Integer.parseInt(storage_capacity) > 1) {
                tvStorageCapacity.setText("2GB");
            }

        } else {
            // Sizes in any other unit are shown exactly as the formatter produced them.
            tvStorageCapacity.setText(storage_capacity);
        }
        // Glide loads the phone picture into ivPhoneImage with full disk caching. If that load
        // fails, the listener fetches the same URL again through OkGo and sets the bitmap itself
        // on success.
        Glide.with(this).load(MyApplication.phone_type_image_url).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                OkGo.<Bitmap>get(MyApplication.phone_type_image_url)
                        .execute(new BitmapCallback() {
                            @Override
                            public void onSuccess(Response<Bitmap> response) {
                                ivPhoneImage.setImageBitmap(response.body());

                            }

                            @Override
                            public void onError(Response<Bitmap> response) {
                                super.onError(response);
                            }
                        });
                // Returning false from onException lets Glide carry on with its usual failure
                // handling of the target, alongside the OkGo retry.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                // Returning false lets Glide put the loaded bitmap into ivPhoneImage as usual.
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPhoneImage);

        // The load above is started first; an empty URL then hides the image view completely.
        if ("".equals(MyApplication.phone_type_image_url)) {

            ivPhoneImage.setVisibility(View.GONE);
        } else {
            ivPhoneImage.setVisibility(View.VISIBLE);
        }

        // The button label comes from MyApplication instead of the layout.
        btnNext.setText(MyApplication.recycle_button_name);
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
        // super.onCreate must leave the content view in place, because ButterKnife.bind looks the
        // views up in it, and initData then writes to the bound fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Each condition row opens the picker for its value view. It passes the list of choices, a
     * wheel size (3 for the normal/abnormal rows, 5 for repair and colour) and the row's left
     * label as the picker title. btn_next submits the form.
     */
    @OnClick({R.id.rl_wifi, R.id.rl_sim, R.id.rl_microphone, R.id.rl_front_camera, R.id.rl_back_camera, R.id.rl_repair, R.id.rl_charge, R.id.rl_color, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                // Checks run in a fixed order and stop at the first row still showing the
                // placeholder "请选择". The toast names that row and nothing is sent.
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
                // A loading indicator is shown before the request. The failure and error branches
                // below hide it again.
                MyApplication.loadingDefault(this);
                HttpApi.card().save_detection_info(this, dealRequestPara(), new HttpResultZhuanjiInterface() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Any exception while parsing or reading the response, such as
                            // malformed JSON, falls into the catch, which shows a generic network
                            // message.
                            ResponseSavePhoneDetectionBean resultBean = new Gson().fromJson(result, ResponseSavePhoneDetectionBean.class);
                            // The analytics event is logged before the error flag is checked, so
                            // it counts server-rejected submissions too.
                            UMCountUtil.instance().onClick("done_detection", "完成检测");
                            if (!resultBean.isError()) {
                                // A response code of -1 selects target 2 of GoPhoneActivityUtil;
                                // every other successful code selects target 1.
                                if (resultBean.getCode() == -1) {
                                    GoPhoneActivityUtil.switchToActivity(DeviceDetectionActivity.this, 2);
                                } else {
                                    GoPhoneActivityUtil.switchToActivity(DeviceDetectionActivity.this, 1);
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
                    public void onFailed(HttpError httpError) {
                        ViewUtil.hideLoading();
                        // Transport failures show the error's own message instead of the generic
                        // one.
                        showToast(httpError.getErrMessage());

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * dealRequestPara builds the save request from the current screen. The device id comes from
     * the stored "device_imei" preference, or from ViewUtil.getDeviceId when that value is blank.
     * Normal/abnormal rows are sent as their index in select_list plus one, so a text not found in
     * the list would give 0. It relies on the btn_next checks having already rejected the
     * placeholder.
     */
    private RequestSavePhoneDetectionBean dealRequestPara() {
        RequestSavePhoneDetectionBean requestSavePhoneDetectionBean = new RequestSavePhoneDetectionBean();
        requestSavePhoneDetectionBean.setClientType("android");
        if (StringUtil.isBlank(SharePreferenceUtil.getInstance(this).getData("device_imei"))) {
            requestSavePhoneDetectionBean.setDeviceId(ViewUtil.getDeviceId(this));

        } else {
            requestSavePhoneDetectionBean.setDeviceId(SharePreferenceUtil.getInstance(this).getData("device_imei"));
        }
        requestSavePhoneDetectionBean.setManufactor(Tools.device().getBrand());
        requestSavePhoneDetectionBean.setModel(Tools.device().getPhoneModel());
        // The version is read back from the text view that initData filled from getSysVersion.
        requestSavePhoneDetectionBean.setVersion(tvSystemVersion.getText().toString());
        requestSavePhoneDetectionBean.setWifi(select_list.indexOf(tvWifi.getText().toString()) + 1);
        requestSavePhoneDetectionBean.setMicrophone(select_list.indexOf(tvMicrophone.getText().toString()) + 1);
        requestSavePhoneDetectionBean.setCameraFront(select_list.indexOf(tvFrontCamera.getText().toString()) + 1);
        requestSavePhoneDetectionBean.setCameraBack(select_list.indexOf(tvBackCamera.getText().toString()) + 1);
        // Repair and colour are sent as the chosen text, not as an index.
        requestSavePhoneDetectionBean.setRepair(tvRepair.getText().toString());
        requestSavePhoneDetectionBean.setBattery(select_list.indexOf(tvCharge.getText().toString()) + 1);
        requestSavePhoneDetectionBean.setColor(tvColor.getText().toString());
        requestSavePhoneDetectionBean.setSim(select_list.indexOf(tvSim.getText().toString()) + 1);
        String storage = tvStorageCapacity.getText().toString();
        // Removes the two-character unit, for example "64GB" becomes "64", and sends the number.
        storage = storage.substring(0, storage.length() - 2);
        requestSavePhoneDetectionBean.setStorageCapacity(Integer.parseInt(storage));
        return requestSavePhoneDetectionBean;
    }


    /**
     * The target row is stored before the picker starts, because the result comes back
     * asynchronously in onActivityResult. The picker gets the choices as "data", the wheel size as
     * "wheelSize" and the title as "activity_title", and slides in from the bottom.
     */
    private void launchSelectActivity(TextView textView, ArrayList<String> arrayList, int wheelSize, String name) {
        currentTextview = textView;
        Intent intent = new Intent(this, SelectParameterActivity.class);
        intent.putStringArrayListExtra("data", arrayList);
        intent.putExtra("wheelSize", wheelSize);
        intent.putExtra("activity_title", name);
        startActivityForResult(intent, REQUEST_SELECT_PARA);
        overridePendingTransition(R.animator.share_bottom_enter, R.animator.share_bottom_nomal);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK, so the row keeps its
        // previous text. Otherwise the "result_data" string replaces the text of the remembered
        // row.
        if (requestCode == REQUEST_SELECT_PARA && resultCode == RESULT_OK) {
            currentTextview.setText(data.getStringExtra("result_data"));
        }
    }
}
