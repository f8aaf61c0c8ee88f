// Replaces com.wx.wheelview.adapter.BaseWheelAdapter. Working replacement: the list adapter
// behind WheelView; it adds wheelSize/2 blank rows above and below the data so that every item
// can stand in the middle row.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    protected int mWheelSize = 3;
    protected int mCurrentPosition;
    protected int mRowHeight;
    protected WheelView.WheelViewStyle mStyle = new WheelView.WheelViewStyle();

    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setWheelSize(int size) {
        mWheelSize = size;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    public void setRowHeight(int height) {
        mRowHeight = height;
    }

    public void setStyle(WheelView.WheelViewStyle style) {
        mStyle = style;
    }

    @Override
    public int getCount() {
        return mList.size() + mWheelSize / 2 * 2;
    }

    @Override
    public T getItem(int position) {
        int index = position - mWheelSize / 2;
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) != null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItem(position) == null) {
            view = convertView != null ? convertView : new View(parent.getContext());
        } else {
            view = bindView(position - mWheelSize / 2, convertView, parent);
        }
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight));
        return view;
    }

    /** Makes the row of item index of the data. */
    protected abstract View bindView(int index, View convertView, ViewGroup parent);
}
