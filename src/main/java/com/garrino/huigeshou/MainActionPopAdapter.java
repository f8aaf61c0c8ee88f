/*
 * Builds the activity popup's ViewPager pages, one ImageView per list entry. instantiateItem
 * creates the view, adds it to the container and returns the view itself as the page key.
 * isViewFromObject and destroyItem then match and remove pages by that same view. All pages share
 * one tap listener field.
 */
package com.garrino.huigeshou;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrino.huigeshou.repository.http.entity.notice.PopImage;
import com.garrino.huigeshou.util.SchemeTool;

import java.util.List;

/**
 * Pages of the activity popup: one image per PopImage. A tap jumps to the image's target through
 * SchemeTool, then calls onImageClick. A PopImage without an image shows a blank page.
 */
public class MainActionPopAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<PopImage> list;
    /**
     * Read at tap time, not when a page is built, so setting it after pages exist still reaches
     * them.
     */
    private onImageClick onImageClick;

    public interface onImageClick {
        void onClick(View v);
    }

    public MainActionPopAdapter(Activity activity, List<PopImage> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnImageClick(onImageClick l) {
        this.onImageClick = l;
    }

    @Override
    public int getCount() {
        // The list is held as passed, so its size at each call sets the page count.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PopImage item = list.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With a blank image URL nothing is loaded; the page stays empty but still takes taps.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            Glide.with(activity).load(item.getImg_url()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty target skips the jump, but the tap is still reported below.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    SchemeTool.jump(Uri.parse(item.getUrl()), activity);
                }
                if (onImageClick != null) {
                    onImageClick.onClick(v);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The returned view is the object that isViewFromObject and destroyItem later receive.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
