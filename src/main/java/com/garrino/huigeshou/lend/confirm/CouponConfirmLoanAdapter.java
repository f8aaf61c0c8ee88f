/*
 * Lists the coupons offered on the loan confirmation page and keeps a single selection by coupon
 * id. getView binds each coupon's name, dates, days left, limit and amount. It marks the row whose
 * id equals selectedId, or the first row when nothing is chosen. A tap stores that row's id,
 * redraws the list and, half a second later, reports the coupon and position to selectEvent if one
 * is set.
 */
package com.garrino.huigeshou.lend.confirm;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyBaseAdapter;
import com.garrino.huigeshou.repository.http.param.loan.ConfirmLoanBean;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;

import java.util.List;

/**
 * 借款确认页的优惠券列表适配器
 */

public class CouponConfirmLoanAdapter extends MyBaseAdapter {
    /**
     * Must be a non-null list: getCount, getItem and getView read it without checks.
     */
    private List<ConfirmLoanBean.CouponListBean> datas;
    Context context;

    public CouponConfirmLoanAdapter(Context context, List<ConfirmLoanBean.CouponListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setData(List<ConfirmLoanBean.CouponListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();

    }

    /**
     * null means no explicit choice, which selects the first row; setSelectedId and row taps both
     * change it and redraw.
     */
    private String selectedId;

    public void setSelectedId(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ConfirmLoanBean.CouponListBean couponListBean = datas.get(position);
        BenefitHolder couponDefalutHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_confirm_item, parent, false);
            couponDefalutHolder = new BenefitHolder();
            couponDefalutHolder.tv_coupon_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            couponDefalutHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            couponDefalutHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            couponDefalutHolder.tv_time_left = (TextView) convertView.findViewById(R.id.tv_time_left);
            couponDefalutHolder.tv_money_fuhao = (TextView) convertView.findViewById(R.id.tv_money_fuhao);
            couponDefalutHolder.tv_money_limit = (TextView) convertView.findViewById(R.id.tv_money_limit);
            couponDefalutHolder.rb_voucher_select = (ImageView) convertView.findViewById(R.id.rb_voucher_select);
            convertView.setTag(couponDefalutHolder);
        } else {
            couponDefalutHolder = (BenefitHolder) convertView.getTag();
        }

        // Reset first because recycled rows keep the state of the coupon they showed before.
        couponDefalutHolder.rb_voucher_select.setSelected(false);
        // Example: with selectedId null only row 0 is checked; with selectedId equal to the third
        // coupon's id only row 2 is; an id matching no coupon leaves every row unchecked.
        if (position == 0) {
            if (selectedId == null || selectedId.equals(couponListBean.getCoupon_id()))
                couponDefalutHolder.rb_voucher_select.setSelected(true);
        } else {
            if (selectedId != null && selectedId.equals(couponListBean.getCoupon_id()))
                couponDefalutHolder.rb_voucher_select.setSelected(true);
        }

        couponDefalutHolder.tv_coupon_name.setText(couponListBean.getCoupon_name());
        couponDefalutHolder.tv_time.setText(couponListBean.getTime());
        couponDefalutHolder.tv_time_left.setText("剩"+couponListBean.getDays_remain()+"天");
        couponDefalutHolder.tv_money_limit.setText(couponListBean.getLoan_amount());
        // An amount_is_float of 1 hides the currency sign and shows the coupon type name where the
        // fixed amount would go.
        if(1 == couponListBean.getAmount_is_float()){//浮动ui
            couponDefalutHolder.tv_money_fuhao.setVisibility(View.GONE);
            couponDefalutHolder.tv_amount.setText(couponListBean.getCoupon_type_name());
        } else {
            couponDefalutHolder.tv_money_fuhao.setVisibility(View.VISIBLE);
            couponDefalutHolder.tv_amount.setText(String.valueOf(couponListBean.getAmount()));
        }

        convertView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sets the field directly rather than through setSelectedId, then redraws so the
                // check moves to this row.
                selectedId = couponListBean.getCoupon_id();
                notifyDataSetChanged();
                if (selectEvent != null) {
                    // The listener is called 500 ms after the redraw request, with the coupon and
                    // the position captured when this row was bound.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectEvent.selected(couponListBean, position);
                        }
                    }, 500);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows report as disabled, so the list's own item clicks do not fire; selection goes only
        // through each row's click listener set in getView.
        return false;
    }

    /**
     * Cached child views of one row, stored as the row's tag so recycled rows skip findViewById.
     */
    class BenefitHolder {
        private TextView tv_coupon_name;
        private TextView tv_amount;
        private ImageView rb_voucher_select;
        private TextView tv_time;
        private TextView tv_time_left;
        private TextView tv_money_fuhao;
        private TextView tv_money_limit;
    }
}
