/*
 * Password entry screen that confirms a loan or a repayment. initView reads the loan bean from the
 * BEAN extra and the operation from the OPERATE extra, then shows the amount with any font markup
 * removed. When PwdInputController reports a complete password, the listener calls lendRequest or
 * repayRequest according to type. Each request shows a loading dialog, calls HttpApi, closes the
 * screen and posts an EventBus event. The FlipView's front face holds the amount and password
 * input and its back face holds the bank list; chooseBanks flips between the two faces.
 */
package com.garrino.huigeshou.ucenter.bank.password;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Xml;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.events.BrDataCollectionEvent;
import com.garrino.huigeshou.events.PayLeanResultEvent;
import com.garrino.huigeshou.events.UIBaseEvent;
import com.garrino.huigeshou.lend.confirm.ApplySuccessActivity;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.card.BankItem;
import com.garrino.huigeshou.repository.http.param.loan.ConfirmLoanBean;
import com.garrino.huigeshou.repository.http.param.loan.RepayBean;
import com.garrino.huigeshou.ui.FlipView;
import com.garrino.huigeshou.ui.keyboard.KeyboardNumberUtil;
import com.garrino.huigeshou.ui.keyboard.PwdInputController;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.imageloader.ui.KDLCImageView;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.io.StringReader;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 输入密码
 */
public class BankInputPwdActivity extends MyBaseActivity {
    /**
     * Intent extra key for the operation string; initView stores it in type, and inputComplete
     * compares it with TAG_OPERATE_LEND and TAG_OPERATE_REPAY.
     */
    public static final String TAG_OPERATE = "OPERATE";

    public static final String TAG_OPERATE_LEND = "LEND";

    public static final String TAG_OPERATE_REPAY = "REPAY";

    /**
     * Intent extra key for the serialized ConfirmLoanBean; initView casts it and calls getMoney on
     * it at once, so the caller has to supply it in both modes.
     */
    public static final String TAG_OPERATE_BEAN = "BEAN";


    /**
     * Two-faced container: the front face holds the amount, bank row and password controller, and
     * the back face holds the bank list; views are looked up on the matching face.
     */
    FlipView flipview;
    View frontView;
    View backView;
    PwdInputController input_controller;
    ImageView iv_close;
    KDLCImageView iv_bank_logo;
    private ImageView iv_choose_bank;
    TextView tv_bank_info;
    TextView tv_pay_type;
    TextView tv_money;
    View layout_choose_bank;
    View view_line1;
    ScrollView scrollview;

    private View llCustomerKb;
    ImageView iv_back;
    ListView lv_bank_list;
    BankListAdapter adapter;
    ConfirmLoanBean lendBean;
    /**
     * Created empty here; repayRequest fills in only the password and the card id before sending.
     */
    RepayBean repayBean = new RepayBean();
    /**
     * Operation taken from the OPERATE extra; any value other than LEND or REPAY makes a finished
     * password do nothing.
     */
    private String type = "";

    /**
     * Stays -1 until a bank list row is tapped; repayRequest sends it as text, so "-1" is sent
     * when no card was chosen.
     */
    private int selectCardId = -1;// 选中的卡id

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_input_pwd);
        scrollview = (ScrollView) findViewById(R.id.sv_filp);
        // After every layout pass the scroll view jumps to its bottom, so the content stays
        // scrolled down whenever the layout changes.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
        flipview = (FlipView) findViewById(R.id.flipview);
        frontView = flipview.getFrontView();
        backView = flipview.getBackView();
        tv_money = (TextView) frontView.findViewById(R.id.tv_money);
        iv_close = (ImageView) frontView.findViewById(R.id.iv_close);
        // Enlarges the close button's touch area by 50 on each side so it is easier to hit.
        ViewUtil.expandViewTouchDelegate(iv_close, 50, 50, 50, 50);
        iv_bank_logo = (KDLCImageView) frontView.findViewById(R.id.iv_bank_logo);
        input_controller = (PwdInputController) frontView.findViewById(R.id.input_controller);
        llCustomerKb = findViewById(R.id.llCustomerKb);
        layout_choose_bank = frontView.findViewById(R.id.layout_choose_bank);
        input_controller.initKeyBoard(llCustomerKb,
                KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER);
        iv_choose_bank = (ImageView) frontView.findViewById(R.id.iv_choose_bank);
        view_line1 = frontView.findViewById(R.id.view_line1);
        tv_bank_info = (TextView) frontView.findViewById(R.id.tv_bank_info);
        tv_pay_type = (TextView) frontView.findViewById(R.id.tv_pay_type);
        iv_back = (ImageView) backView.findViewById(R.id.iv_back);
        lv_bank_list = (ListView) backView.findViewById(R.id.lv_bank_list);
        tv_pay_type.setText("借款金额");
        // Fixes the front face height at 210 dp, converted to pixels for this screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ConvertUtil.dip2px(this, 210));
        frontView.setLayoutParams(params);
        // The bank chooser row is removed from the layout and its divider hidden but still takes
        // up space, so the row cannot be tapped to open the list.
        layout_choose_bank.setVisibility(View.GONE);
        view_line1.setVisibility(View.INVISIBLE);
        lendBean = (ConfirmLoanBean) getIntent().getSerializableExtra(TAG_OPERATE_BEAN);
        // The amount shown always comes from lendBean, even when type is REPAY.
        tv_money.setText(replaceXmlMoney(lendBean.getMoney()));
        type = getIntent().getStringExtra(TAG_OPERATE);
        // Opens the keyboard straight away so the user can start typing the password.
        input_controller.showKeyBoard();
    }

    /**
     * 格式化借款金额：先判断是否含有font特征,如果含有则取font标签内的文本 如果不包含font特征则直接返回借款金额
     */
    private String replaceXmlMoney(String xmlMoney) {
        // Case-insensitive check, so "<FONT" also counts. For example, "<font
        // color='red'>1,000</font>" returns "1,000". If there are several font tags, each one
        // overwrites money, so the last tag's text wins.
        if (xmlMoney.toLowerCase().contains("<font")) {
            String money = "";
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xmlMoney));

                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            if ("font".equals(parser.getName().toLowerCase())) {
                                // nextText returns the element's text and leaves the parser on the
                                // end tag, and the next() call below then moves past it.
                                money = parser.nextText();
                            }
                            break;
                        default:
                            break;
                    }
                    event = parser.next();
                }
            } catch (Exception e) {
                // On a parse error the loop stops, and the text captured so far is returned; that
                // is "" if no font tag was read.
                e.printStackTrace();
            }
            return money;
        } else {
            return xmlMoney;
        }

    }

    @Override
    public void initLisenter() {
        iv_close.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        input_controller
                .setOnPwdInputEvent(new PwdInputController.OnPwdInputEvent() {
                    @Override
                    public void inputComplete(String pwd) {
                        if (type.equals(TAG_OPERATE_LEND)) {
                            lendRequest(pwd);
                        } else if (type.equals(TAG_OPERATE_REPAY)) {
                            repayRequest(pwd);
                        }
                    }
                });

        layout_choose_bank.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // Flips to the bank list and hides the keyboard so it does not cover the list.
                chooseBanks();
                input_controller.hideKeyBoard();
            }
        });

        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips back to the front face and shows the keyboard again for password entry.
                chooseBanks();
                input_controller.showKeyBoard();
            }
        });

        lv_bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tapped row loads its logo, shows bank_info (or bank_name when bank_info is
                // blank) and stores the card id. It then flips back to the front face and reopens
                // the keyboard.
                BankItem info = (BankItem) adapter.getItem(position);
                if (info != null) {
                    getHttp().onLoadImage(info.getUrl(),
                            iv_bank_logo);

                    if (!StringUtil.isBlank(info.getBank_info())) {
                        tv_bank_info.setText(info.getBank_info());
                    } else {
                        tv_bank_info.setText(info.getBank_name());
                    }
                    selectCardId = info.getCard_id();
                    chooseBanks();
                    input_controller.showKeyBoard();
                }
            }
        });

    }

    private void chooseBanks() {
        // Each call toggles the face, so the same method is used both to open the list and to
        // return from it.
        flipview.rotation();
    }

    /**
     * 还款请求
     */
    private void repayRequest(String pwd) {
        repayBean.setPay_password(pwd);
        repayBean.setCard_id(selectCardId + "");
        // The loading dialog is shown before the request, and both callbacks hide it first.
        MyApplication.loadingDefault(this);
        HttpApi.loan().doRepay(this, repayBean, new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                // Closes the screen before posting the result event, so the outcome reaches
                // whichever screen subscribes on the EventBus.
                finish();
                EventBus.getDefault().post(
                        new UIBaseEvent("PAY_RESULT_REPAY_SUCCESS", ""));
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // On failure the server message is both shown as a toast and attached to the
                // failure event.
                showToast(error.getErrMessage());
                finish();
                EventBus.getDefault().post(
                        new UIBaseEvent("PAY_RESULT_REPAY_FAILED", error.getErrMessage()));
            }
        });
    }

    /**
     * 借款请求
     */
    private void lendRequest(String pwd) {
        MyApplication.loadingDefault(this);
        lendBean.setPay_password(pwd);
        HttpApi.loan().doConfirmLoan(this, lendBean, new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                try {
                    // Expects a response shaped like {"item":{"order_id":...}}. If it is not JSON
                    // or the key is missing, the catch below shows a generic toast and closes the
                    // screen without opening ApplySuccessActivity.
                    String order_id = new JSONObject(result).getJSONObject("item").getString("order_id");
                    EventBus.getDefault().post(new BrDataCollectionEvent(getApplicationContext(), 3));

                    //借款成功统计
                    UMCountUtil.instance().onClick("loan_success_pageview","借款成功页");
                    startActivity(new Intent(BankInputPwdActivity.this,
                            ApplySuccessActivity.class).putExtra("orderId", order_id));
                    finish();
                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                    finish();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // No toast is shown here; the error code and message go only to subscribers of
                // PayLeanResultEvent.
                EventBus.getDefault().post(
                        new PayLeanResultEvent(3, error.getErrCode(), error.getErrMessage(),
                                "PAY_RESULT_LEND_FAILED", error.getErrMessage()));
                finish();
            }
        });
    }


    @Override
    public void loadData() {

    }

    @Override
    public void handleMessage(Message msg) {
    }

}
