/*
 * Screen that asks for a six-character trade password twice and sends it to the server. initView
 * looks up the title bar, both fields and the confirm button, and initLisenter wires the back
 * button to finish() and the confirm button to submit(). submit() checks the input locally, shows
 * the loading indicator and posts the password through HttpApi.user().setPayPassword. Both
 * callbacks hide that indicator again; success closes the screen and failure keeps it open.
 */
package com.garrino.huigeshou.ucenter.password.pay;

import android.os.Bundle;
import android.os.Message;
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
 * Sets the six-digit trade password (typed twice).
 */
public class SetTradePwdActivity extends MyBaseActivity {

    private TitleView mTitle;
    private EditText et_pwd;
    private EditText et_pwd_confirm;
    private TextView tv_confirm;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, which look up title, et_pwd,
        // et_pwd_confirm and tv_confirm in it.
        setContentView(R.layout.activity_set_trade_pwd);
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("设置交易密码");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd_confirm = (EditText) findViewById(R.id.et_pwd_confirm);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initLisenter() {
        // showLeftButton both makes the back button visible and attaches its listener; TitleView
        // keeps it hidden until then.
        mTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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

    private void submit() {
        String pwd = et_pwd.getText().toString();
        // Only the first field's length is checked, so an empty field or one of, say, five
        // characters stops here with a toast and no request is made.
        if (pwd.length() != 6) {
            showToast("请输入6位数字交易密码");
            return;
        }
        // The confirm field is compared as a whole string, so "123456" and "123457" are rejected,
        // and an empty confirm field always fails once the first field has passed the length
        // check.
        if (!pwd.equals(et_pwd_confirm.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        // The loading indicator goes up only after both checks pass, so the early returns above
        // never leave it showing.
        MyApplication.loadingDefault(this);
        PayPasswordRequestBean bean = new PayPasswordRequestBean();
        bean.setPassword(pwd);
        HttpApi.user().setPayPassword(this, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                showToast("交易密码设置成功");
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
