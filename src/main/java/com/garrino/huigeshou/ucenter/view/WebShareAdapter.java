/*
 * Lists Umeng share platforms, each row with a Chinese label and an icon picked by getPlatformText
 * and getPlatformImg. A tap passes the platform and its position to the inherited selectEvent, if
 * one is set, and then redraws the list. setDatas swaps the whole list and refreshes the view.
 */
package com.garrino.huigeshou.ucenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyBaseAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Description:共享展示条目adapter
 */

public class WebShareAdapter extends MyBaseAdapter {
    private Context context;
    /**
     * This is held by reference, and a null list makes getCount throw.
     */
    private List<SHARE_MEDIA> datas;


    public WebShareAdapter(Context context,List<SHARE_MEDIA> datas) {
        this.context = context;
        this.datas=datas;
    }
    public void setDatas(List<SHARE_MEDIA> datas){
        this.datas=datas;
        // Notifying makes the attached list view read the count again and rebind its rows from the
        // new list.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are unique only within the current list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when nothing is recycled, and its holder is stored in the tag so
        // later binds skip findViewById.
        if (view == null) {
            // The parent is passed so its layout params apply, and attach is false because the
            // list view adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.layout_webshare_item, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_webshare = (TextView) view.findViewById(R.id.tv_webshare);
            holder.iv_webshare = (ImageView) view.findViewById(R.id.iv_webshare);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The listener is set again on every bind so that a recycled row reports its current
        // position and platform, not the ones it was first created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered selectEvent, a tap only redraws the list.
                if (selectEvent != null)
                    selectEvent.selected(datas.get(position), position);
                // Every row is redrawn after each tap, whether or not a listener handled it.
                notifyDataSetChanged();
            }
        });
        holder.tv_webshare.setText(getPlatformText(datas.get(position)));
        holder.iv_webshare.setImageResource(getPlatformImg(datas.get(position)));
        return view;
    }
    /**
     * Any platform outside these six falls back to the QQ label, and getPlatformImg falls back to
     * the QQ icon the same way.
     */
    private String getPlatformText(SHARE_MEDIA platform) {
        return SHARE_MEDIA.QQ == platform ? "QQ"
                :SHARE_MEDIA.QZONE == platform ? "QQ空间"
                :SHARE_MEDIA.WEIXIN == platform ? "微信"
                :SHARE_MEDIA.WEIXIN_CIRCLE == platform ? "朋友圈"
                :SHARE_MEDIA.SINA == platform ? "新浪微博"
                :SHARE_MEDIA.SMS == platform ? "短信"
                : "QQ";
    }
    private int getPlatformImg(SHARE_MEDIA platform) {
        return SHARE_MEDIA.QQ == platform ? R.drawable.umeng_socialize_qq_on
                :SHARE_MEDIA.QZONE == platform ? R.drawable.umeng_socialize_qzone_on
                :SHARE_MEDIA.WEIXIN == platform ? R.drawable.umeng_socialize_wechat
                :SHARE_MEDIA.WEIXIN_CIRCLE == platform ? R.drawable.umeng_socialize_wxcircle
                :SHARE_MEDIA.SINA == platform ? R.drawable.umeng_socialize_sina_on
                :SHARE_MEDIA.SMS == platform ? R.drawable.umeng_socialize_sms
                : R.drawable.umeng_socialize_qq_on;
    }
    /**
     * Holds the two views found once per inflated row and is stored in that row's tag.
     */
    class ViewHolder {
        TextView tv_webshare;
        ImageView iv_webshare;
    }
}
