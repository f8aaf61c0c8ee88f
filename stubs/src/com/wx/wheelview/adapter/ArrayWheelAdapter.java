// Replaces com.wx.wheelview.adapter.ArrayWheelAdapter. Working replacement: each item is shown
// as its text, the selected one in the style's selected colour and size.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int index, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setText(String.valueOf(mList.get(index)));
        boolean selected = index == mCurrentPosition;
        tv.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
        return tv;
    }
}
