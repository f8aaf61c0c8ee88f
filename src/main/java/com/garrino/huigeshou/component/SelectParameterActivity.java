/*
 * Uses the same wheel picker layout but returns the confirmed value as an activity result instead
 * of a callback. The launcher passes the "data" list, an optional "wheelSize" row count (default
 * 3) and an "activity_title" shown as the tip text, and reads the "result_data" extra from the
 * result. Cancel and outside taps finish without calling setResult, which leaves the caller with
 * RESULT_CANCELED.
 */
package com.garrino.huigeshou.component;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectParameterActivity extends MyBaseActivity {

    WheelView wheelView;
    TextView tv_tip;

    /**
     * No starting position is read from the intent; selectIndex starts at 0 and changes only
     * through the wheel listener.
     */
    private int selectIndex = 0;
    private List<String> datas = new ArrayList<>();
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picker);
        wheelView = (WheelView) findViewById(R.id.number_picker);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public void initLisenter() {
        findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.layout_click).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                // setResult must run before the activity finishes, or the caller never receives
                // the chosen string.
                intent.putExtra("result_data", datas.get(selectIndex));
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                selectIndex = position;
            }
        });
    }

    @Override
    public void loadData() {
        datas.clear();
        datas.addAll(getIntent().getStringArrayListExtra("data"));
        // Visible row count, 3 when the extra is absent.
        int wheelSize = getIntent().getIntExtra("wheelSize",3);
        String activity_title = getIntent().getStringExtra("activity_title");
        tv_tip.setText(activity_title);
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        // 自定义皮肤,非必须
        wheelView.setSkin(WheelView.Skin.Holo);
        // 自定义数据，必须
        wheelView.setWheelData(datas);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#fe9b1a");
        style.holoBorderColor = Color.parseColor("#d1d1d1");
        style.textColor = Color.parseColor("#999999");
        style.selectedTextSize = 17;
        style.textSize = 15;
        wheelView.setWheelSize(wheelSize);
        wheelView.setStyle(style);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-down exit animation after finishing.
        overridePendingTransition(R.animator.share_bottom_nomal, R.animator.bottom_out);
    }
}
