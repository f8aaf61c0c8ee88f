/*
 * Adapter for a grid of modules, one TabBean per cell. getView inflates item_grid_module when
 * there is no view to reuse, then sets the icon ImageView from bean.getImage() as a drawable
 * resource id and the TextView from bean.getTitle(). The list is held by reference, so changes to
 * it reach the grid through this adapter.
 */
package com.garrino.huigeshou.ucenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.repository.http.entity.app.TabBean;

import java.util.List;

/**
 * Home-page module grid: each cell shows the TabBean's icon (a drawable resource) and title.
 */
public class GridModuleAdapter extends BaseAdapter {
    private final List<TabBean> beans;
    private final Context context;

    public GridModuleAdapter(List<TabBean> data, Context context) {
        this.beans = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public TabBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a cell and not a particular TabBean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated against parent for its layout params but is not attached
            // (false), because the grid adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_module, parent, false);
        }
        // A reused convertView still holds an earlier item's icon and title, so both are set again
        // on every call.
        TabBean bean = beans.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_module_icon)).setImageResource(bean.getImage());
        ((TextView) convertView.findViewById(R.id.tv_module_title)).setText(bean.getTitle());
        return convertView;
    }
}
