/*
 * Logs in a phone number with a password and hands off to MainActivity. initView reads the phone,
 * link and shown texts from the intent, initLisenter wires the back, login and link taps, and
 * login posts the phone and trimmed password, hiding the loading view on both outcomes. On success
 * the static saveLogin stores the session and user, posts a refresh event and returns to the main
 * screen; being public, it also ends the register flow.
 */
package com.garrino.huigeshou.ucenter.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.events.FragmentRefreshEvent;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.user.UserInfoBean;
import com.garrino.huigeshou.repository.http.param.user.LoginRequestBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;

import de.greenrobot.event.EventBus;

/**
 * Password login for a registered phone. Extras: "tag" (the phone as shown), "phone",
 * "message" (the server's reason), "link" (a page opened by tv_link when present).
 */
public class LoginActivity extends MyBaseActivity {

    private TitleView mTitle;
    private EditText et_password;
    private TextView tv_login;
    private TextView tv_link;
    /**
     * Sent as the login phone; it comes from a different extra than the tag text shown on screen.
     */
    private String phone;
    private String link;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        phone = getIntent().getStringExtra("phone");
        link = getIntent().getStringExtra("link");
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("登录");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        ((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra("message"));
        ((TextView) findViewById(R.id.tv_phone)).setText(getIntent().getStringExtra("tag"));
        et_password = (EditText) findViewById(R.id.et_password);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_link = (TextView) findViewById(R.id.tv_link);
        // The link row is hidden when the link extra is missing or blank, and a hidden view gets
        // no taps, so its click handler only runs with a non-blank url.
        tv_link.setVisibility(StringUtil.isBlank(link) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initLisenter() {
        mTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, LoanWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", link);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void login() {
        // Spaces around the password are trimmed before the check, so input of only spaces counts
        // as empty.
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入登录密码");
            return;
        }
        // The loading view shown here is hidden in both callbacks, so every request path ends it.
        MyApplication.loadingDefault(this);
        LoginRequestBean bean = new LoginRequestBean();
        bean.setPhone(phone);
        bean.setPassword(password);
        HttpApi.user().login(this, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                // The reply body goes to saveLogin unchanged; it must be a JSON object with
                // sessionid and user keys.
                saveLogin(LoginActivity.this, phone, result);
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    /**
     * Stores the login answer {"sessionid", "user"} and goes back to MainActivity (the
     * register/login screens above it are closed), whose tabs reload.
     */
    public static void saveLogin(Activity activity, String phone, String result) {
        // Fastjson parses the reply; a missing key makes getString return null, which is then
        // stored or handed to the user parser.
        JSONObject data = JSON.parseObject(result);
        SharePreferenceUtil.getInstance(activity).setData("sessionid", data.getString("sessionid"));
        SharePreferenceUtil.getInstance(activity).setData("Uname", phone);
        MyApplication.getConfig().setUserInfo(ConvertUtil.toObject(data.getString("user"), UserInfoBean.class));
        // The event is posted only after the session id, name and user info are stored, so any
        // subscriber reading them while handling it sees the new login.
        EventBus.getDefault().post(new FragmentRefreshEvent(0));
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity, and SINGLE_TOP hands
        // the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Closes the calling activity even when MainActivity was not in the task and CLEAR_TOP had
        // nothing to clear.
        activity.finish();
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
