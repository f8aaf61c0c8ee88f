/*
 * Shows the recycle confirmation screen and submits it once a captcha, the agreement checkbox and
 * a six-character trade password are given. onStart fills the amounts, period, bank and agreement
 * links from the serialized "recycle_data" extra. onCreate fetches the confirm-dialog text, and
 * onResume asks the server again whether a trade password is set. The confirm button checks the
 * captcha and checkbox and may show the dialog once. It then either sends the user to set a
 * password or opens the password dialog, whose sixth character triggers DoSureRecycle. A Handler
 * runs the 60-second countdown before a new captcha can be requested.
 */
package com.garrino.huigeshou.ucenter.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.more.lend_record.TransactionRecordActivity;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.repository.http.param.loan.ConfirmLoanRequestBean;
import com.garrino.huigeshou.repository.http.param.loan.ResponseDialogInfoBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.bean.InitSureRecycleResponseBean;
import com.garrino.huigeshou.ucenter.bean.RequestCaptchaBean;
import com.garrino.huigeshou.ucenter.bean.RequestSureRecycleBean;
import com.garrino.huigeshou.ucenter.bean.ResponseCaptchaBean;
import com.garrino.huigeshou.ucenter.bean.ResponseSureRecycleBean;
import com.garrino.huigeshou.ucenter.password.pay.SetTradePwdActivity;
import com.garrino.huigeshou.ucenter.view.CancleSaveDialgog;
import com.garrino.huigeshou.ucenter.view.PayPasswordDialgog;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.m7.imkfsdk.utils.DensityUtil;
import com.moor.imkf.gson.Gson;
import com.sflin.csstextview.CSSTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SureRecycleActivity extends MyBaseActivity {
    @BindView(R.id.layout_title)
    TitleView layoutTitle;
    @BindView(R.id.tv_device_value)
    TextView tvDeviceValue;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_advance_charge)
    TextView tvAdvanceCharge;
    @BindView(R.id.tv_retainage)
    TextView tvRetainage;
    @BindView(R.id.tv_recovery_period)
    TextView tvRecoveryPeriod;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.ck_agreement)
    CheckBox ckAgreement;
    @BindView(R.id.tv_loan_agreement)
    CSSTextView tvLoanAgreement;
    @BindView(R.id.rl_agreement)
    LinearLayout rlAgreement;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.rl_verification)
    RelativeLayout rlVerification;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_done)
    TextView btnDone;
    @BindView(R.id.ll_shadow)
    LinearLayout llShadow;
    @BindView(R.id.tv_loan_notice)
    CSSTextView tvLoanNotice;
    /**
     * Targets of the two agreement links; they are assigned after the click spans are registered,
     * which works because the spans read them only when tapped.
     */
    private String url_one = "";
    private String url_two = "";
    /**
     * Amount texts with their last six characters removed; set in doRecyclerNext and parsed as
     * integers for the shown amount and the submitted money.
     */
    private String tvDeviceValue_substring = "";
    private String tvRetainage_substring = "";
    /**
     * Recovery period text without its last three characters; parsed as the submitted period.
     */
    private String rest_day = "";
    private String error_msg = "";
    /**
     * The value 1 means a trade password exists; any other value sends the user to
     * SetTradePwdActivity. Set from the intent in onStart and again from the server in onResume.
     */
    private int real_pay_pwd_status = 0;
    /**
     * Confirm-dialog text built by requestConfirmDialog; it stays empty until that request
     * succeeds.
     */
    private String dialog_msg = "";
    /**
     * When true, a confirm press shows the dialog with dialog_msg before going on.
     */
    private boolean show_confirm = false;
    /**
     * Becomes true once the user accepts that dialog, so later presses go straight to
     * doRecyclerNext; closing the dialog any other way leaves it false and the next press shows it
     * again.
     */
    private boolean cancle_flag = false;

    /**
     * Recreated on each doRecyclerNext; the text watcher reaches it through this field to clear
     * and dismiss it.
     */
    private PayPasswordDialgog payPasswordDialgog;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sure_recycle);
    }


    /**
     * Uses bound views, so it must run after ButterKnife.bind; sets a back button that finishes, a
     * 7 dp shadow offset on every side of llShadow, and starts the dialog-text request.
     */
    private void initData() {
        //titile
        layoutTitle.setLeftImageButton(R.drawable.icon_back);
        layoutTitle.setTitle("确认回收");
        layoutTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //底色带阴影
        CanShadowDrawable.Builder.on(llShadow).bgColor(getResources().getColor(R.color.global_white_color)).shadowColor(Color.parseColor("#80999999")).shadowRange(DensityUtil.dip2px(7)).offsetTop(DensityUtil.dip2px(7)).offsetBottom(DensityUtil.dip2px(7)).offsetLeft(DensityUtil.dip2px(7)).offsetRight(DensityUtil.dip2px(7)).create();
        //请求弹窗内容
        requestConfirmDialog();
    }


    //请求弹窗内容
    private void requestConfirmDialog() {
        // Shows the loading indicator; both callbacks hide it before doing anything else.
        MyApplication.loadingDefault(this);
        HttpApi.card().applyLoanConfirm(SureRecycleActivity.this, new BaseRequestBean(), new HttpResultZhuanjiInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                try {
                    Log.e("tag", "SureRecycleActivity::" + result);
                    ResponseDialogInfoBean resultBean = new Gson().fromJson(result, ResponseDialogInfoBean.class);
                    // Items are joined with "\n" and no trailing newline, so ["a", "b"] gives
                    // "a\nb". If parsing throws, the network message shows and dialog_msg keeps
                    // its previous value, which is empty at first.
                    dialog_msg = "";
                    for (int i = 0; i < resultBean.getData().getItem().size(); i++) {
                        if (i == resultBean.getData().getItem().size() - 1) {
                            dialog_msg += resultBean.getData().getItem().get(i);

                        } else {
                            dialog_msg += resultBean.getData().getItem().get(i) + "\n";
                        }
                    }
                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen refills all views and resets
        // real_pay_pwd_status from the intent.
        InitSureRecycleResponseBean recycle_data = (InitSureRecycleResponseBean) getIntent().getSerializableExtra("recycle_data");
        initActivityData(recycle_data);
    }

    /**
     * Reads fixed positions: list1 needs at least four entries (device value, deposit, advance
     * charge, retainage, in that order), and list2 and list3 need at least two each. A blank tip
     * hides the notice.
     */
    private void initActivityData(InitSureRecycleResponseBean recycle_data) {
        InitSureRecycleResponseBean.DataBean dataBean = recycle_data.getData();
        show_confirm = recycle_data.getData().getItem().isShow_confirm();
        real_pay_pwd_status = recycle_data.getData().getItem().getReal_pay_pwd_status();
        // The agreement line is a fixed prefix followed by both link texts; each link text then
        // gets its own tap span and the joined texts get the highlight colour.
        tvLoanAgreement.setText("我已经阅读并同意" + dataBean.getItem().getUrl_one_text() + dataBean.getItem().getUrl_two_text());
        tvLoanAgreement.setTextClick(dataBean.getItem().getUrl_one_text(), new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String text) {
                Intent intent = new Intent(SureRecycleActivity.this, LoanWebViewActivity.class);
                intent.putExtra("url", url_one);
                startActivity(intent);
            }
        });
        tvLoanAgreement.setTextClick(dataBean.getItem().getUrl_two_text(), new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String text) {
                Intent intent = new Intent(SureRecycleActivity.this, LoanWebViewActivity.class);
                intent.putExtra("url", url_two);
                startActivity(intent);
            }
        });
        tvLoanAgreement.setTextArrColor(dataBean.getItem().getUrl_one_text() + dataBean.getItem().getUrl_two_text(), getResources().getColor(R.color.color_ff8800));

        url_one = dataBean.getItem().getUrl_one();
        url_two = dataBean.getItem().getUrl_two();

        //填充数据
        List<InitSureRecycleResponseBean.DataBean.ItemBean.OrderParamsBean.List1Bean> list1 = dataBean.getItem().getOrder_params().getList1();
        // tvDeviceValue and tvRetainage must keep their exact text, because doRecyclerNext later
        // cuts and parses it.
        tvDeviceValue.setText(list1.get(0).getValue());
        tvDeposit.setText(list1.get(1).getValue());
        tvAdvanceCharge.setText(list1.get(2).getValue());
        tvRetainage.setText(list1.get(3).getValue());

        List<InitSureRecycleResponseBean.DataBean.ItemBean.OrderParamsBean.List2Bean> list2 = dataBean.getItem().getOrder_params().getList2();
        List<InitSureRecycleResponseBean.DataBean.ItemBean.OrderParamsBean.List3Bean> list3 = dataBean.getItem().getOrder_params().getList3();
        tvRecoveryPeriod.setText(list3.get(0).getValue());
        tvDeadline.setText(list3.get(1).getValue());
        // The bank line is taken from the second list2 entry; the first one is not shown.
        tvBank.setText(list2.get(1).getValue());
        if (StringUtil.isBlank(recycle_data.getData().getItem().getTip())) {
            tvLoanNotice.setVisibility(View.GONE);
        } else {
            tvLoanNotice.setVisibility(View.VISIBLE);
            tvLoanNotice.setText(recycle_data.getData().getItem().getTip());
        }
        // The button label comes from the server data rather than the layout.
        btnSure.setText(recycle_data.getData().getItem().getButton_name());
    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleMessage(Message msg) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initData, which uses layoutTitle and llShadow.
        ButterKnife.bind(this);
        //初始化试图空间数据
        initData();
        // Records an analytics click event each time the screen is created.
        UMCountUtil.instance().onClick("sure_recycle_activity", "进入确认回收界面");
    }

    /**
     * Receives clicks from both the verification-code view and the confirm button and branches on
     * the view id.
     */
    @OnClick({R.id.tv_verification, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification:
                // The label shows a sending state at once; every failure path puts back the retry
                // label, and success hands the label to the countdown.
                tvVerification.setText("正在发送");
                MyApplication.loadingDefault(SureRecycleActivity.this);
                RequestCaptchaBean requestCaptchaBean = new RequestCaptchaBean();
                HttpApi.card().sure_recycle_send_captcha(SureRecycleActivity.this, requestCaptchaBean, new HttpResultZhuanjiInterface() {
                    @Override
                    public void onSuccess(String result) {
                        ViewUtil.hideLoading();

                        try {
                            ResponseCaptchaBean resultBean = ConvertUtil.toObject(result, ResponseCaptchaBean.class);
                            // Only code 0 starts the countdown; other codes show their message.
                            if (resultBean.getCode() == 0) {
                                showToast("验证码已发送");
                                setSendCode(true);
                            } else {
                                showToast(resultBean.getMessage());
                                tvVerification.setText("重新获取");
                            }
                        } catch (Exception e) {
                            showToast("网络出错,请稍候再试");
                            tvVerification.setText("重新获取");
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        ViewUtil.hideLoading();
                        showToast(error.getErrMessage());
                        tvVerification.setText("重新获取");
                    }
                });
                break;
            case R.id.btn_sure:

                // Checks run in order: a blank captcha is reported first, then an unticked
                // agreement box; only when both pass can the dialog or payment step start.
                if (StringUtil.isBlank(etVerification.getText().toString().trim())) {
                    showToast("请输入验证码!");
                } else if (!ckAgreement.isChecked()) {
                    showToast("请同意并勾选相关协议!");
                } else {
                    // The dialog appears only if the server data asked for it and the user has not
                    // accepted it yet; accepting sets cancle_flag and continues straight to
                    // doRecyclerNext.
                    if (show_confirm) {
                        if (!cancle_flag) {
                            final CancleSaveDialgog cancleDialog = new CancleSaveDialgog(this);
                            cancleDialog.setContent(dialog_msg);
                            cancleDialog.setSureClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancle_flag = true;
                                    cancleDialog.dismiss();
                                    doRecyclerNext();
                                }
                            });
                            cancleDialog.show();
                        } else {
                            doRecyclerNext();
                        }
                    } else {
                        doRecyclerNext();
                    }
                }
                break;
        }
    }

    /**
     * Without a trade password it opens SetTradePwdActivity and stops, and onResume re-checks the
     * status on return. Otherwise it derives the amounts and period from the shown texts and opens
     * the password dialog.
     */
    private void doRecyclerNext() {
        if (real_pay_pwd_status != 1) {
            Intent intent = new Intent(this, SetTradePwdActivity.class);
            startActivity(intent);
            showToast("请先设置交易密码!");
        } else {
            //去掉金额文字的最后6个字符
            tvDeviceValue_substring = tvDeviceValue.getText().toString().substring(0, tvDeviceValue.getText().toString().length() - 6);
            tvRetainage_substring = tvRetainage.getText().toString().substring(0, tvRetainage.getText().toString().length() - 6);
            //弄成整数
            String ecoveryPeriod_string = tvRecoveryPeriod.getText().toString().trim();
            // Keeps all but the last three characters of the trimmed period text; the rest must be
            // an integer for the parseInt at submit time.
            rest_day = ecoveryPeriod_string.substring(0, ecoveryPeriod_string.length() - 3);
            Log.e("tag7", "rest_day::" + rest_day);
            payPasswordDialgog = new PayPasswordDialgog(this);
            // The dialog amount is device value minus retainage, for example 3000 and 1000 give
            // 2000 followed by the yuan sign; the bank text is shown alongside it.
            payPasswordDialgog.setContent((Integer.parseInt(tvDeviceValue_substring) - Integer.parseInt(tvRetainage_substring)) + "元", tvBank.getText().toString());
            payPasswordDialgog.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires when the sixth character arrives: the field is cleared and the dialog
                    // closed before submitting. The money sent is the full device value, not the
                    // difference shown in the dialog.
                    if (s.length() == 6) {
                        payPasswordDialgog.clearText();
                        payPasswordDialgog.dismiss();
                        DoSureRecycle(Integer.parseInt(rest_day), etVerification.getText().toString().trim(), s.toString(), Integer.parseInt(tvDeviceValue_substring));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            payPasswordDialgog.show();
        }
    }

    /**
     * 更改验证码的发送状态
     *
     * @param state true  code处于发送状态 false：code未发送
     */
    private void setSendCode(boolean state) {
        // curTime is reset to 60 on both branches, so each successful send starts a full
        // countdown.
        curTime = 60;
        if (state) {
            // The first tick is sent with no delay, so the 60-second label appears at once and the
            // view is disabled until the count ends.
            mHandler.sendEmptyMessage(INTERVAL);
            tvVerification.setTextColor(getResources().getColor(R.color.global_label_color));
            tvVerification.setEnabled(false);
        } else {
            tvVerification.setText("重新获取");
            tvVerification.setTextColor(getResources().getColor(R.color.color_ff8800));
            tvVerification.setEnabled(true);

        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so no tick touches the views after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private static final int INTERVAL = 1;
    private int curTime;
    /**
     * Each INTERVAL tick with curTime above 0 shows the count, schedules the next tick in 1000 ms,
     * then decrements. So 60 shows first and 59 a second later, down to 1; the tick after that
     * sees 0 and re-enables the view. Any other message resets it the same way.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INTERVAL:
                    if (curTime > 0) {
                        tvVerification.setText(curTime + "s" + "重新获取");
                        mHandler.sendEmptyMessageDelayed(INTERVAL, 1000);
                        curTime--;
                    } else {
                        setSendCode(false);
                    }
                    break;
                default:
                    setSendCode(false);
                    break;
            }
        }
    };

    /**
     * Submits the period, captcha, password and device value. On code 0 it logs an analytics event
     * with the money under "type", opens the transaction record and finishes; any other code shows
     * the server message.
     */
    private void DoSureRecycle(int period, String captcha, String pwd, int money) {
        MyApplication.loadingDefault(SureRecycleActivity.this);
        RequestSureRecycleBean requestSureRecycleBean = new RequestSureRecycleBean();
        requestSureRecycleBean.setPeriod(period);
        requestSureRecycleBean.setCaptcha(captcha);
        requestSureRecycleBean.setPay_password(pwd);
        requestSureRecycleBean.setMoney(money);
        HttpApi.loan().doConfirmPhone(this, requestSureRecycleBean, new HttpResultZhuanjiInterface() {
            @Override
            public void onSuccess(String result) {

                ViewUtil.hideLoading();
                // The reply is parsed outside any try, unlike the other requests here, so a
                // malformed reply is not turned into a toast.
                ResponseSureRecycleBean responseSureRecycleBean = new Gson().fromJson(result, ResponseSureRecycleBean.class);
                if (responseSureRecycleBean.getCode() == 0) {
                    Map<String, String> map_value = new HashMap<String, String>();
                    map_value.put("type", money + "");
                    MobclickAgent.onEvent(activity, "confirm_sure_recycle", map_value);
                    Intent intent = new Intent(SureRecycleActivity.this, TransactionRecordActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the transaction record
                    // does not return to the submitted order.
                    finish();
                } else {
                    showToast(responseSureRecycleBean.getMessage());
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    //查询是否设置密码
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume picks up a trade password just set in SetTradePwdActivity,
        // since onStart has already put the intent's value back.
        pullRecycleInfo();
    }

    //查询是否设置密码
    private void pullRecycleInfo() {

        // The request sends fixed values; only real_pay_pwd_status is read from the reply, and the
        // rest of the response is ignored.
        ConfirmLoanRequestBean requestBean = new ConfirmLoanRequestBean();
        requestBean.setMoney(1000);
        requestBean.setPeriod(7);
        requestBean.setCard_type(1);
        MyApplication.loadingDefault(activity);
        HttpApi.loan().getConfirmLoan(activity, requestBean, new HttpResultZhuanjiInterface() {
            @Override
            public void onSuccess(String result) {

                ViewUtil.hideLoading();
                InitSureRecycleResponseBean responseBean = new Gson().fromJson(result, InitSureRecycleResponseBean.class);
                real_pay_pwd_status = responseBean.getData().getItem().getReal_pay_pwd_status();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }
}
