/*
 * Shows a full-screen popup with a transparent background, an ad image and a close button placed
 * by screen percentages. The constructor stores the image source and the two percentage strings,
 * then initView inflates the layout, loads the image, moves the close button and sizes the window.
 * setOnClicListener uses the inflated root, so it works only after construction.
 */
package com.garrino.huigeshou.ui.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.util.Tool;
import com.garrino.utils.LogUtil;
import com.garrino.utils.ViewUtil;
import com.bumptech.glide.Glide;

public class AdPopUpWindow extends PopupWindow {
    /**
     * Either a String handed to Glide or a ready Bitmap; any other type leaves the ad image empty.
     */
    private Object bitmap;
    /**
     * left and top are whole-number percentages of screen width and height; text that is not an
     * integer makes Integer.parseInt throw NumberFormatException during construction.
     */
    private String left;
    private String top;
    private View rootView;
    private Context context;

    public AdPopUpWindow(Context context,Object bitmap ,String left ,String top) {
        super(context);
        this.context = context;
        this.left = left;
        this.top = top;
        this.bitmap = bitmap;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_main_pop_new, null);
        ImageView close = (ImageView) rootView.findViewById(R.id.iv_close);
        ImageView adImage = (ImageView) rootView.findViewById(R.id.iv_ad);
        if(bitmap instanceof  String){
            // Glide loads asynchronously, so the image can appear after the popup is already
            // shown.
            Glide.with(context).load((String) bitmap).asBitmap().into(adImage);
        }else if(bitmap instanceof  Bitmap){
            adImage.setImageBitmap((Bitmap) bitmap);
        }
        // Multiplying before dividing keeps the percentage in integer math: left "50" on a 1080 px
        // wide screen gives 50*1080/100 = 540, then 25dp converted by Tool.dip2px is subtracted.
        int marginLeft = Integer.parseInt(left) * ViewUtil.getScreenWidth(context)/100 - Tool.dip2px(context,25);
        int marginTop = Integer.parseInt(top) * ViewUtil.getScreenHeight(context)/100 - Tool.dip2px(context,25);
        LogUtil.Log("","marginLeft="+marginLeft+"marginTop="+marginTop);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)close.getLayoutParams();
        params.setMargins(marginLeft,marginTop,0,0);
        close.setLayoutParams(params);//使layoutParams信息生效
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    dismiss();
            }
        });
        setContentView(rootView);
        setWidth(ViewUtil.getScreenWidth(context));
        setHeight(ViewUtil.getScreenHeight(context));
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Receives clicks on any part of the content except the close button, which keeps its own
     * listener.
     */
    public void setOnClicListener(View.OnClickListener clicListener) {
        rootView.setOnClickListener(clicListener);
    }
}
