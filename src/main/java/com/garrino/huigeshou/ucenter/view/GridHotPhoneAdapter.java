/*
 * Turns a list of HotBean into grid cells of item_home_hot_phone, each showing an image, a type
 * and a price with a yuan sign. Cells come from CommonViewHolder, and every bind starts a Glide
 * bitmap load. If Glide fails, the same URL is fetched again with OkGo and the bitmap is set
 * directly on the cell's ImageView. The list is held by reference, so changes the caller makes
 * appear after notifyDataSetChanged.
 */
package com.garrino.huigeshou.ucenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.repository.http.entity.app.HotBean;
import com.garrino.huigeshou.util.CommonViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.sflin.csstextview.CSSTextView;

import java.util.ArrayList;
import java.util.List;

public class GridHotPhoneAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, which must not be null
     * because getCount reads its size.
     */
    private List<HotBean> beans = new ArrayList<>();
    private LayoutInflater mInflater = null;
    Context context;
    /**
     * These view fields are reassigned on every getView call, so they only ever point at the row
     * bound most recently.
     */
    private ImageView iv_hot_phone;
    private TextView tv_phone_type;
    private CSSTextView tv_price;
    public GridHotPhoneAdapter(List<HotBean>data, Context con){
        this.beans=data;
        this.context=con;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public HotBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // CommonViewHolder gets the recycled view and the layout id, and its converView field is
        // the row returned at the end.
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, parent.getContext(),R.layout.item_home_hot_phone);
        iv_hot_phone=commonViewHolder.getView(R.id.iv_hot_phone,ImageView.class);
        tv_phone_type=commonViewHolder.getView(R.id.tv_phone_type,TextView.class);
        tv_price=commonViewHolder.getView(R.id.tv_price,CSSTextView.class);
        // The anonymous callbacks can only capture final locals, and the field will point at
        // another row by the time a fallback download finishes.
        final ImageView rowImage = iv_hot_phone;
        Glide.with(context).load(beans.get(position).getImage()).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String url, Target<Bitmap> target, boolean b) {
                //注意是bitmap 要与加载的格式一致
                OkGo.<Bitmap>get(beans.get(position).getImage())
                        .execute(new BitmapCallback() {
                            @Override
                            public void onSuccess(Response<Bitmap> response) {
                                rowImage.setImageBitmap(response.body());
                            }

                            @Override
                            public void onError(Response<Bitmap> response) {
                                super.onError(response);
                            }
                        });
                // Returning false leaves Glide to handle the failure on its target as usual, while
                // the OkGo request runs alongside it.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                // Returning false lets Glide put the bitmap into the ImageView itself.
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_hot_phone);

        tv_phone_type.setText(beans.get(position).getType());
        // A price of 199.00 becomes "¥ 199.00".
        String show_price = "¥ " + beans.get(position).getPrice();

        tv_price.setText(show_price);
        // Only the matching substrings are passed for resizing: the sign at 10 and ".00" at 9. For
        // "¥ 199.50" there is no ".00" substring, so only the sign matches.
        tv_price.setTextArrSize("¥", 10);
        tv_price.setTextArrSize(".00", 9);
        // The holder's root view is returned whether it was newly inflated or recycled.
        convertView= commonViewHolder.converView;
        return convertView;
    }
}
