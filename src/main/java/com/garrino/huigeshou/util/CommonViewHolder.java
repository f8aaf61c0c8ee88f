/*
 * Caches a list row's child views by id so an adapter can reuse a recycled row: the holder lives
 * in the row's tag, and each child is looked up once, then read from the SparseArray.
 */
package com.garrino.huigeshou.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Row holder for list adapters: reuses the row's tag or inflates the layout.
 */
public class CommonViewHolder {
    public View converView;
    private final SparseArray<View> views = new SparseArray<>();

    private CommonViewHolder(View view) {
        converView = view;
        view.setTag(this);
    }

    public static CommonViewHolder getCommonViewHolder(View convertView, Context context, int layoutRes) {
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        // The layout is inflated with no parent, so the row's root layout params from the XML are
        // not applied at inflate time.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutRes, null));
    }

    public <T extends View> T getView(int id, Class<T> cls) {
        View view = views.get(id);
        if (view == null) {
            view = converView.findViewById(id);
            views.put(id, view);
        }
        // Throws ClassCastException when the view under id is not a cls; an id not found gives
        // null, which reads as absent and is looked up again next call.
        return cls.cast(view);
    }
}
