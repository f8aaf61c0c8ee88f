/*
 * Registers a phone with an SMS code and a new login password. On success the reply goes to
 * LoginActivity.saveLogin, so it must have the same sessionid and user shape as a login reply; on
 * failure the loading view is hidden and the server message shown.
 */
package com.garrino.huigeshou.ucenter.password.login;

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
import com.garrino.huigeshou.repository.http.param.user.RegisterRequestBean;
import com.garrino.huigeshou.ucenter.init.LoginActivity;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.utils.ViewUtil;

/**
 * Second register step (extra "phone", whose SMS code was just sent): code + login password →
 * registered and logged in, back to MainActivity.
 */
public class RegisterPasswordActivity extends MyBaseActivity {

    private TitleView mTitle;
    private EditText et_code;
    private EditText et_password;
    private TextView tv_register;
    /**
     * Read once from the intent, then shown, sent with the request and stored as the saved user
     * name by saveLogin.
     */
    private String phone;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_password);
        phone = getIntent().getStringExtra("phone");
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("设置登录密码");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 " + phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_register = (TextView) findViewById(R.id.tv_register);
    }

    @Override
    public void initLisenter() {
        mTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void register() {
        // Both fields are trimmed, so whitespace-only entries count as empty; the code is checked
        // first, so with both empty only the code prompt shows.
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请设置登录密码");
            return;
        }
        // Shown only after both checks pass, and hidden in each callback.
        MyApplication.loadingDefault(this);
        RegisterRequestBean bean = new RegisterRequestBean();
        bean.setPhone(phone);
        bean.setCode(code);
        bean.setPassword(password);
        HttpApi.user().register(this, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                // saveLogin finishes this screen and brings MainActivity forward, so nothing else
                // should run after it here.
                LoginActivity.saveLogin(RegisterPasswordActivity.this, phone, result);
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // The screen stays open with the typed values so the user can correct them and
                // resubmit.
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
