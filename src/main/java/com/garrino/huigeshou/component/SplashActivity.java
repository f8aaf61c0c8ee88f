/*
 * Shows a launch screen, then opens the main screen after a countdown or when an optional ad is
 * tapped. initView loads a logo and posts ChangeNotice after 2 s. The logo comes from a stored URL
 * through Glide, with an OkGo download as fallback, or else from a bundled drawable. handleMessage
 * routes ChangeNotice to setSplashImg, which may reveal a cached ad image and starts the GoToNext
 * countdown. GoToNext re-posts itself each second until time reaches zero, then goToNext launches
 * MainActivity; ad and skip taps first remove the pending GoToNext so only one next screen is
 * started.
 */
package com.garrino.huigeshou.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.util.ConfigUtil;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.huigeshou.util.Tool;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class SplashActivity extends MyBaseActivity {
    /**
     * Seconds left in the countdown; set to 3 in setSplashImg and decremented once per GoToNext
     * message.
     */
    private long time = 0L;
    /**
     * Handler message codes: GoToNext drives the countdown tick, ChangeNotice triggers
     * setSplashImg.
     */
    private final static int GoToNext = 1;
    private final static int ChangeNotice = 2;
    private ImageView iv_launcher_logo;
    private LinearLayout ll_first_release;
    private ImageView splashImage;
    private RelativeLayout fl_splashAd;
    private View paddingView;
    private TextView tv_passAd;
    private int showLanchImg;  // 1: 显示启动广告  0: 不显示

    @Override
    public void initView( final Bundle savedInstanceState) {
        canAdd =false;
        setContentView(R.layout.activity_splash);
        iv_launcher_logo = (ImageView) findViewById(R.id.iv_launcher_logo);

        // The banner is only looked up and toggled when the first-release config flag is on; it
        // becomes visible for one specific channel string and is hidden for every other channel.
        if (ConfigUtil.needFirstRelease) {
            ll_first_release = (LinearLayout) findViewById(R.id.ll_first_release);
            if ("card-baidu".equals(MyApplication.getAppChannel(this))) {
                ll_first_release.setVisibility(View.VISIBLE);
            } else {
                ll_first_release.setVisibility(View.GONE);
            }
        }

        //2s后显示图片
        getHandler().sendEmptyMessageDelayed(ChangeNotice, 2000);

        // An empty or blank stored URL skips Glide and falls back to the bundled icon_splash
        // drawable.
        final String image_url = SharePreferenceUtil.getInstance(getApplicationContext()).getData("splash_image_url");

        Log.e("update1","initView--url"+image_url);
        if (!StringUtil.isBlank(image_url)) {
            // Glide caches the image on disk (DiskCacheStrategy.ALL); if loading fails, error()
            // shows icon_splash and the listener below retries the same URL with OkGo.
            Glide.with(this).load(image_url).asBitmap().error(R.drawable.icon_splash).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    // Fallback download: on success the bitmap replaces whatever Glide put into
                    // the logo view, while a failed download leaves the error drawable in place.
                    OkGo.get(image_url).execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Response<Bitmap> response) {
                            if (response.body() != null) {
                                iv_launcher_logo.setImageBitmap(response.body());
                            }
                        }

                        @Override
                        public void onError(Response<Bitmap> response) {
                            super.onError(response);
                        }
                    });
                    // Returning false lets Glide continue its normal failure handling, so the
                    // error drawable shows while the OkGo request runs.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded bitmap into iv_launcher_logo
                    // itself.
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_launcher_logo);
        }else{
            iv_launcher_logo.setImageResource(R.drawable.icon_splash);
        }

    }

    /**
     * Runs once, from the ChangeNotice message. The ad views, including tv_passAd used by the
     * countdown, are only looked up here, so GoToNext must not be handled before this method has
     * run.
     */
    private void setSplashImg() {
        //如果是第一次用 或者没有图片缓存，直接跳过
        splashImage = (ImageView)findViewById(R.id.splash_img);
        fl_splashAd = (RelativeLayout)findViewById(R.id.rl_splashAd);
        paddingView = findViewById(R.id.paddingView);
        tv_passAd =(TextView)findViewById(R.id.tv_passAd);
        String Path = MyApplication.app.imgPath + "/splash.9.png";
        File file = new File(Path);
        showLanchImg = SharePreferenceUtil.getInstance(this).getIntData("is_show_ad", 0);
        // The ad is skipped on first launch, when the stored is_show_ad value is not 1 (default
        // 0), or when splash.9.png is missing; the countdown below runs either way.
        if(MyApplication.app.isFirstIn()||showLanchImg != 1 || !file.exists()){
        }else{
            showSplashImage(Path);
        }
        // Three seconds: GoToNext is sent at once and shows 跳过3, 跳过2 and 跳过1 at one-second
        // intervals, then goToNext runs when time hits 0.
        time = 3l;
        getHandler().sendEmptyMessage(GoToNext);
    }

    /**
     * 显示启动广告图片
     */
    private void showSplashImage(String imgPath) {
        // On API 19 and later the spacer view is given the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams mTextParams = (RelativeLayout.LayoutParams) paddingView.getLayoutParams();
            mTextParams.height = Tool.getStatusBarHeight(activity);
            paddingView.setLayoutParams(mTextParams);
        }
        fl_splashAd.setVisibility(View.VISIBLE);
        // The whole file is decoded without sampling.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        splashImage.setImageBitmap(bitmap);

        splashImage.setVisibility(View.VISIBLE);
        splashImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.notice_pop_in));
        splashImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Cancels the pending countdown tick so it cannot also open MainActivity after the
                // ad page is launched.
                if(getHandler().hasMessages(GoToNext)){
                    getHandler().removeMessages(GoToNext);
                }
                //点击广告
                Intent intent = new Intent(SplashActivity.this, LoanWebViewActivity.class);
                intent.putExtra("title", "");
                String url = SharePreferenceUtil.getInstance(SplashActivity.this).getData("KEY_NOTICE_ACTION_URL");
                intent.putExtra("url", url);
                // Passed to the web page together with the stored KEY_NOTICE_ACTION_URL and an
                // empty title.
                intent.putExtra("JumpToHome", "1");
                startActivity(intent);
                finish();
            }
        });

        tv_passAd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(getHandler().hasMessages(GoToNext)){
                    getHandler().removeMessages(GoToNext);
                }
                goToNext();
            }
        });
    }



    /**
     * Clears activities above MainActivity if it is already in the task, and finishes the splash
     * so back does not return here.
     */
    private void goToNext() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case GoToNext:
                //倒计时结束后退出启动页面
                if(time!=0){
                    getHandler().sendEmptyMessageDelayed(GoToNext,1000);
                    tv_passAd.setText("跳过"+time);
                    time--;
                }else{
                    goToNext();
                }
                break;
            case ChangeNotice:
                //显示启动广告并开始倒计时
                setSplashImg();
                break;
        }
    }

    /**
     * Back presses are ignored, so the splash can only be left through the countdown, the skip
     * label or an ad tap.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void doSomeJump() {

    }

}
