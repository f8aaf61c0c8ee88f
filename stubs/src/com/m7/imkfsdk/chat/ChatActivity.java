// Stand-in for com.m7.imkfsdk.chat.ChatActivity (7moor chat UI module). Plain stand-in: no chat
// service; the screen only shows the "PeerId" extra it was started with.
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText("在线客服\nPeerId: " + getIntent().getStringExtra("PeerId"));
        setContentView(tv);
    }
}
