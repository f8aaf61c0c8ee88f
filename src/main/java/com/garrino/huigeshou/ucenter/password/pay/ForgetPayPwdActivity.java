/*
 * Resets the trade password in two requests for the phone from the intent: tv_get_code asks the
 * server to send a code, and tv_confirm submits the code with the new password. Only the submit
 * path shows the loading view and closes the screen on success; the code request just reports its
 * outcome in a toast. The two calls share nothing but the phone field, and submit does not require
 * getCode to have run first.
 */
package com.garrino.huigeshou.ucenter.password.pay;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.param.user.PayPasswordRequestBean;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.utils.ViewUtil;

/**
 * Resets the trade password of the logged-in phone (extra "phone"): SMS code + six new digits.
 */
public class ForgetPayPwdActivity extends MyBaseActivity {

    private TitleView mTitle;
    private EditText et_code;
    private EditText et_pwd;
    private TextView tv_get_code;
    private TextView tv_confirm;
    private String phone;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pay_pwd);
        phone = getIntent().getStringExtra("phone");
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("找回交易密码");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号 " + phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initLisenter() {
        mTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void getCode() {
        PayPasswordRequestBean bean = new PayPasswordRequestBean();
        // Only the phone is set; code and password stay unset on this bean.
        bean.setPhone(phone);
        // No loading view here, and each tap sends another request.
        HttpApi.user().getResetPayPwdCode(this, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                showToast("验证码已发送");
            }

            @Override
            public void onFailed(HttpError error) {
                showToast(error.getErrMessage());
            }
        });
    }

    private void submit() {
        String code = et_code.getText().toString().trim();
        // Unlike the code, the password is not trimmed, so spaces count toward the six characters.
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Only the length is tested: any six characters pass, e.g. "12345a", while "12345" or
        // "1234567" get the prompt.
        if (pwd.length() != 6) {
            showToast("请输入6位数字交易密码");
            return;
        }
        // Paired with hideLoading in both callbacks below.
        MyApplication.loadingDefault(this);
        PayPasswordRequestBean bean = new PayPasswordRequestBean();
        bean.setPhone(phone);
        bean.setCode(code);
        bean.setPassword(pwd);
        HttpApi.user().resetPayPassword(this, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                showToast("交易密码已重置");
                // Closes the screen on success and returns to whatever opened it, with no result
                // passed back.
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // On failure the screen stays open with the entered values for another try.
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
