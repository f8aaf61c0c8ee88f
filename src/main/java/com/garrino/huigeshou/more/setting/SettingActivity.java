/*
 * Runs the settings screen. initView finds the views and shows the version text, and loadData
 * turns the rows of the MoreContentBean passed in the intent into tappable rows. The logout button
 * calls the server and then clears the local login. loggedOut is the single exit of logout,
 * reached from both callbacks: it wipes the stored session and name, drops the in-memory user,
 * posts two EventBus events and closes.
 */
package com.garrino.huigeshou.more.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.FragmentFactory;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.events.ChangeTabMainEvent;
import com.garrino.huigeshou.events.FragmentRefreshEvent;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.user.MoreContentBean;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;

import de.greenrobot.event.EventBus;

/**
 * 设置: the app version, the page rows of the account bean (extra "bean") and 退出登录.
 */
public class SettingActivity extends MyBaseActivity {

    private TitleView mTitle;
    private LinearLayout ll_items;
    private TextView tv_logout;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("设置");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        ll_items = (LinearLayout) findViewById(R.id.ll_items);
        tv_logout = (TextView) findViewById(R.id.tv_logout);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + ViewUtil.getAppVersion(this));
    }

    @Override
    public void initLisenter() {
        mTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    public void loadData() {
        // The bean arrives serialised; with no extra or no list, the screen shows only the version
        // and logout.
        MoreContentBean bean = (MoreContentBean) getIntent().getSerializableExtra("bean");
        if (bean == null || bean.getList() == null) {
            return;
        }
        for (final MoreContentBean.MoreItem item : bean.getList()) {
            // Rows without a URL are left out, since each row's only action is opening its URL.
            if (StringUtil.isBlank(item.getUrl())) {
                continue;
            }
            // The same row as the account page's entries.
            View row = getLayoutInflater().inflate(R.layout.item_more_row, ll_items, false);
            ((TextView) row.findViewById(R.id.tv_more_row_title)).setText(item.getTitle());
            // item is final so the anonymous listener can capture each row's own entry.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettingActivity.this, LoanWebViewActivity.class);
                    // The row title is reused as the web page title.
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("url", item.getUrl());
                    startActivity(intent);
                }
            });
            ll_items.addView(row);
        }
    }

    private void logout() {
        // The loading indicator shown here is hidden in loggedOut, whichever callback runs.
        MyApplication.loadingDefault(this);
        HttpApi.user().logout(this, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                loggedOut();
            }

            @Override
            public void onFailed(HttpError error) {
                // The local login is dropped even when the server no longer knows the session.
                loggedOut();
            }
        });
    }

    private void loggedOut() {
        ViewUtil.hideLoading();
        // HttpApi reads this same "sessionid" key for the header of every request, and
        // AccountFragment shows "Uname" as its phone line, so clearing both affects the very next
        // request and tab load.
        SharePreferenceUtil.getInstance(this).setData("sessionid", null);
        SharePreferenceUtil.getInstance(this).setData("Uname", null);
        MyApplication.getConfig().setUserInfo(null);
        // Two events follow the logout: one selects the Lend tab, the other is a
        // FragmentRefreshEvent with the value 0.
        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Lend));
        EventBus.getDefault().post(new FragmentRefreshEvent(0));
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
