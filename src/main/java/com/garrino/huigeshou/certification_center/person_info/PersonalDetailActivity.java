/*
 * Loads the signed-in user's personal details from the server and fills in the name, ID number,
 * address, area and three choice fields. It also lets the user replace a face image and both sides
 * of an ID card, then save. loadData fills the form and then calls initLisenters. From then on,
 * every edit goes through showSaveBtn, which enables the save button and arms the check-then-save
 * path. Images come from the ID-scan or liveness activities, started through mHandler after a
 * license check on a worker thread, or from the system camera. onActivityResult hands each image
 * to upLoadPic with a slot code: "10" face, "11" front, "12" back. The steps share state through
 * fields such as bean, facePic, idcardPic1/2, imgPath/imgFileName and ocrBean, and a failed upload
 * puts back the server's image taken from bean.
 */
package com.garrino.huigeshou.certification_center.person_info;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.certification_center.bean.megvii_face.IdCardResultBean;
import com.garrino.huigeshou.certification_center.bean.megvii_face.OCRResponseBean;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.component.PickerActivity;
import com.garrino.huigeshou.lend.bean.city.Province;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.card.EnterTimeAndSalaryBean;
import com.garrino.huigeshou.repository.http.entity.card.GetPersonalDetailBean;
import com.garrino.huigeshou.repository.http.entity.card.GetPersonalDetailResponseBean;
import com.garrino.huigeshou.repository.http.entity.user.UserInfoBean;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.repository.http.param.info.LendWorkDetailsRequestBean;
import com.garrino.huigeshou.ui.keyboard.KeyboardNumberUtil;
import com.garrino.huigeshou.ui.popwindow.SelectorCityPicker;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.GaoDeMapUtils;
import com.garrino.huigeshou.util.ImageFileUtil;
import com.garrino.huigeshou.util.OpenSettingsActivityUtil;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.huigeshou.util.file.FileUtil;
import com.garrino.huigeshou.util.file.listener.BaseProgressListener;
import com.garrino.huigeshou.util.file.listener.ProgressListener;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.imageloader.ui.KDLCImageView;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.sdk.component.ui.dailog.AlertDialog;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.LogUtil;
import com.garrino.utils.PermissionUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the base activity's initView(Bundle), initLisenter, loadData and handleMessage hooks.
 * The text watchers and choice pickers are attached only after loadData succeeds, so nothing on
 * the form marks it changed until the server data has been shown.
 */
public class PersonalDetailActivity extends MyBaseActivity {


    /**
     * Camera request codes. camera(type) uses its type as the request code, and onActivityResult
     * passes the request code straight to saveFile, which branches on 1 (front), 2 (back) and 3
     * (face), so these three values must stay equal to those type numbers.
     */
    private static final int TAKE_PHOTO_FACE = 1;
    private static final int TAKE_PHOTO_IDCARD = 2;
    private static final int TAKE_PHOTO_IDCARD_BACK = 3;
    /**
     * Request codes for the liveness and ID-scan activities. onActivityResult tells results apart
     * only by equality, so these must differ from the camera codes 1 to 3 and from each other.
     */
    private static final int PAGE_INTO_LIVENESS = 100;
    private static final int INTO_IDCARDSCAN_PAGE = 101;
    private static final int INTO_IDCARDSCAN_PAGE_BACK = 102;


    /**
     * Message codes for mHandler. toIdCrad sends its type argument directly as msg.what, so
     * FAONT=1 and BACK=2 must stay equal to the types 1 and 2 that getMemoryPermission1/2 pass in.
     * The face launch uses 3, matching the face type.
     */
    private static final int HANDLER_WHAT_IDCARD_FAONT = 1;
    private static final int HANDLER_WHAT_IDCARD_BACK = 2;
    private static final int HANDLER_WHAT_IDCARD_FACE = 3;
    private static final int HANDLER_WHAT_IDCARD_NET_ERR = 4;
    private static final int HANDLER_WHAT_IDCARD_OCR_ERR = 5;


    /**
     * Permission request codes that onRequestPermissionsResult tells apart; each must be distinct.
     */
    private static final int REQUEST_CODE = 6;
    private static final int REQUEST_CODE_MEMORY = 7;
    private static final int REQUEST_LOCATION_CODE = 8;

    /**
     * These match the ocrType strings given to upLoadPic: "1" for images from the ID-scan activity
     * and "2" for camera and liveness images.
     */
    public static final String TYPE_OCR = "1";
    public static final String TYPE_UNOCR = "2";

    private TitleView title;
    private KDLCImageView iv_face_img;
    private KDLCImageView iv_idcard_img1;
    private KDLCImageView iv_idcard_img2;
    private EditText et_home_address;
    private EditText et_card_name;
    private EditText et_card_number;
    private TextView tv_home_area;
    private TextView tv_live_time;
    private TextView tv_degree;
    private TextView tv_marriage;
    private LinearLayout layout_choose_home_area;
    private LinearLayout layout_choose_degree;
    private LinearLayout layout_choose_live_time;
    private LinearLayout layout_choose_marriage;
    /**
     * Item from the person-info response; null until loadData succeeds. check() refuses to save
     * while it is null, and the upload-failure path reads it to restore the server images.
     */
    private GetPersonalDetailBean bean;
    private TextView btn_save;
    /**
     * Set to true by showSaveBtn and not reset anywhere shown. onBackPressed uses it to decide
     * whether to ask about saving.
     */
    private boolean isChange;
    private String facePic;
    private String idcardPic1;
    private String idcardPic2;
    /**
     * Filled on a background thread by getCityJson. It is still null if reading has not finished
     * or has failed, and it is handed as-is to SelectorCityPicker.
     */
    private List<Province> cityJson = null;
    /**
     * Server option codes for the selected values, not list positions; save sends these codes.
     */
    private int degree;
    private int live_time;
    private int marriage;
    private List<EnterTimeAndSalaryBean> degree_list;
    private List<EnterTimeAndSalaryBean> live_time_list;
    private List<EnterTimeAndSalaryBean> marriage_list;
    /**
     * Which picker is open: 1 live time, 2 degree, 3 marriage. It is set before
     * intentPickerActivity because all three share one selection callback, which reads this value
     * to decide which field to update.
     */
    private int focusView;
    private View llCustomerKb;
    /**
     * Positions of the current selections in their lists, passed to PickerActivity as the starting
     * position.
     */
    private int degree_pos;
    private int live_time_pos;
    private int marriage_pos;
    /**
     * One watcher shared by the address, name and ID-number fields. It is attached in
     * initLisenters after loadData has already called setText, so the initial fill does not mark
     * the form changed, while later text changes, including OCR filling, do.
     */
    TextWatcher changeText = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            showSaveBtn();

        }
    };
    /**
     * Copy of bean's real_verify_status, read in onActivityResult. When it is 1, a front ID image
     * is uploaded without the separate OCR request.
     */
    private int realVerifyStatus;
    /**
     * Parsed OCR reply for the front ID image. Read when the "11" upload succeeds, to fill in name
     * and number; it may be null if the reply did not parse.
     */
    private OCRResponseBean ocrBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_details);

        initView();
        // Paired with DestoryGaodeLocationService in onDestroy.
        GaoDeMapUtils.initGaodeMap(getApplicationContext());
        // Asked for up front on API 23 and above; a denial only shows a toast, and the screen
        // stays usable.
        getCameraPermission();

    }

    private void initView() {
        title = (TitleView) findViewById(R.id.layout_title);
        title.setTitle("个人信息");
        title.setLeftImageButton(R.drawable.icon_back);

        llCustomerKb = findViewById(R.id.llCustomerKb);
        et_home_address = (EditText) findViewById(R.id.et_home_address);
        et_card_name = (EditText) findViewById(R.id.et_card_name);
        et_card_number = (EditText) findViewById(R.id.et_card_number);
        layout_choose_home_area = (LinearLayout) findViewById(R.id.layout_choose_home_area);
        layout_choose_degree = (LinearLayout) findViewById(R.id.layout_choose_degree);
        layout_choose_live_time = (LinearLayout) findViewById(R.id.layout_choose_live_time);
        layout_choose_marriage = (LinearLayout) findViewById(R.id.layout_choose_marriage);
        tv_home_area = (TextView) findViewById(R.id.tv_home_area);

        tv_live_time = (TextView) findViewById(R.id.tv_live_time);
        tv_degree = (TextView) findViewById(R.id.tv_degree);
        tv_marriage = (TextView) findViewById(R.id.tv_marriage);
        btn_save = (TextView) findViewById(R.id.btn_save);
        // The save button starts disabled; showSaveBtn is the only place that enables it and gives
        // it a click listener.
        btn_save.setEnabled(false);

        iv_face_img = (KDLCImageView) findViewById(R.id.iv_face_img);
        iv_idcard_img1 = (KDLCImageView) findViewById(R.id.iv_idcard_img1);
        iv_idcard_img2 = (KDLCImageView) findViewById(R.id.iv_idcard_img2);

        // Each image slot checks storage permission first. If the permission is missing, the tap
        // only raises the request, and the user must tap again after granting, because a grant
        // does not resume the action.
        iv_idcard_img1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getMemoryPermission1();
            }
        });

        iv_idcard_img2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getMemoryPermission2();
            }
        });

        iv_face_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getMemoryPermission();
            }
        });

        // Parsing runs in the background so the UI is not blocked; the area picker later uses
        // whatever cityJson holds at that moment.
        getCityJson();
    }

    private void getCityJson() {
        // Reads the whole asset into a buffer sized by available() with a single read, then parses
        // it as a JSON array of Province. On any exception it shows a toast on the UI thread and
        // leaves cityJson as it was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = getAssets().open("city.txt");
                    int size = is.available();

                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();

                    // The asset bytes are decoded as GB2312, so city.txt must be stored in that
                    // encoding or the city names come out garbled.
                    cityJson = JSON.parseArray(new String(buffer, "GB2312"), Province.class);
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取城市列表失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Face slot. Once storage permission is held, it records the click event, hides both the
     * custom keyboard and the system soft keyboard, and starts the face flow with type 3.
     */
    private void getMemoryPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    REQUEST_CODE_MEMORY);
        } else {
            UMCountUtil.instance().onClick("personalinfo_go_recognize_face","个人信息-人脸识别");
            // hideKeyboard closes the in-app numeric keyboard; the InputMethodManager call closes
            // the system one for the focused window.
            hideKeyboard();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            // imageAction and noImageAction send the same type to the same target, so whether an
            // image already exists does not change the outcome.
            if (!StringUtil.isBlank(facePic)) {
                imageAction(3);
            } else {
                noImageAction(3);
            }
        }
    }

    /**
     * Front ID slot; same sequence as the face slot, but with type 1, which becomes the scan side
     * 0.
     */
    private void getMemoryPermission1() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    REQUEST_CODE_MEMORY);
        } else {
            UMCountUtil.instance().onClick("personalinfo_go_card_positive","个人信息-身份证正面");
            hideKeyboard();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            if (!StringUtil.isBlank(idcardPic1)) {
                imageAction(1);
            } else {
                noImageAction(1);
            }
        }
    }

    /**
     * Back ID slot; same sequence with type 2, which becomes the scan side 1.
     */
    private void getMemoryPermission2() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    REQUEST_CODE_MEMORY);
        } else {
            UMCountUtil.instance().onClick("personalinfo_go_card_negtive","个人信息-身份证反面");
            hideKeyboard();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            if (!StringUtil.isBlank(idcardPic2)) {
                imageAction(2);
            } else {
                noImageAction(2);
            }
        }
    }

    /**
     * Runtime permissions exist only from API 23, so older versions skip the request entirely.
     */
    private void getCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA
                        },
                        REQUEST_CODE);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Camera and storage results only show a toast on denial, and a grant leaves the user to
        // tap again. A location grant goes straight on to the area picker. Unknown codes are
        // handed to the base class.
        if (requestCode == REQUEST_CODE)
            //摄像头权限申请
        {
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated as a denial.
            if (grantResults.length == 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//失败
                showToast("打开相机需要该权限");
            }
        } else if (requestCode == REQUEST_CODE_MEMORY)
            //获取内存卡权限申请
        {
            if (grantResults.length == 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//失败
                showToast("打开相机需要该权限");
            }
        } else if (requestCode == REQUEST_LOCATION_CODE) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectCityandProvince();
            } else {
                showToast("需要获取位置权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Called on every change. Each call marks the form changed and installs a new listener that
     * saves only when check() passes.
     */
    private void showSaveBtn() {
        isChange = true;
        btn_save.setEnabled(true);
        btn_save.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (check())
                    save();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, a dialog that cannot be cancelled offers save, which runs the same
        // check-then-save path, or cancel, which finishes and drops the edits.
        if (isChange) {
            new AlertDialog(this).builder().setCancelable(false)
                    .setMsg("是否要保存修改？")
                    .setPositiveBold()
                    .setPositiveButton("保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (check())
                                save();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
        } else
            super.onBackPressed();
    }

    @Override
    public void initLisenter() {
        // The title's back button goes through onBackPressed so that the unsaved-changes prompt
        // also applies to it.
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                PersonalDetailActivity.this.onBackPressed();
            }
        });


    }

    /**
     * Runs only from loadData's success path, after the fields have been filled.
     */
    private void initLisenters() {
        et_home_address.addTextChangedListener(changeText);
        et_card_name.addTextChangedListener(changeText);
        et_card_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    UMCountUtil.instance().onClick("personal","姓名");
            }
        });
        et_card_number.addTextChangedListener(changeText);
        // The ID number uses the in-app ID-card keyboard instead of the system one. Returning true
        // consumes every touch, so the default focus and keyboard handling never run.
        et_card_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch counts as a clear tap when its x lies between the start of the right
                // padding, drawable included, and the inner right padding. For example, with width
                // 600, total right padding 80 and right padding 20, any x between 520 and 580
                // clears the field.
                boolean isClearClick = (event.getX() > et_card_number.getWidth() - et_card_number.getTotalPaddingRight())
                        && (event.getX() < ((et_card_number.getWidth() - et_card_number.getPaddingRight())));
                if (isClearClick) {
                    et_card_number.setText("");
                } else {
                    // Opens the custom keyboard only if it is not already showing, so repeated
                    // taps do not reopen it.
                    if (!isKeyboardShow()) {
                        et_card_number.requestFocus();
                        UMCountUtil.instance().onClick("personal","身份证号码");
                        showKeyboard(llCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.ID_CARD, et_card_number);
                    }
                }
                return true;
            }
        });
        layout_choose_home_area.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The area picker needs coarse location permission; without it, the picker opens
                // only after the grant arrives in onRequestPermissionsResult.
                requestLocationPermissions();
            }
        });
        layout_choose_live_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Set before opening the picker so the shared callback writes to the live-time
                // field. If the list is null or empty, no picker opens.
                focusView = 1;
                if (live_time_list != null && live_time_list.size() > 0) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (EnterTimeAndSalaryBean bean :
                            live_time_list) {
                        list.add(bean.getName());
                    }
                    intentPickerActivity(live_time_pos, list);

                }
            }
        });

        layout_choose_degree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                UMCountUtil.instance().onClick("personal","学历");
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Selects the degree field for the shared picker callback.
                focusView = 2;
                if (degree_list != null && degree_list.size() > 0) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (EnterTimeAndSalaryBean bean :
                            degree_list) {
                        list.add(bean.getName());
                    }
                    intentPickerActivity(degree_pos, list);
                }
            }
        });

        layout_choose_marriage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Selects the marriage field for the shared picker callback.
                focusView = 3;
                if (marriage_list != null && marriage_list.size() > 0) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (EnterTimeAndSalaryBean bean :
                            marriage_list) {
                        list.add(bean.getName());
                    }
                    intentPickerActivity(marriage_pos, list);
                }
            }
        });
    }

    /**
     * If the permission is already held, it opens the picker at once; otherwise it requests the
     * permission, and the picker follows only on a grant.
     */
    private void requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    REQUEST_LOCATION_CODE);
        } else {
            selectCityandProvince();
        }
    }

    private void selectCityandProvince() {
        UMCountUtil.instance().onClick("personal","现居地址");
        hideKeyboard();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        // Shows the picker over the bottom of the main layout, using the current cityJson. A
        // selected city marks the form changed and fills tv_home_area, which save sends as
        // address_distinct.
        SelectorCityPicker menuWindow = new SelectorCityPicker(this, cityJson, "选择地区");
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setSelectCityEvent(new SelectorCityPicker.SelectCityEvent() {
            @Override
            public void onSelectCity(String city) {
                showSaveBtn();
                tv_home_area.setText(city);
            }
        });
    }

    /**
     * Type 3 starts the liveness flow; 1 and 2 start the ID scan for the front or back side.
     */
    private void imageAction(final int type) {
        if (type == 3) {
            toFace();
        } else {
            toIdCrad(type);
        }
    }

    private void noImageAction(final int type) {
        if (type == 3) {
            toFace();
        } else   //身份证
        {
            toIdCrad(type);
        }
    }


    @Override
    public void loadData() {
        // Shows the loading view and requests the person info. A response without an item, or any
        // exception while filling, shows the no-connection popup, whose refresh runs loadData
        // again.
        MyApplication.loadingDefault(this);
        HttpApi.card().getPersonInfo(this, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                try {
                    GetPersonalDetailResponseBean resultBean = ConvertUtil.toObject(result, GetPersonalDetailResponseBean.class);
                    if (resultBean == null || resultBean.getItem() == null) {
                        showToast("网络出错,请稍候再试");
                        connectException(null, com.garrino.huigeshou.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
                        return;
                    }
                    bean = resultBean.getItem();
                    realVerifyStatus = bean.getReal_verify_status();
                    // Status 1 locks the name and ID-number fields, and save then skips sending
                    // them.
                    if (bean.getReal_verify_status()==1){
                        enableChangeIdCard();

                    }
                    // Name and number are filled only when both are present.
                    if (!StringUtil.isBlank(bean.getName()) && !StringUtil.isBlank(bean.getId_number())) {
                        et_card_name.setText(bean.getName());
                        et_card_number.setText(bean.getId_number());
                        et_card_number.setSelection(et_card_number.length());
                    }
                    if (!StringUtil.isBlank(bean.getFace_recognition_picture())) {
                        // With status 1, a slot that already has a server image is disabled so it
                        // cannot be replaced; empty slots stay tappable.
                        if (bean.getReal_verify_status()==1){
                            iv_face_img.setEnabled(false);
                        }
                        facePic = bean.getFace_recognition_picture();
                        setImageView(iv_face_img, facePic);
                    }
                    if (!StringUtil.isBlank(bean.getId_number_z_picture())) {
                        if (bean.getReal_verify_status()==1){
                            iv_idcard_img1.setEnabled(false);
                        }
                        idcardPic1 = bean.getId_number_z_picture();
                        setImageView(iv_idcard_img1, idcardPic1);
                    }
                    if (!StringUtil.isBlank(bean.getId_number_f_picture())) {
                        if (bean.getReal_verify_status()==1){
                            iv_idcard_img2.setEnabled(false);
                        }
                        idcardPic2 = bean.getId_number_f_picture();
                        setImageView(iv_idcard_img2, idcardPic2);
                    }
                    if (!StringUtil.isBlank(bean.getAddress())) {
                        et_home_address.setText(bean.getAddress());
                        et_home_address.setSelection(et_home_address.length());
                    }
                    if (!StringUtil.isBlank(bean.getAddress_distinct())) {
                        tv_home_area.setText(bean.getAddress_distinct());
                    }


                    // The stored codes and their full option lists both come from the response;
                    // the loops below turn each code into a label and a list position.
                    degree = bean.getDegrees();
                    degree_list = bean.getDegrees_all();

                    live_time = bean.getLive_period();
                    live_time_list = bean.getLive_time_type_all();

                    marriage = bean.getMarriage();
                    marriage_list = bean.getMarriage_all();

                    // Finds the option whose code equals the stored one, then sets its label and
                    // remembers its index. For example, live_time 3 in a list with codes 1, 2, 3
                    // gives position 2. With no match, the label is left as it was and the
                    // position stays at its default of 0. A null list throws inside the try and
                    // goes through the catch like a failed load.
                    for (EnterTimeAndSalaryBean timeBean :
                            live_time_list) {
                        if (live_time == timeBean.getLive_time_type()) {
                            tv_live_time.setText(timeBean.getName());
                            live_time_pos = live_time_list.indexOf(timeBean);
                        }
                    }
                    for (EnterTimeAndSalaryBean degreeBean :
                            degree_list) {
                        if (degree == degreeBean.getDegrees()) {
                            tv_degree.setText(degreeBean.getName());
                            degree_pos = degree_list.indexOf(degreeBean);
                        }
                    }

                    for (EnterTimeAndSalaryBean marriageBean :
                            marriage_list) {
                        if (marriage == marriageBean.getMarriage()) {
                            tv_marriage.setText(marriageBean.getName());
                            marriage_pos = marriage_list.indexOf(marriageBean);
                        }
                    }

                    // Closes any earlier error popup once data is shown, then attaches the
                    // listeners after the programmatic setText calls.
                    com.garrino.huigeshou.util.ViewUtil.hidePopWin();
                    initLisenters();
                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                    connectException(null, com.garrino.huigeshou.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
                connectException(error, com.garrino.huigeshou.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
            }
        });
    }

    /**
     * Makes the name and ID-number fields non-focusable and disabled. Used when real_verify_status
     * is 1.
     */
    private void enableChangeIdCard() {
        et_card_name.setFocusable(false);
        et_card_name.setEnabled(false);
        et_card_number.setFocusable(false);
        et_card_number.setEnabled(false);
    }

    /**
     * Left empty; this screen's messages are handled by mHandler instead.
     */
    @Override
    public void handleMessage(Message msg) {


    }

    /**
     * Builds the save request from the address, area text and the three option codes, then chooses
     * between two endpoints based on the verification status. Both endpoints report to
     * savePersonalInfo.
     */
    private void save() {
        UMCountUtil.instance().onClick("personalinfo_go_save","个人信息-保存");
        MyApplication.loadingDefault(this);
        LendWorkDetailsRequestBean requestBean = new LendWorkDetailsRequestBean();
        requestBean.setAddress(et_home_address.getText().toString());
        requestBean.setAddress_distinct(tv_home_area.getText().toString());
        requestBean.setLive_time_type(live_time);
        requestBean.setMarriage(marriage);
        requestBean.setDegrees(degree);
        // If either in-memory coordinate equals "1.0", it uses the stored "latitude"/"longtitude"
        // preferences when a stored latitude exists; otherwise, and in every other case, it sends
        // the in-memory values.
        if ("1.0".equals(MyApplication.latitude) || "1.0".equals(MyApplication.longtitude)) {
            if (!StringUtil.isBlank(SharePreferenceUtil.getInstance(context).getData("latitude"))) {
                requestBean.setLatitude(SharePreferenceUtil.getInstance(context).getData("latitude"));
                requestBean.setLongitude(SharePreferenceUtil.getInstance(context).getData("longtitude"));
            } else {
                requestBean.setLatitude(MyApplication.latitude);
                requestBean.setLongitude(MyApplication.longtitude);
            }
        } else {
            requestBean.setLatitude(MyApplication.latitude);
            requestBean.setLongitude(MyApplication.longtitude);
        }
        // Status 1 saves only the base info through the info API; any other status also sends name
        // and ID number through the card API.
        if (bean.getReal_verify_status() == 1) {
            HttpApi.info().savePersonBaseInfo(this, requestBean, savePersonalInfo);
        } else {
            requestBean.setName(et_card_name.getText().toString());
            requestBean.setId_number(et_card_number.getText().toString());
            HttpApi.card().savePersonDetailInfo(this, requestBean, savePersonalInfo);
        }

    }

    /**
     * Shared callback for both save endpoints. Success stores a masked name when the name was
     * editable, then closes the screen; failure keeps the screen open with the error message.
     */
    private HttpResultInterface savePersonalInfo = new HttpResultInterface() {
        @Override
        public void onSuccess(String result) {
            if (bean.getReal_verify_status() != 1) {
                String realname = et_card_name.getText().toString();
                // Masks the first character. For example, "ABC" becomes "*BC" and "A" becomes "*",
                // while an empty name stays empty. The masked value goes into the cached user info
                // and the "Rname" preference.
                if (realname.length() >= 1) {
                    realname = "*" + realname.substring(1, realname.length());
                }
                UserInfoBean user = MyApplication.getConfig().getUserInfo();
                if (user != null) {
                    user.setRealname(realname);
                    MyApplication.getConfig().setUserInfo(user);
                }
                SharePreferenceUtil.getInstance(PersonalDetailActivity.this).setData("Rname", realname);
            }
            ViewUtil.hideLoading();
            showToast("保存成功");
            finish();


        }

        @Override
        public void onFailed(com.garrino.framework.http.okhttp.HttpError error) {
            ViewUtil.hideLoading();
            Log.e("jdoe", "错误消息：" + error.getErrMessage());
            showToast(error.getErrMessage());
        }
    };

    /**
     * Validates in order and stops at the first problem with a toast. Name and number are required
     * only when they are editable (status not 1); area and detailed address are always required.
     */
    private boolean check() {
        if (bean == null) {
            showToast("数据拉取失败，请重新进入");
            return false;
        }
        if (bean.getReal_verify_status() != 1) {
            if (StringUtil.isBlankEdit(et_card_name)) {
                showToast("请输入姓名");
                return false;
            }
            if (StringUtil.isBlankEdit(et_card_number)) {
                showToast("请输入身份证号");
                return false;
            }
        }
        if (StringUtil.isBlankEdit(tv_home_area)) {
            showToast("请选择现居地址");
            return false;
        }
        if (StringUtil.isBlankEdit(et_home_address)) {
            showToast("请输入详细地址");
            return false;
        }

        return true;
    }

    /**
     * Shows the app's no-connection popup; its refresh callback runs loadData again. A null error
     * is passed when the response arrived but could not be used.
     */
    private void connectException(HttpError error, final String style) {
        com.garrino.huigeshou.util.ViewUtil.showDefaultPopWin(this, error, new com.garrino.huigeshou.util.ViewUtil.IOnTouchRefresh() {
            @Override
            public void refresh() {
                loadData();
            }
        }, style);

    }

    /**
     * Set by initFilePath before each capture or liveness save, and read later by saveFile and
     * onActivityResult, so another initFilePath call in between would point them at a different
     * file.
     */
    public String imgPath;
    public String imgFileName;

    public String imgFileUri;

    private void initFilePath() {
        // The directory is <external storage>/<package name>/img/ and is created if missing. The
        // file name is the current time in milliseconds plus ".jpg", so each call gives a new
        // file.
        imgPath = ViewUtil.getSdCardPath() + "/" + getApplicationInfo().packageName + "/img/";

        File file = new File(imgPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        imgFileName = System.currentTimeMillis() + ".jpg";
        imgFileUri = "file://" + imgPath + imgFileName;

    }

    /***
     * 打开系统相机
     */

    public void camera(int type) {
        // If the camera is unavailable, it offers a route to the system settings. Otherwise, when
        // external storage is mounted, it prepares a fresh output file and starts the camera with
        // type as the request code, so the result reaches saveFile(type).
        if (!PermissionUtil.isCamareAviable(this)) {
            new AlertDialog(this).builder().setCancelable(false)
                    .setMsg("请设置相机权限")
                    .setPositiveBold()
                    .setPositiveButton("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenSettingsActivityUtil.openSettingsActivity(PersonalDetailActivity.this);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            if (checkSD()) {
                try {
                    initFilePath();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.garrino.huigeshou.fileprovider", new File(imgPath + imgFileName)));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(imgFileUri));
                    }
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivityForResult(intent, type);
                    }
                } catch (ActivityNotFoundException anfe) {
                    new AlertDialog(this).builder().setCancelable(false)
                            .setMsg("请设置相机权限")
                            .setPositiveBold()
                            .setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OpenSettingsActivityUtil.openSettingsActivity(PersonalDetailActivity.this);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            }
        }

    }

    /**
     * Returns true only when external storage is mounted; otherwise it shows a toast and returns
     * false, and no capture starts.
     */
    private boolean checkSD() {
        boolean flag = true;
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            flag = false;
            Toast.makeText(this, "SD卡不存在！", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * Runs on a worker thread. It waits for the captured file, fixes its rotation, rewrites it
     * compressed, then switches to the UI thread to show the image in the slot for type and upload
     * it with ocrType "2".
     */
    private void saveFile(final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (imgPath != null) {
                    boolean fileIsExists = false;
                    // Checks up to six times, sleeping 500 ms after each miss, so it waits at most
                    // about 3 seconds. If the file never appears, it shows "save failed" and
                    // stops.
                    for (int i = 0; i < 6; i++) {
                        if (new File(imgPath) != null && new File(imgPath).exists()
                                && new File(imgPath + imgFileName).exists()) {
                            fileIsExists = true;
                            break;
                        }

                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!fileIsExists) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PersonalDetailActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    // The file is compressed and, when its orientation tag gives a positive angle
                    // such as 90, rotated by that angle. It is then saved back to the same path
                    // before the bitmap is recycled.
                    int degree = ConvertUtil.getBitmapDegree(imgPath + imgFileName);
                    Bitmap bitmap = ConvertUtil.getCompressedBmp(imgPath + imgFileName);
                    if (degree > 0)
                        bitmap = ConvertUtil.rotateBitmapByDegree(bitmap, degree);

                    ConvertUtil.saveBitmap(imgPath + imgFileName, bitmap);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            // Type 1 maps to upload code "11", type 2 to "12" and type 3 to "10".
                            // Each one also marks the form changed.
                            if (type == 1) {
                                idcardPic1 = "file://" + imgPath + imgFileName;
                                setImageView(iv_idcard_img1, idcardPic1);
                                upLoadPic("2", "11", idcardPic1, updateImgEvent("11"));
                                showSaveBtn();
                            } else if (type == 2) {
                                idcardPic2 = "file://" + imgPath + imgFileName;
                                setImageView(iv_idcard_img2, idcardPic2);
                                upLoadPic("2", "12", idcardPic2, updateImgEvent("12"));
                                showSaveBtn();
                            } else if (type == 3) {
                                facePic = "file://" + imgPath + imgFileName;
                                setImageView(iv_face_img, facePic);
                                upLoadPic("2", "10", facePic, updateImgEvent("10"));
                                showSaveBtn();
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PersonalDetailActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Reads the device UUID on the calling thread, then fetches the ID-card license over the
     * network on a worker thread. A cached license count above 0 sends type (1 front, 2 back) to
     * mHandler, which opens the scan; otherwise it shows a toast about a network failure.
     */
    private void toIdCrad(final int type) {
        final String uuid = ConUtil.getUUIDString(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(PersonalDetailActivity.this);
                IDCardQualityLicenseManager idCardLicenseManager = new IDCardQualityLicenseManager(PersonalDetailActivity.this);
                manager.registerLicenseManager(idCardLicenseManager);

                manager.takeLicenseFromNetwork(uuid);
                if (idCardLicenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(type);

                } else {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_NET_ERR);
                }
            }
        }).start();
    }

    /**
     * Same license flow as the ID card, but for liveness detection; success posts
     * HANDLER_WHAT_IDCARD_FACE so the liveness screen opens.
     */
    private void toFace() {
        final String uuid = ConUtil.getUUIDString(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(PersonalDetailActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(PersonalDetailActivity.this);
                manager.registerLicenseManager(licenseManager);

                manager.takeLicenseFromNetwork(uuid);
                if (licenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_FACE);

                } else {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_NET_ERR);
                }
            }
        }).start();
    }


    /**
     * Created as a field while the activity is built on the main thread, so messages sent from the
     * license threads are handled on the main thread, where starting activities and touching views
     * is allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case HANDLER_WHAT_IDCARD_FAONT:
                    intent = new Intent(PersonalDetailActivity.this, IDCardScanActivity.class);
                    intent.putExtra("side", 0);
                    //正面参数为0，反面参数为1
                    intent.putExtra("isvertical", false);
                    startActivityForResult(intent, INTO_IDCARDSCAN_PAGE);
                    break;
                case HANDLER_WHAT_IDCARD_BACK:
                    intent = new Intent(PersonalDetailActivity.this, IDCardScanActivity.class);
                    intent.putExtra("side", 1);
                    //正面参数为0，反面参数为1
                    intent.putExtra("isvertical", false);
                    startActivityForResult(intent, INTO_IDCARDSCAN_PAGE_BACK);
                    break;
                case HANDLER_WHAT_IDCARD_FACE:
                    //LivenessActivity为活体检测页面
                    Intent intent1 = new Intent(PersonalDetailActivity.this, LivenessActivity.class);
                    startActivityForResult(intent1, PAGE_INTO_LIVENESS);
                    break;
                case HANDLER_WHAT_IDCARD_NET_ERR:
                    showToast("联网授权失败，请检查网络！");
                    break;
                // Sent when the OCR upload fails. It clears the loading view and puts back the
                // server's front image, or a null URL if bean has not loaded.
                case HANDLER_WHAT_IDCARD_OCR_ERR:
                    ViewUtil.hideLoading();
                    if (bean != null) {
                        idcardPic1 = bean.getId_number_z_picture();
                        setImageView(iv_idcard_img1, idcardPic1);
                    }
                    showToast("身份证识别失败");
                    break;
            }
        }
    };

    /**
     * The scan and liveness results need data, so they sit inside the data check. Camera results
     * are checked after it, because a capture written to EXTRA_OUTPUT can come back with null
     * data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == PAGE_INTO_LIVENESS && resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String resultOBJ = bundle.getString("result");
                try {
                    JSONObject result = new JSONObject(resultOBJ);

                    // The returned resultcode is compared against the verify_success string
                    // resource id only to choose the toast text.
                    int resID = result.getInt("resultcode");
                    if (resID == R.string.verify_success) {
                        showToast("" + result.getString("result"));
                    } else {
                        showToast("验证失败");
                    }

                    // Success is decided by the returned result text equalling the verify_success
                    // string.
                    boolean isSuccess = result.getString("result").equals(getResources().getString(R.string.verify_success));
                    if (isSuccess) {
                        bundle.getString("delta");
                        // The "image_best" bytes are decoded and shown, then saved to a new file.
                        // Rotation and compression are handled as in saveFile, but here on the
                        // main thread, and the file is then uploaded as face code "10" with
                        // ocrType "2".
                        @SuppressWarnings("unchecked") Map<String, byte[]> images = (Map<String, byte[]>) bundle.getSerializable("images");
                        if (images.containsKey("image_best")) {
                            byte[] imageBestBytes = images.get("image_best");
                            if (imageBestBytes != null && imageBestBytes.length > 0) {
                                Bitmap bestBitMap = BitmapFactory.decodeByteArray(imageBestBytes, 0, imageBestBytes.length);
                                iv_face_img.setImageBitmap(bestBitMap);
                                Log.e("picture", "保存成功");
                                initFilePath();
                                ImageFileUtil.saveBitmap(bestBitMap, imgPath, imgFileName);

                                int degree = ConvertUtil.getBitmapDegree(imgPath + imgFileName);
                                Bitmap bitmap = ConvertUtil.getCompressedBmp(imgPath + imgFileName);
                                if (degree > 0)
                                    bitmap = ConvertUtil.rotateBitmapByDegree(bitmap, degree);

                                ConvertUtil.saveBitmap(imgPath + imgFileName, bitmap);
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                // onActivityResult already runs on the main thread, so this block
                                // runs straight away.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        facePic = "file://" + imgPath + imgFileName;
                                        upLoadPic("2", "10", facePic, updateImgEvent("10"));
                                        showSaveBtn();
                                    }
                                });

                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Front side from the scan. With status 1, the image is uploaded directly. Otherwise
            // it is first sent to the "FacePlusIdcard" service under key "image_file", and only
            // after that reply is it uploaded, so ocrBean is ready when the "11" success callback
            // fills in name and number.
            if (requestCode == INTO_IDCARDSCAN_PAGE && resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                IdCardResultBean resultBean = ConvertUtil.toObject(result, IdCardResultBean.class);
                if (resultBean != null) {
                    showToast(resultBean.getResult());
                    idcardPic1 = "file://" + resultBean.getIdcardImg();
                    String imgpath = "file://" + resultBean.getIdcardImg();
                    setImageView(iv_idcard_img1, imgpath);
                    if (realVerifyStatus == 1) {
                        upLoadPic("1", "11", idcardPic1, updateImgEvent("11"));
                    } else {
                        Uri uri = Uri.parse(idcardPic1);
                        MyApplication.loadingDefault(this);
                        String url = MyApplication.getConfig().getServiceUrl("FacePlusIdcard");
                        FileUtil.FileBean fileBean = new FileUtil.FileBean();
                        fileBean.setUpLoadKey("image_file");
                        fileBean.setFileSrc(uri.getPath());
                        try {
                            String sessionid = SharePreferenceUtil.getInstance(MyApplication.app.getApplicationContext()).getData("sessionid");
                            FileUtil.upIDLoadFile(url, sessionid, fileBean, new BaseProgressListener() {
                                @Override
                                public void onProgress(long currentBytes, long contentLength, boolean done) {

                                }

                                @Override
                                public void onSuccess(Call call, Response response, String result) {

                                    // Any successful reply goes on to the upload, even when it
                                    // does not parse and ocrBean ends up null; in that case the
                                    // name and number are left unchanged.
                                    ocrBean = ConvertUtil.toObject(result, OCRResponseBean.class);
                                    LogUtil.Log("", "result" + result + (ocrBean == null));
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            upLoadPic("1", "11", idcardPic1, updateImgEvent("11"));
                                        }
                                    });

                                }

                                @Override
                                public void onFailed(Call call, Exception exception) {
                                    // An OCR request failure goes through mHandler so the restore
                                    // and toast run on the main thread.
                                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_OCR_ERR);

                                }

                                @Override
                                public void onSuccess(Call call, Response response) {

                                }

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // Marks the form changed as soon as the scan returns, before either upload
                    // finishes.
                    showSaveBtn();
                } else {
                    showToast("图片获取失败");
                }
            }
            // Back side from the scan; it is uploaded directly as code "12" with ocrType "1", with
            // no OCR step.
            if (requestCode == INTO_IDCARDSCAN_PAGE_BACK && resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                IdCardResultBean resultBean = ConvertUtil.toObject(result, IdCardResultBean.class);
                if (resultBean != null) {
                    showToast(resultBean.getResult());
                    idcardPic2 = "file://" + resultBean.getIdcardImg();
                    String imgpath = "file://" + resultBean.getIdcardImg();
                    setImageView(iv_idcard_img2, imgpath);
                    upLoadPic("1", "12", idcardPic2, updateImgEvent("12"));
                    showSaveBtn();
                } else {
                    showToast("图片获取失败");
                }
            }
        }
        // Runs whether or not data is null; only an RESULT_OK capture moves on to saveFile with
        // the matching type.
        if (requestCode == TAKE_PHOTO_FACE || requestCode == TAKE_PHOTO_IDCARD || requestCode == TAKE_PHOTO_IDCARD_BACK) {
            if (resultCode == Activity.RESULT_OK) {
                saveFile(requestCode);

            }
        }
    }

    /**
     * Builds upload callbacks for one slot code. Both outcomes post to the UI thread before
     * touching views, and both clear the loading view.
     */
    private ProgressListener updateImgEvent(final String type) {
        return new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {
            }

            @Override
            public void onSuccess(Call call, Response response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.hideLoading();
                        if (type.equals("10")) {
                            showToast("人脸识别上传成功");
                        }

                        // After a front upload, the name and number are taken from the OCR reply
                        // when there is one; these setText calls trigger changeText.
                        if (type.equals("11")) {
                            if (ocrBean != null) {
                                et_card_name.setText(ocrBean.getName());
                                et_card_number.setText(ocrBean.getId_card_number());
                            }
                            showToast("身份证正面上传成功");
                        }
                        if (type.equals("12")) {
                            showToast("身份证背面上传成功");
                        }
                    }
                });

            }

            @Override
            public void onFailed(Call call, final Exception exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.hideLoading();
                        showToast(exception.getMessage());

                        // A failed upload puts back the image the server already had for that
                        // slot. If bean is null, the slot keeps showing the local image.
                        if (bean != null) {
                            switch (type) {
                                case "10":
                                    facePic = bean.getFace_recognition_picture();
                                    setImageView(iv_face_img, facePic);
                                    break;
                                case "11":
                                    idcardPic1 = bean.getId_number_z_picture();
                                    setImageView(iv_idcard_img1, idcardPic1);
                                    break;
                                case "12":
                                    idcardPic2 = bean.getId_number_f_picture();
                                    setImageView(iv_idcard_img2, idcardPic2);
                                    break;
                            }
                        }
                    }
                });

            }
        };
    }

    private void setImageView(KDLCImageView imageView, String imgUrl) {
        MyApplication.getHttp().onLoadImage(imgUrl, imageView);
    }

    // 打开选择器，选中后更新住房时间、学历或婚姻状况
    private void intentPickerActivity(int pos, ArrayList<CharSequence> list) {
        // The callback is registered statically on PickerActivity before it starts, and it uses
        // focusView to choose the field. The picked position is turned back into a code through
        // the matching list. For example, picking position 1 in a degree list with codes 10, 20,
        // 30 sets degree to 20.
        PickerActivity.setOnValueSelectEvent(new PickerActivity.OnValueSelectEvent() {
            @Override
            public void select(String name, int pos) {
                showSaveBtn();
                if (focusView == 1) {
                    tv_live_time.setText(name);
                    live_time_pos = pos;
                    live_time = live_time_list.get(pos).getLive_time_type();
                } else if (focusView == 2) {
                    tv_degree.setText(name);
                    degree_pos = pos;
                    degree = degree_list.get(pos).getDegrees();
                } else if (focusView == 3) {
                    tv_marriage.setText(name);
                    marriage_pos = pos;
                    marriage = marriage_list.get(pos).getMarriage();
                }
            }
        });
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putCharSequenceArrayListExtra("data", list);
        // The current position, so the picker opens on the existing selection.
        intent.putExtra("pos", pos);
        startActivity(intent);
        overridePendingTransition(R.animator.share_bottom_enter, R.animator.share_bottom_nomal);
    }

    /**
     * 上传个人信息中的图片
     */
    private void upLoadPic(String ocrType, String type, String imgUrl, ProgressListener listener) {
        // Shows loading and uploads the image under the "attach" field to the
        // "creditPictureUploadImage" service, sending the slot code and ocrtype as extra
        // parameters. An exception while starting the upload is only printed.
        MyApplication.loadingDefault(this);
        String url = MyApplication.getConfig().getServiceUrl("creditPictureUploadImage");
        FileUtil.FileBean bean = new FileUtil.FileBean();
        bean.setUpLoadKey("attach");
        bean.addExtraParms("type", type);
        bean.addExtraParms("ocrtype", ocrType);
        Uri uri = Uri.parse(imgUrl);
        bean.setFileSrc(uri.getPath());

        try {
            String sessionid = SharePreferenceUtil.getInstance(MyApplication.app.getApplicationContext()).getData("sessionid");
            FileUtil.upLoadFile(url, sessionid, bean, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the location service started in initView before the base class tears the activity
        // down.
        GaoDeMapUtils.DestoryGaodeLocationService();
        super.onDestroy();
    }
}
