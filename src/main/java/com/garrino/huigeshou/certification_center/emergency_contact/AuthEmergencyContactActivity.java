/*
 * initView binds the six inputs and initLisenter wires the back and save buttons. save requires
 * every trimmed field to be non-blank, shows a loading cover and copies the fields into a
 * ContactsRequestBean. On success it toasts and closes; on failure it toasts the server message
 * and stays. loadData and handleMessage are empty because nothing loads or is posted here.
 */
package com.garrino.huigeshou.certification_center.emergency_contact;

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
import com.garrino.huigeshou.repository.http.param.card.ContactsRequestBean;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;

/**
 * 紧急联系人: two contacts (name, phone, relation) saved with card().saveContacts. Extra
 * "showTip" (default false) shows the contacts-reading tip.
 */
public class AuthEmergencyContactActivity extends MyBaseActivity {

    private TitleView mTitle;
    /**
     * The first contact's inputs.
     */
    private EditText et_name, et_mobile, et_relation;
    /**
     * The second contact's inputs; every one is as required as the first contact's.
     */
    private EditText et_name_spare, et_mobile_spare, et_relation_spare;
    private TextView tv_save;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emergency_contact);
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("紧急联系人");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        // With the extra absent the tip is hidden, so only callers that pass true see it.
        findViewById(R.id.tv_tip).setVisibility(getIntent().getBooleanExtra("showTip", false) ? View.VISIBLE : View.GONE);
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_relation = (EditText) findViewById(R.id.et_relation);
        et_name_spare = (EditText) findViewById(R.id.et_name_spare);
        et_mobile_spare = (EditText) findViewById(R.id.et_mobile_spare);
        et_relation_spare = (EditText) findViewById(R.id.et_relation_spare);
        tv_save = (TextView) findViewById(R.id.tv_save);
    }

    @Override
    public void initLisenter() {
        mTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void loadData() {
    }

    /**
     * Both the check and the request use this trimmed value, so a field of only spaces counts as
     * blank and surrounding spaces are never sent.
     */
    private String text(EditText et) {
        return et.getText().toString().trim();
    }

    private void save() {
        EditText[] fields = {et_name, et_mobile, et_relation, et_name_spare, et_mobile_spare, et_relation_spare};
        // Checks the first contact, then the second, and stops at the first blank field with a
        // single toast and no request.
        for (EditText field : fields) {
            if (StringUtil.isBlank(text(field))) {
                showToast("请填写完整的联系人信息");
                return;
            }
        }
        // The cover appears only after validation passes, and both callbacks below hide it again.
        MyApplication.loadingDefault(this);
        ContactsRequestBean bean = new ContactsRequestBean();
        bean.setName(text(et_name));
        bean.setMobile(text(et_mobile));
        bean.setRelation(text(et_relation));
        bean.setName_spare(text(et_name_spare));
        bean.setMobile_spare(text(et_mobile_spare));
        bean.setRelation_spare(text(et_relation_spare));
        HttpApi.card().saveContacts(this, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                showToast("保存成功");
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                // The screen stays open with the entered values, so the user can press save again.
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
