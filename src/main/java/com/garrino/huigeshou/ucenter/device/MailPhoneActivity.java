/*
 * Android screen that only sets the activity_mail_phone layout in onCreate; the MyBaseActivity
 * hooks for views, listeners, data loading and messages are overridden with empty bodies.
 */
package com.garrino.huigeshou.ucenter.device;

import android.os.Bundle;
import android.os.Message;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyBaseActivity;

public class MailPhoneActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_phone);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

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
}
