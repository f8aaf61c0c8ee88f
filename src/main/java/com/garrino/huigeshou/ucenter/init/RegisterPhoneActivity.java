/*
 * Collects a phone number for combined sign-up and login and asks the server for a registration
 * verification code. Tapping the field either clears it or opens the app's numeric keyboard panel,
 * and a text watcher enables Next only at 11 characters. Next first obtains READ_SMS, either
 * through Permissions4M or through a direct platform request whose result arrives in
 * onRequestPermissionsResult, and every granted path ends in click_next. The entered number is
 * kept in userName so the asynchronous HTTP callbacks can forward it to RegisterPasswordActivity
 * on success or to LoginActivity on the two handled error codes.
 */
package com.garrino.huigeshou.ucenter.init;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.param.user.RegisterPhoneRequestBean;
import com.garrino.huigeshou.ucenter.password.login.RegisterPasswordActivity;
import com.garrino.huigeshou.ui.keyboard.KeyboardNumberUtil;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.ui.ClearEditText;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入手机号
 */
public class RegisterPhoneActivity extends MyBaseActivity {

    private TitleView title;
    private ClearEditText etPhoneNumber;
    private TextView tvNext;
    private ScrollView scrollview;
    private String userName;
    private View llCustomerKb;

    private static final int REQUEST_CODE = 0x01;
    /**
     * READ_SMS_CODE is 36 and goes to Permissions4M, while READ_SMS_CODE2 is 37 and is used only
     * for the direct request. The two values differ so onRequestPermissionsResult can pick out the
     * direct request and pass every other code to the base class.
     */
    private final int READ_SMS_CODE = 18 * 2;
    private final int READ_SMS_CODE2 = 18 * 2 + 1;
    @Override
    public void initView(Bundle bundle) {
        // The layout must be set before initView() runs, or each findViewById lookup would return
        // null.
        setContentView(R.layout.activity_register_phone_new);
        initView();
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The null check covers a new intent arriving before the views were looked up. Clearing
        // the text also fires the text watcher, which disables Next because the length becomes 0.
        if(etPhoneNumber != null) {
            etPhoneNumber.setText("");
        }
    }

    private void initView() {
        title = (TitleView) findViewById(R.id.title);
        title.setLeftImageButton(R.drawable.icon_back);
        title.setTitle("注册/登录");

        etPhoneNumber = (ClearEditText)findViewById(R.id.et_phone_number);

        tvNext = (TextView)findViewById(R.id.tv_next);

        scrollview = (ScrollView)findViewById(R.id.scrollview);

        llCustomerKb = findViewById(R.id.llCustomerKb);
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void initLisenter() {
        // Returning true consumes every touch, so the EditText's own touch handling never runs and
        // input comes only through the custom keyboard.
        etPhoneNumber.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                boolean isInnerWidth;
                // 触点落在右侧清除图标区域内
                isInnerWidth = (event.getX() > (etPhoneNumber.getWidth() - etPhoneNumber.getTotalPaddingRight())) &&
                        (event.getX() < ((etPhoneNumber.getWidth() - etPhoneNumber.getPaddingRight())));
                if (isInnerWidth) {
                    etPhoneNumber.setText("");
                } else { 
                    // The panel opens only when it is not already showing, so repeated taps do not
                    // reopen it.
                    if (!isKeyboardShow()) {
                        showKeyboard(llCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, etPhoneNumber);
                    }
                } 

                return true;
            } 
        });


        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, so 10 or 12 characters both disable Next. The
                // real format check happens later in click_next through isMobileNO.
                if(s.length() == 11){
                    tvNext.setEnabled(true);
                }else{
                    tvNext.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        
        // This listener is never removed and runs after each layout pass, so the scroll view is
        // pinned to the bottom whenever the layout changes, for example when the keyboard panel
        // appears.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });


        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The denial and rationale callbacks only show a toast, so the user has to tap
                // Next again to retry. Only a grant continues to click_next.
                Permissions4M.get(RegisterPhoneActivity.this).requestPermissions(Manifest.permission.READ_SMS).requestCodes(READ_SMS_CODE).requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int i) {
                        click_next();
                    }

                    @Override
                    public void permissionDenied(int i) {
                        //不选择直接拒绝权限的回调
                        showToast("请授予所需权限!");
        
                    }

                    @Override
                    public void permissionRationale(int i) {
                        //拒绝权限二次询问的回调
                        showToast("请授予所需权限!");
                    }
                }).requestCustomRationaleListener(new ListenerWrapper.PermissionCustomRationaleListener() {
                    @Override
                    public void permissionCustomRationale(int i) {
                        //调用checkSelfPermission()判断是否还有权限，有的话就开始执行逻辑操作
                        if (ContextCompat.checkSelfPermission(RegisterPhoneActivity.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                            //调用requestPermissions()请求权限，结果在onRequestPermissionsResult中处理
                            ActivityCompat.requestPermissions(RegisterPhoneActivity.this, new String[]{Manifest.permission.READ_SMS}, READ_SMS_CODE2);
                        } else {
                            click_next();
                        }
                    }
                }).requestPageType(1).requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int requestCode, Intent intent) {
                        //请求系统权限页面前的回调
                        showToast("请授予所需权限!");
                    }
                }).request();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case READ_SMS_CODE2:
                // An empty result array, which Android returns when the request is interrupted, is
                // treated the same as a denial.
                if(grantResults.length==0||grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                    showToast("请授予所需权限!");
                    return;
                }
                click_next();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 下一步
     */
    private void click_next() {
        hideKeyboard();
        // The number is stored in a field because the callbacks below read it after this method
        // returns, and each call overwrites it.
        userName = etPhoneNumber.getText().toString().trim();
        // 检测
        if (TextUtils.isEmpty(userName)) {
            showToast("手机号码不能为空");
        } else if (!StringUtil.isMobileNO(userName)){
            showToast("手机号码输入不正确");
        }else {
            UMCountUtil.instance().onClick("register_phone_sure", "注册登录-确认");
            // The loading indicator shown here is hidden at the start of both callbacks, so every
            // response dismisses it.
            MyApplication.loadingDefault(this);
            RegisterPhoneRequestBean registerPhoneRequestBean = new RegisterPhoneRequestBean();
            registerPhoneRequestBean.setPhone(userName);
            HttpApi.user().getVerifyCode4Register(this, registerPhoneRequestBean, new HttpResultInterface() {
                @Override
                public void onSuccess(String data) {
                    Log.e("tag","onSuccess:" +data);
                    ViewUtil.hideLoading();
                    try {
                        Intent intent = new Intent(RegisterPhoneActivity.this,RegisterPasswordActivity.class);
                        intent.putExtra("phone",userName);
                        startActivity(intent);
                    }catch (Exception e){
                        showToast("网络出错,请稍候再试");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    ViewUtil.hideLoading();
                    // For error code 1000 the raw number is sent as both "tag" and "phone",
                    // together with the server's message.
                    if (error.getErrCode() == 1000) {
                        Intent intent = new Intent(RegisterPhoneActivity.this,LoginActivity.class);
                        intent.putExtra("tag",userName);
                        intent.putExtra("phone",userName);
                        intent.putExtra("message",error.getErrMessage());
                        startActivity(intent);
                    }else if (error.getErrCode() == 2000) {
                        try {
                            String json = error.getDetailMessage();
                            // A blank detail message, or a JSONException, leaves the user on this
                            // screen with no toast, because the loading indicator was already
                            // hidden above.
                            if(!StringUtil.isBlank(json)){
                                JSONObject object = new JSONObject(json);
                                //跳到登录页面
                                Intent intent = new Intent(RegisterPhoneActivity.this,LoginActivity.class);
                                intent.putExtra("link",object.optString("link")+"&phone="+userName);
                                // Here "tag" carries StringUtil.changeMobile(userName) instead of
                                // the raw number used in the code 1000 branch.
                                intent.putExtra("tag",StringUtil.changeMobile(userName));
                                intent.putExtra("phone",userName);
                                intent.putExtra("message",error.getErrMessage());
                                startActivity(intent);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        showToast(error.getErrMessage());
                    }

                }
            });

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // This hides the system soft keyboard as well as the app keyboard hidden by
            // hideKeyboard(). It runs as soon as the request is sent, without waiting for the
            // response.
            imm.hideSoftInputFromWindow(etPhoneNumber.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus moves to Next on every resume, so the phone field is not focused when the screen
        // returns.
        tvNext.requestFocus();
    }


}
