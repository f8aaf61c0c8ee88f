/*
 * Request form with money, pay_password and coupon_id strings, plus a nested CouponListBean that
 * describes one coupon. coupon_id has only a setter, so it is written but never read back through
 * this class. The outer class is Serializable and so is the nested class, so an instance can be
 * written whole. money is a String here, whereas ConfirmLoanRequestBean holds money as an int.
 */
package com.garrino.huigeshou.repository.http.param.loan;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

import java.io.Serializable;

public class ConfirmLoanBean extends BaseRequestBean implements Serializable {

    private String money;
    private String pay_password;
    private String coupon_id;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Describes one coupon and is not itself a request bean. Its coupon_id has the same name as
     * the outer field, so a chosen coupon's id can be passed to the outer setCoupon_id.
     */
    public static class CouponListBean implements Serializable {

        private String coupon_id;
        private String coupon_name;
        private String time;
        /**
         * days_remain is an int count, while time is free text; nothing here checks that they
         * agree.
         */
        private int days_remain;
        private String loan_amount;
        /**
         * Int flag beside amount, which is a String. No values are defined here, so amount is
         * carried as text whatever the flag holds.
         */
        private int amount_is_float;
        private String coupon_type_name;
        private String amount;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getDays_remain() {
            return days_remain;
        }

        public void setDays_remain(int days_remain) {
            this.days_remain = days_remain;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public void setLoan_amount(String loan_amount) {
            this.loan_amount = loan_amount;
        }

        public int getAmount_is_float() {
            return amount_is_float;
        }

        public void setAmount_is_float(int amount_is_float) {
            this.amount_is_float = amount_is_float;
        }

        public String getCoupon_type_name() {
            return coupon_type_name;
        }

        public void setCoupon_type_name(String coupon_type_name) {
            this.coupon_type_name = coupon_type_name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
