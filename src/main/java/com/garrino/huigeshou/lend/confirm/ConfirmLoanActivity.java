/*
 * Drives the loan confirmation screen in three steps. initView reads the amount and binds the
 * still empty coupon list to the adapter, and loadData fetches the coupons into that same list.
 * The confirm tap then packs the amount and the chosen coupon into a ConfirmLoanBean and hands it
 * to BankInputPwdActivity. The network callback, the adapter's select event and the confirm click
 * all share the coupons list and the chosen field. The list is refilled in place rather than
 * replaced, because that same object was given to the adapter's constructor.
 */
package com.garrino.huigeshou.lend.confirm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.component.MyBaseAdapter;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.repository.http.param.loan.ConfirmLoanBean;
import com.garrino.huigeshou.ucenter.bank.password.BankInputPwdActivity;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款确认页: the money of the link (extra "money") and the user's coupons; the confirm button
 * opens the pay password for the loan with the chosen coupon (the first one unless another is
 * tapped).
 */
public class ConfirmLoanActivity extends MyBaseActivity {

    private TitleView mTitle;
    private TextView tv_confirm;
    private CouponConfirmLoanAdapter adapter;
    /**
     * Created at construction so the adapter can be built in initView before any data arrives;
     * loadData later refills this same instance.
     */
    private List<ConfirmLoanBean.CouponListBean> coupons = new ArrayList<>();
    /**
     * Null until coupons arrive, and still null when the list comes back empty; the confirm click
     * then sends a null coupon id.
     */
    private ConfirmLoanBean.CouponListBean chosen;
    /**
     * The amount exactly as passed in the intent extra, kept as text, then both shown and sent
     * unchanged.
     */
    private String money;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_loan);
        money = getIntent().getStringExtra("money");
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("借款确认");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        ((TextView) findViewById(R.id.tv_money)).setText(money);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        adapter = new CouponConfirmLoanAdapter(this, coupons);
        ((ListView) findViewById(R.id.lv_coupon)).setAdapter(adapter);
    }

    @Override
    public void initLisenter() {
        mTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setSelectEvent(new MyBaseAdapter.SelectEvent() {
            @Override
            public void selected(Object item, int position) {
                // The adapter hands back an Object, cast here to the coupon type the list holds; a
                // tap replaces the default first coupon.
                chosen = (ConfirmLoanBean.CouponListBean) item;
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmLoanBean bean = new ConfirmLoanBean();
                bean.setMoney(money);
                // With no coupon chosen the id is left null rather than empty.
                bean.setCoupon_id(chosen == null ? null : chosen.getCoupon_id());
                Intent intent = new Intent(ConfirmLoanActivity.this, BankInputPwdActivity.class);
                intent.putExtra(BankInputPwdActivity.TAG_OPERATE, BankInputPwdActivity.TAG_OPERATE_LEND);
                // The bean travels as an intent extra, so ConfirmLoanBean has to be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra(BankInputPwdActivity.TAG_OPERATE_BEAN, bean);
                startActivity(intent);
                // This screen closes at once, so backing out of the password screen does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        // Shows the shared loading indicator; both callbacks hide it again through ViewUtil.
        MyApplication.loadingDefault(this);
        HttpApi.loan().getMyCouponList(this, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                coupons.clear();
                // The response is a JSON object whose "item" field holds the coupon array as text,
                // which is parsed a second time into CouponListBean objects.
                coupons.addAll(JSON.parseArray(JSON.parseObject(result).getString("item"), ConfirmLoanBean.CouponListBean.class));
                // The default resets on every load: three coupons give coupons.get(0), none give
                // null.
                chosen = coupons.isEmpty() ? null : coupons.get(0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
