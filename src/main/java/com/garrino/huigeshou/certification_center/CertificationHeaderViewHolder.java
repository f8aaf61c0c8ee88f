/*
 * Drives the quota header inside the RelativeLayout given to the constructor. The constructor
 * looks up the child views, prepares an endless rotation and registers a layout listener that
 * records the progress area's width once. dealHeaderAndFooter stores the header and switches on
 * its status. Status 1 shows a stepped progress image and grows the fill frame to a width set by
 * the data string. Status 2 shows the spinning icon, and status 3 stops the spin and makes the
 * area clickable. displayByStatus re-applies statuses 2 and 3 with texts supplied by the caller,
 * and resume2InitStatus stops the animators.
 */
package com.garrino.huigeshou.certification_center;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaBean;
import com.garrino.huigeshou.repository.http.param.info.LiftQuotaRequestBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.util.Tool;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:头部ViewHolder
 * 头部分成3大部分，默认位置是初始化布局的时候的位置，高宽
 */

public class CertificationHeaderViewHolder {
    /**
     * Length in milliseconds of the progress fill, and the divisor that turns each 10 ms step into
     * a share of the target width.
     */
    private static final int ANIMATOR_DURATION = 1000;
    /**
     * Values of header.getData() that pick the progress step image and fill width when the status
     * is 1.
     */
    private static final String AUTH_NULL = "0";
    private static final String AUTH_ONE = "20";
    private static final String AUTH_TWO = "40";
    private static final String AUTH_THREE = "60";
    private static final String AUTH_FOUR = "80";
    private static final String AUTH_FIVE = "100";

    private CertificationCenterActivity activity;
    private RelativeLayout mRl_quota_auth_topprogress;
    private RelativeLayout mRl_quota_auth_type;
    private RelativeLayout mRl_quota_quth_twoimg;
    private ImageView mIv_quota_empty;
    private ImageView mIv_quota_progress;
    private FrameLayout mFl_quota_full;
    private ImageView mIv_quota_full;

    private RelativeLayout mRl_quota_auth_rotate;
    private ImageView mIv_quota_auth_rotateimg;
    private TextView mTv_quota_auth_title;
    private TextView mTv_quota_auth_text;

    private TextView mTv_quota_title;
    private LiftQuotaBean.Header header;
    private int mStatus;

    private ObjectAnimator animator;
    private ObjectAnimator animatorRotate;
    /**
     * True while the status 2 rotation has been started and not yet ended by status 3.
     */
    private boolean isAuthRotate;
    /**
     * Width of rl_quota_quth_twoimg from its first layout; it is 0 before that, and it is the fill
     * target for the 100 case.
     */
    private int mProgressWidth;
    private boolean isWidthMeasured;
    /**
     * Target fill width in pixels; when the data matches no case, it keeps the previous call's
     * value.
     */
    private int adjustwidth = 0;
    private int margLeftsize = 0;

    public CertificationHeaderViewHolder(CertificationCenterActivity activity, RelativeLayout mRlAuth) {
        this.activity = activity;
        this.mRl_quota_auth_topprogress = mRlAuth;
        // Views are looked up first because initAnimator and addLisenter use them.
        init();
    }

    public RelativeLayout getRootView() {
        return mRl_quota_auth_topprogress;
    }

    private void init() {
        initView();
        initAnimator();
        addLisenter();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mRl_quota_auth_type = $(R.id.rl_quota_auth_type);
        mRl_quota_quth_twoimg = $(R.id.rl_quota_quth_twoimg);
        mIv_quota_empty = $(R.id.iv_quota_empty);
        mIv_quota_progress = $(R.id.iv_quota_progress);
        mFl_quota_full = $(R.id.fl_quota_full);
        mIv_quota_full = $(R.id.iv_quota_full);
        mRl_quota_auth_rotate = $(R.id.rl_quota_auth_rotate);
        mRl_quota_auth_rotate.setVisibility(View.INVISIBLE);
        mIv_quota_auth_rotateimg = $(R.id.iv_quota_auth_rotateimg);
        mTv_quota_auth_title = $(R.id.tv_quota_auth_title);
        mTv_quota_auth_text = $(R.id.tv_quota_auth_text);

        mTv_quota_title = $(R.id.tv_quota_title);
    }

    /**
     * Generic lookup inside the header root; the return type is inferred from the assignment, so a
     * mismatched field type fails with a ClassCastException at runtime.
     */
    private  <T extends View> T $(@IdRes int id) {
        return mRl_quota_auth_topprogress.findViewById(id);
    }

    private void initAnimator() {
        //图片的角度
        animatorRotate = ObjectAnimator.ofFloat(mIv_quota_auth_rotateimg, "rotation", 360F);
        animatorRotate.setRepeatCount(-1);
        animatorRotate.setDuration(1200);
        animatorRotate.setInterpolator(new LinearInterpolator());
    }

    /**
     * 添加监听器
     */
    private void addLisenter() {
        // The listener stays registered and fires on every layout pass, but the flag limits the
        // work to the first pass.
        mRl_quota_quth_twoimg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isWidthMeasured) {
                    int width = mRl_quota_quth_twoimg.getWidth();
                    RelativeLayout.LayoutParams paramsempty = (RelativeLayout.LayoutParams) mIv_quota_empty.getLayoutParams();
                    // Both images get the container's explicit pixel width, so the full image
                    // keeps its size while the width of its frame is animated.
                    paramsempty.width = width;
                    mIv_quota_empty.setLayoutParams(paramsempty);
                    FrameLayout.LayoutParams paramsfull = (FrameLayout.LayoutParams) mIv_quota_full.getLayoutParams();
                    paramsfull.width = width;
                    mIv_quota_full.setLayoutParams(paramsfull);

                    mProgressWidth = width;
                    isWidthMeasured = true;
                }
            }
        });
    }

    /**
     * Plays the animator back toward its start and then stops it, if there is one, and stops the
     * rotation.
     */
    public void resume2InitStatus() {
        if (null != animator) {
            animator.reverse();
            animator.cancel();
        }
        animatorRotate.cancel();
    }

    public void dealHeaderAndFooter(LiftQuotaBean.Header header) {
        this.header = header;
        // A null header leaves the view unchanged.
        if (null != header) {
            mStatus = header.getStatus();
            mTv_quota_title.setText(header.getTitle());
            //根据状态显示进度条或授信状态
            dealStatus(mStatus, header);
        }
    }

    /**
     * 根据状态使用不同逻辑
     *
     * @param mStatus
     * @param header
     */
    private void dealStatus(int mStatus, LiftQuotaBean.Header header) {
        // Status 1 reads header.getData(), so it needs a header; displayByStatus passes null only
        // with status 2 or 3.
        switch (mStatus) {
            case 1:
                mRl_quota_auth_type.setVisibility(View.VISIBLE);
                mRl_quota_quth_twoimg.setVisibility(View.VISIBLE);
                mRl_quota_auth_rotate.setVisibility(View.INVISIBLE);
                List<String> list = new ArrayList<String>();
                boolean canAnimator = false;
                // The switch matches exact strings, so any other data value leaves canAnimator
                // false and no fill runs.
                switch (header.getData()) {
                    case AUTH_NULL:
                        mIv_quota_progress.setImageResource(R.drawable.step0);
                        adjustwidth = 0;
                        canAnimator = true;
                        break;
                    case AUTH_ONE:
                        mIv_quota_progress.setImageResource(R.drawable.step1);
                        adjustwidth = Tool.dip2px(activity, 20);
                        canAnimator = true;
                        break;
                    case AUTH_TWO:
                        mIv_quota_progress.setImageResource(R.drawable.step2);
                        for (int i = 0; i < 2; i++) {
                            list.add(String.valueOf(i * 20 + 20));
                        }
                        // Each step past 20 adds 65 dp: 40 gives 65 + 20 = 85 dp, 60 gives 150 dp
                        // and 80 gives 215 dp, converted to pixels by Tool.dip2px.
                        adjustwidth = Tool.dip2px(activity, 65) + Tool.dip2px(activity, 20);
                        canAnimator = true;
                        break;
                    case AUTH_THREE:
                        mIv_quota_progress.setImageResource(R.drawable.step3);
                        for (int i = 0; i < 3; i++) {
                            list.add(String.valueOf(i * 20 + 20));
                        }
                        adjustwidth = Tool.dip2px(activity, 65) * 2 + Tool.dip2px(activity, 20);
                        canAnimator = true;
                        break;
                    case AUTH_FOUR:
                        mIv_quota_progress.setImageResource(R.drawable.step4);
                        for (int i = 0; i < 4; i++) {
                            list.add(String.valueOf(i * 20 + 20));
                        }
                        adjustwidth = Tool.dip2px(activity, 65) * 3 + Tool.dip2px(activity, 20);
                        canAnimator = true;
                        break;
                    case AUTH_FIVE:
                        mIv_quota_progress.setImageResource(R.drawable.step5);
                        for (int i = 0; i < 5; i++) {
                            list.add(String.valueOf(i * 20 + 20));
                        }
                        // The full step fills the whole measured width instead of a dp offset.
                        adjustwidth = mProgressWidth;
                        margLeftsize = adjustwidth;
                        canAnimator = true;
                        break;

                }
                if (canAnimator) {
                    // Posts 101 updates at 0, 10 and so on up to 1000 ms, each setting the frame
                    // to its share of adjustwidth; with adjustwidth at 170 px, the update at 500
                    // ms sets 500 × 170 / 1000 = 85 px.
                    for (int i = 0; i <= ANIMATOR_DURATION; i += 10) {
                        // Computed now and captured as final, so a later change to adjustwidth
                        // does not alter updates already posted.
                        final float width = i * ((float) adjustwidth / ANIMATOR_DURATION);
                        activity.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RelativeLayout.LayoutParams paramsfullshow = (RelativeLayout.LayoutParams) mFl_quota_full.getLayoutParams();
                                paramsfullshow.width = (int) width;
                                mFl_quota_full.setLayoutParams(paramsfullshow);
                            }
                        }, i);
                    }
                }
                break;
            case 2:
                // header is null when this is reached from displayByStatus, which has already set
                // these texts.
                if (null != header) {
                    mTv_quota_auth_title.setText(header.getData());
                    mTv_quota_auth_text.setText(header.getActive_title());
                }
                mRl_quota_quth_twoimg.setVisibility(View.INVISIBLE);
                mRl_quota_auth_type.setVisibility(View.GONE);
                mRl_quota_auth_rotate.setVisibility(View.VISIBLE);
                // Disabled so a click listener left from an earlier status 3 does not fire while
                // status 2 shows.
                mRl_quota_auth_rotate.setEnabled(false);
                mIv_quota_auth_rotateimg.setImageResource(R.drawable.icon_quota_rotateauth);
                // Starts the rotation once while status 2 lasts. Status 3 stops it and clears the
                // flag.
                if (!isAuthRotate) {
                    animatorRotate.start();
                    isAuthRotate = true;
                }
                break;
            case 3:
                if (null != header) {
                    mTv_quota_auth_title.setText(header.getData());
                    mTv_quota_auth_text.setText(header.getActive_title());
                }
                mRl_quota_quth_twoimg.setVisibility(View.INVISIBLE);
                mRl_quota_auth_rotate.setVisibility(View.VISIBLE);
                mRl_quota_auth_rotate.setEnabled(true);
                // Reads the field, so a click after displayByStatus still sees the last header.
                mRl_quota_auth_rotate.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        LiftQuotaBean.Header header = CertificationHeaderViewHolder.this.header;
                        // A non-blank active_url opens that page in LoanWebViewActivity with an
                        // empty title; otherwise the click is counted and quota data is requested
                        // again with type 2.
                        if (null != header && !StringUtil.isBlank(header.getActive_url())) {
                            Intent intent = new Intent(activity, LoanWebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", header.getActive_url());
                            activity.startActivity(intent);
                        }else {
                            UMCountUtil.instance().onClick("Certification","更新额度");
                            LiftQuotaRequestBean bean = new LiftQuotaRequestBean();
                            bean.setType(2);
                            activity.getDataFromInet(bean);
                        }

                    }
                });
                mIv_quota_auth_rotateimg.setImageResource(R.drawable.icon_quota_rotateauth_normal);
                // clearAnimation only clears view animations; end() stops the property animator at
                // its 360 degree end value, and clearing the flag lets a later status 2 start it
                // again.
                mIv_quota_auth_rotateimg.clearAnimation();
                animatorRotate.end();
                isAuthRotate = false;
                break;
        }

    }

    /**
     * 文字动画位置变化，当前为空实现
     *
     * @param offset
     */
    private void textAnim(int offset) {


    }


    /**
     * 重新显示头部低阶逻辑
     *
     * @param data
     * @param active_title
     * @param title
     * @param status
     */
    public void displayByStatus(String data, String active_title, String title, int status) {
        //重新显示补充信息时候 需要也修改头部标签的数据
        if (2 == status) {
            // Both branches set the same texts and pass a null header so that dealStatus keeps
            // them; other status values change nothing, and the stored header field is not
            // replaced.
            mTv_quota_auth_title.setText(data);
            mTv_quota_auth_text.setText(active_title);
            mTv_quota_title.setText(title);
            dealStatus(status,null);
        }else if (status == 3){
            mTv_quota_auth_title.setText(data);
            mTv_quota_auth_text.setText(active_title);
            mTv_quota_title.setText(title);
            dealStatus(status,null);
        }


    }
}
