/*
 * Binds hot-sale ListBean entries into rows of item_reopayment_fragment. Each row shows an image,
 * a title, a version, a screen size and a yuan price formatted through StringUtil.savaPointTwo.
 * Images load with Glide, and when Glide fails the same URL is fetched again with OkGo and set
 * directly on the row's ImageView. Rows come from CommonViewHolder. The view fields are shared
 * across calls and hold only the row bound last, so callbacks use final locals instead.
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
import com.garrino.huigeshou.ucenter.bean.ResponseHotSaleBean;
import com.garrino.huigeshou.util.CommonViewHolder;
import com.garrino.utils.StringUtil;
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

public class SecondPhoneHotSaleAdapter extends BaseAdapter {
    /**
     * The constructor swaps in the caller's list by reference, and it must not be null because
     * getCount reads its size.
     */
    private List<ResponseHotSaleBean.DataBean.ListBean> beans = new ArrayList<>();
    private LayoutInflater mInflater = null;
    Context context;
    /**
     * These fields are rebound on each getView call and are not tied to any one row.
     */
    private ImageView iv_phone_image;
    private TextView tv_phone_title, tv_version, tv_screen_size;
    private CSSTextView tv_device_money;

    public SecondPhoneHotSaleAdapter(List<ResponseHotSaleBean.DataBean.ListBean> data, Context con) {
        this.beans = data;
        this.context = con;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ResponseHotSaleBean.DataBean.ListBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, parent.getContext(), R.layout.item_reopayment_fragment);
        iv_phone_image = commonViewHolder.getView(R.id.iv_phone_image, ImageView.class);
        tv_phone_title = commonViewHolder.getView(R.id.tv_phone_title, TextView.class);
        tv_version = commonViewHolder.getView(R.id.tv_version, TextView.class);
        tv_screen_size = commonViewHolder.getView(R.id.tv_screen_size, TextView.class);
        tv_device_money = commonViewHolder.getView(R.id.tv_device_money, CSSTextView.class);
        // The item is copied into a final local because the anonymous callbacks cannot capture the
        // non-final position parameter.
        final ResponseHotSaleBean.DataBean.ListBean listBean = beans.get(position);
        // The final copy keeps the fallback pointed at this bind's ImageView even after the field
        // is reassigned for another row.
        final ImageView rowImage = iv_phone_image;
        Glide.with(context).load(listBean.getPic_url()).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String url, Target<Bitmap> target, boolean b) {
                //注意是bitmap 要与加载的格式一致
                OkGo.<Bitmap>get(listBean.getPic_url())
                        .execute(new BitmapCallback() {
                            @Override
                            public void onSuccess(Response<Bitmap> response) {
                                rowImage.setImageBitmap(response.body());
                            }

                            @Override
                            public void onError(Response<Bitmap> response) {
                                // On failure only the base BitmapCallback handling runs, so the
                                // image stays as Glide left it.
                                super.onError(response);
                            }
                        });
                // Returning false leaves Glide's own failure handling in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                // Returning false lets Glide set the loaded bitmap on the ImageView normally.
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_phone_image);
        // Eight spaces go before the title, so a title "ABC" is shown as "        ABC" with its
        // first line indented.
        tv_phone_title.setText("        " + listBean.getTitle());
        tv_version.setText(listBean.getVersion());
        tv_screen_size.setText(listBean.getSize());
        // If savaPointTwo returns "1299.00", the text shown is "¥ 1299.00".
        String pricePoint = StringUtil.savaPointTwo(listBean.getPrice());
        String show_price = "¥ " + pricePoint;
        tv_device_money.setText(show_price);
        // Here the ".00" is resized to 15, larger than the sign at 12. A price without a ".00"
        // substring keeps its decimals at the view's normal size.
        tv_device_money.setTextArrSize("¥", 12);
        tv_device_money.setTextArrSize(".00", 15);

        // The holder's root view is returned whether it was recycled or newly created.
        convertView = commonViewHolder.converView;
        return convertView;
    }
}
