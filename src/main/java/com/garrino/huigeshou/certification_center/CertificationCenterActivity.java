/*
 * Shows the profile-completion screen: each resume, pull-down or timer tick calls getData, which
 * fetches the verification list, enables the bottom button only when no item has status 0, stores
 * the footer values and hands the header and items to the two view holders. Every failure path
 * goes through dealException, which ends the pull refresh, empties the item container and picks a
 * toast from the enum's type code. The bottom button asks the server for a mobile step and then
 * either opens the phone flow or returns to the main screen's Lend tab. getDataFromInet also
 * starts a timer that posts GET_DATA to the handler every 20 seconds. initRewardTask makes a view
 * draggable and snaps it to the nearer screen edge.
 */
package com.garrino.huigeshou.certification_center;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.FragmentFactory;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.events.ChangeTabMainEvent;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.app.NewHomeIndexResponseBean;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaBean;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaDetailBean;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaResponseBean;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.repository.http.param.info.LiftQuotaRequestBean;
import com.garrino.huigeshou.repository.http.param.loan.ResponseGenerateMobileBean;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.GoPhoneActivityUtil;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.sdk.component.ui.dailog.AlertDialog;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ToastUtil;
import com.garrino.utils.ViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.moor.imkf.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料中心
 */
public class CertificationCenterActivity extends MyBaseActivity{
    private static boolean isQuotaShow = false;
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_NO_CONN = 1;
    /**
     * Set once the timer is scheduled so that later getDataFromInet calls skip scheduling;
     * java.util.Timer throws IllegalStateException if the same TimerTask is scheduled a second
     * time.
     */
    private boolean auto_update_flag = false;
    /**
     * Created lazily in startLoadDataTimer; its task only posts a message, so the network call it
     * triggers is made from the handler's thread, not the timer thread.
     */
    private Timer getDataTimer;
    private TimerTask getDataTask;

    private static final int GET_DATA = 1;
    //获取定时更新的数据
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GET_DATA:
                    if(activity != null){
                        getData();
                    }
                    break;
            }
        }
    };

    private RelativeLayout mRl_quota_higher_button;
    private TextView mTv_quota_higher_button;
    private RelativeLayout mRl_quota_button;
    private View mArrowView;
    private TextView mArrowTv;
    private ImageView mArrowIv;
    private TextView mTv_quota_button;
    /**
     * Pixel width read in initView; the drag bounds and the edge snap in initRewardTask both use
     * it.
     */
    private int mScreenWidth;
    /** 布局填充器 */
    private LayoutInflater mLayoutInflator;
    private CertificationFunViewHolder funViewHolder;
    private CertificationHeaderViewHolder headerViewHolder;
    private PullToRefreshScrollView mScrollView = null;
    private TitleView mTop_titleview;
    /**
     * mButtonTitle, showButtonType and card_type are filled from the footer by getDataFromInet or
     * getData, whichever response arrives last; the ints stay 0 until then.
     */
    private String mButtonTitle;
    private int showButtonType;
    private int card_type;
    private static final String AUTH_TITLE_INDEX_ONE = "1";
    private static final String AUTH_TITLE_INDEX_TWO = "2";
    private static final String AUTH_TITLE_INDEX_THREE = "3";
    /**
     * Latest verification response parsed by getData.
     */
    private LiftQuotaResponseBean mBean;
    /**
     * Returns the footer status from the most recent response, 0 before any has arrived;
     * getCardType below works the same way for the card type.
     */
    public int getShowButtonType() {
        return showButtonType;
    }
    public int getCardType() {
        return card_type;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set first so the findViewById calls below resolve; the two view
        // holders wrap the content and header containers.
        setContentView(R.layout.activity_lift_quota);
        UMCountUtil.instance().onClick("device_detection","自动检测点击");
        mScreenWidth = ViewUtil.getScreenWidth(activity);
        mLayoutInflator = LayoutInflater.from(this);
        mScrollView = (PullToRefreshScrollView) findViewById(R.id.ptr_loan_sv);

        mTop_titleview = (TitleView) findViewById(R.id.layout_title);
        mTop_titleview.setTitle("完善资料");
        mTop_titleview.setLeftImageButton(R.drawable.icon_back);
        mTop_titleview.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRl_quota_button = (RelativeLayout) findViewById(R.id.rl_quota_button);
        mTv_quota_button = (TextView) findViewById(R.id.tv_quota_button);
        funViewHolder = new CertificationFunViewHolder(this,(LinearLayout) findViewById(R.id.ll_quota_content));
        headerViewHolder = new CertificationHeaderViewHolder(this,(RelativeLayout) findViewById(R.id.rl_header));
        // Inflated with the content container as parent only for layout params; attachToRoot false
        // means it is not added to the screen here.
        payCardView = mLayoutInflator.inflate(R.layout.layout_auth_open_goldcard_bottom,funViewHolder.getRootView(),false);
        mRl_quota_higher_button = (RelativeLayout) payCardView.findViewById(R.id.rl_quota_higher_button);
        mTv_quota_higher_button = (TextView) payCardView.findViewById(R.id.tv_quota_higher_button);
        // Initial button text from MyApplication.auth_name, which pullIndexData may later
        // overwrite.
        mTv_quota_button.setText(MyApplication.auth_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so item states changed elsewhere
        // are fetched again.
        getData();
    }

    /**
     * 方法名：getDataFromInet
     * 传入参数：param
     * 方法作用：从网络获取顶部返回的数据，进行封装
     */
    public void getDataFromInet(LiftQuotaRequestBean param){
        // The timer starts before the request, and because its delay is 0 the first getData fires
        // right away, alongside this call.
        startLoadDataTimer();
        MyApplication.loadingDefault(this);
        HttpApi.info().getUserCreditTop(this,param, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Loading is hidden before parsing, so it disappears even when the JSON parse
                    // throws.
                    ViewUtil.hideLoading();
                    JSONObject jsonObj = new JSONObject(result);
                    // A missing or non-object header or footer gives null and is skipped.
                    JSONObject headObj = jsonObj.optJSONObject("header");
                    if(headObj != null){
                        // optString and optInt turn absent keys into an empty string and 0 instead
                        // of throwing.
                        String data = headObj.optString("data");
                        int status = headObj.optInt("status");
                        String title = headObj.optString("title");
                        String active_title = headObj.optString("active_title");
                        headerViewHolder.displayByStatus(data, active_title, title, status);
                    }
                    JSONObject footerObj = jsonObj.optJSONObject("footer");
                    if(footerObj != null){
                        mButtonTitle = footerObj.optString("title");
                        showButtonType = footerObj.optInt("status");
                        card_type = footerObj.optInt("card_type");
                    }
                    //有提示信息时弹出对话框显示
                    String msg = jsonObj.optString("message");
                    // A blank or absent message shows no dialog; otherwise a non-cancelable dialog
                    // appears whose OK listener does nothing further.
                    if (!StringUtil.isBlank(msg)) {
                        new AlertDialog(CertificationCenterActivity.this).builder()
                                .setCancelable(false).setMsg(jsonObj.optString("message")).setPositiveBold()
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v){}
                                }).show();
                    }
                } catch (JSONException e) {
                    // Only the top-level JSONObject constructor can throw here, since the opt
                    // methods do not, so on this path nothing on screen has been changed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                ToastUtil.showToast(CertificationCenterActivity.this,error.getErrMessage());
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initLisenter() {
        // NoDoubleClickListener suppresses repeated taps; the loading view stays up until one of
        // the two callbacks hides it.
        mRl_quota_button.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MyApplication.loadingDefault(CertificationCenterActivity.this);
                HttpApi.card().getMobile(CertificationCenterActivity.this,new BaseRequestBean(), new HttpResultZhuanjiInterface() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d("success", "onSuccess: " + result);
                        ViewUtil.hideLoading();
                        try {
                            ResponseGenerateMobileBean resultBean = new Gson().fromJson(result, ResponseGenerateMobileBean.class);
                            // Code 0 opens the phone flow with type 1. Code 100 switches the main
                            // screen to the Lend tab and closes this one. Other codes do nothing
                            // beyond hiding the loading view; a parse error shows the network
                            // message.
                            if (resultBean.getCode() == 0) {
                                GoPhoneActivityUtil.switchToActivity(CertificationCenterActivity.this,1);
                            } else if (resultBean.getCode() == 100) {
                                EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Lend));
                                finish();
                            }
                        } catch (Exception e) {
                            showToast("网络出错,请稍候再试");
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        Log.d("failed", "onFailed: " + error);
                        ViewUtil.hideLoading();
                        CertificationCenterActivity.this.showToast(error.getErrMessage());
                    }
                });
            }
        });
        // Sets the back action again, this time through NoDoubleClickListener.
        mTop_titleview.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down reloads through getData, whose callbacks call onRefreshComplete to
                // stop the indicator.
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * Fetches the home index and copies its values into MyApplication static fields, then opens
     * the phone flow using record_amount_button. The amount, loan time, device name and tip are
     * overwritten every time, while the three names change only when the response gives a
     * non-blank value, so earlier names survive an empty field.
     */
    public void pullIndexData() {
        HttpApi.app().getIndex(this,new BaseRequestBean(), new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                NewHomeIndexResponseBean responseBean = ConvertUtil.toObject(result, NewHomeIndexResponseBean.class);
                MyApplication.record_amount_button = responseBean.getAmount_button();
                MyApplication.record_phone_price_amount = responseBean.getAmount();
                MyApplication.can_loan_time = responseBean.getCan_loan_time();
                MyApplication.deviceName = responseBean.getDeviceName();
                MyApplication.can_loan_tip = responseBean.getTip();
                if (!StringUtil.isBlank(responseBean.getButton_name())) {
                    MyApplication.home_button_name = responseBean.getButton_name();
                }
                if (!StringUtil.isBlank(responseBean.getRecycle_button_name())) {
                    MyApplication.recycle_button_name = responseBean.getRecycle_button_name();
                }
                if (!StringUtil.isBlank(responseBean.getAuth_name())) {
                    MyApplication.auth_name = responseBean.getAuth_name();
                }
                CertificationCenterActivity.this.mTv_quota_button.setText(MyApplication.auth_name);
                GoPhoneActivityUtil.switchToActivity(CertificationCenterActivity.this,MyApplication.record_amount_button);
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
    }

    private void getData() {
        LiftQuotaRequestBean bean = new LiftQuotaRequestBean();
        HttpApi.card().getVerificationInfo(this,bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                Log.e("certifi","result:认证信息:"+ result);
                // The container is emptied before parsing, so each load rebuilds the item views
                // from scratch instead of appending to the old ones.
                funViewHolder.getRootView().removeAllViews();
                mScrollView.onRefreshComplete();
                try {
                    mBean = ConvertUtil.toObject(result, LiftQuotaResponseBean.class);
                    // The button is reset to visible, enabled and the common background before the
                    // loop, so a gray state from an earlier load does not persist once all items
                    // are done.
                    mRl_quota_button.setVisibility(View.VISIBLE);
                    mRl_quota_button.setBackgroundResource(R.drawable.selector_btn_common);
                    mRl_quota_button.setEnabled(true);
                    //有未完成的认证项时按钮置灰不可点
                    for (int i = 0; i < mBean.getItem().getList().size(); i++) {
                        LiftQuotaDetailBean detailBean = mBean.getItem().getList().get(i);
                        if (detailBean.getStatus() == 0) {
                            mRl_quota_button.setBackgroundResource(R.drawable.shape_btn_gray);
                            mRl_quota_button.setEnabled(false);
                        }
                    }
                    if(mBean != null && mBean.getItem() != null){
                        LiftQuotaBean.Footer footer = mBean.getItem().getFooter();
                        if(footer != null){
                            mButtonTitle = footer.getTitle();
                            showButtonType = footer.getStatus();
                            card_type = footer.getCard_type();
                        }
                        // The header goes to the header holder and the whole bean to the item
                        // holder, which builds the item views.
                        headerViewHolder.dealHeaderAndFooter(mBean.getItem().getHeader());
                        funViewHolder.dealAuthItemView(mBean);
                    } else {
                        dealException(ExceptionType.NetDataNull); //没有数据
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dealException(ExceptionType.AllExceptionType); //数据异常
                }
                // Runs after both paths above: when the holder reports a null or empty detail
                // list, CollectionDataNull (type 1) shows the generic network toast; otherwise the
                // popup is closed through the app's own ViewUtil, not the framework one imported
                // above.
                if(funViewHolder.getDetailList() == null || funViewHolder.getDetailList().size() < 1){
                    dealException(ExceptionType.CollectionDataNull);
                } else {
                    com.garrino.huigeshou.util.ViewUtil.hidePopWin();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // The message is stored on the shared enum constant just before dealException
                // reads it; enum constants are singletons, so it stays until the next failure
                // overwrites it.
                ExceptionType.NetFail.setMessage(error.getErrMessage());
                dealException(ExceptionType.NetFail);
            }
        });
    }

    protected View payCardView;

    /**
     * The type code drives dealException: 0 shows no toast, 1 shows a fixed network-error toast
     * and 2 shows the stored message. NetDataNull and AllExceptionType share 0.
     */
    private enum ExceptionType {
        NetDataNull(0),AllExceptionType(0),CollectionDataNull(1),NetFail(2);
        private int type;
        private String message;
        private ExceptionType(int type){
            this.type = type;
        }
        public int getType(){
            return type;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public String getMessage() {
            return message;
        }
    }
    private void dealException(ExceptionType type){
        // Whatever the type, the refresh indicator is stopped and the item container emptied
        // before any toast.
        mScrollView.onRefreshComplete();
        funViewHolder.getRootView().removeAllViews();
        if( type.getType() == 1 ){
            showToast("网络出错,请稍候再试");
        }
        if( type.getType() == 2 ){
            showToast(type.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // The header holder is reset before the base class finishes destroying the activity.
        headerViewHolder.resume2InitStatus();
        super.onDestroy();
    }

    /**
     * 设置可拖动的view
     */
    private void initRewardTask(View tv) {
        // The listener returns true for every event, so the framework delivers no normal click; a
        // tap is recreated with performClick on release.
        tv.setOnTouchListener(new View.OnTouchListener() {
            // These values live in the listener and carry over between events; downX and downY
            // hold the raw finger position at the last applied move.
            float downY = 0;
            float moveY = 0;
            float oldY = 0;
            float downX = 0;
            float moveX = 0;
            float oldX = 0;
            long oldTime = 0;
            boolean isMove = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        oldY = tv.getY();

                        downX = event.getRawX();
                        oldX = tv.getX();

                        oldTime = System.currentTimeMillis();
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap means no drag was detected and the press lasted under 300 ms.
                        if (!isMove && System.currentTimeMillis() - oldTime < 300) {
                            tv.performClick();
                        }
                        //自动靠边
                        if(tv.getX() + tv.getWidth()/2 < mScreenWidth/2){//左半边
                            tv.setX(0);
                        } else {//右半边
                            tv.setX(mScreenWidth-tv.getWidth());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getRawY();
                        moveX = event.getRawX();

                        // The candidate position is the view's current position plus the finger
                        // movement since the last applied move.
                        float tempY = tv.getY() + (moveY - downY);
                        float tempX = tv.getX() + (moveX - downX);
                        // isMove stays true once the view would be more than 5 dp from its press
                        // position on either axis, so jitter under 5 dp still counts as a tap.
                        if (Math.abs(tempY - oldY) > ConvertUtil.dip2px(CertificationCenterActivity.this, 5)
                                || Math.abs(tempX - oldX) > ConvertUtil.dip2px(activity, 5)) {
                            isMove = true;
                        }
                        if(isMove){
                            // Vertical moves are applied only between the title's bottom and the
                            // scroll view's bottom; a rejected move leaves downY unchanged, so the
                            // next delta is measured from the last accepted point.
                            if (tempY > mTop_titleview.getBottom() && tempY + tv.getHeight() < mScrollView.getBottom()) {
                                tv.setY(tempY);
                                downY = moveY;
                            }
                            if (tempX > 0 && tempX + tv.getWidth() < mScreenWidth) {
                                tv.setX(tempX);
                                downX = moveX;
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 开启刷新定时器
     */
    private void startLoadDataTimer() {
        // Guarded so the single task is scheduled at most once per activity.
        if (!auto_update_flag) {
            if (getDataTimer == null) {
                getDataTimer = new Timer();
            }
            if (getDataTask == null) {
                getDataTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(GET_DATA);
                    }
                };
            }
            // Delay 0 and period 20 * 1000 ms: one run at once, then one every 20 seconds.
            getDataTimer.schedule(getDataTask, 0, 20 * 1000);
            auto_update_flag = true;
        }
    }
}
