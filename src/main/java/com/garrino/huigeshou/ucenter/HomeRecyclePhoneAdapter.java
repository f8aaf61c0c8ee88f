/*
 * Binds each HotBean in the given list to item_home_recycle_phone through BaseQuickAdapter, which
 * calls convert once per cell it shows. Glide loads the picture from the HotBean's image, and its
 * type and price are written into two text views. The list passed in is the adapter's data, so
 * changing it means changing what is shown.
 */
package com.garrino.huigeshou.ucenter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.lend.HomePageFragment;
import com.garrino.huigeshou.repository.http.entity.app.HotBean;

import java.util.List;

/**
 * Cells of the horizontal hot-phone list on the home page: picture, model and price.
 */
public class HomeRecyclePhoneAdapter extends BaseQuickAdapter<HotBean, BaseViewHolder> {

    public HomeRecyclePhoneAdapter(List<HotBean> data, HomePageFragment fragment) {
        super(R.layout.item_home_recycle_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBean item) {
        ImageView image = (ImageView) helper.getView(R.id.iv_recycle_phone);
        // Glide is bound to the image view's context, so the load follows that context's
        // lifecycle, and a new load into a recycled cell replaces the earlier one.
        Glide.with(image.getContext()).load(item.getImage()).into(image);
        helper.setText(R.id.tv_recycle_phone_type, item.getType());
        // The price is shown after a yen sign and a space; for example, a price of 1999 shows as
        // "¥ 1999".
        helper.setText(R.id.tv_recycle_phone_price, "¥ " + item.getPrice());
    }
}
