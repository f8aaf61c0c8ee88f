/*
 * Groups three nested beans, coupon, loan and message, each held by reference and null until its
 * setter runs. The getters return those same objects, so changes made through them show in this
 * bean.
 */
package com.garrino.huigeshou.repository.http.entity.app;

/**
 * @name RedRoundBean
 */

public class RedRoundBean {

    private RedRoundBenefitBean coupon;
    private RedRoundLoanBean loan;
    private RedRoundMessageBean message;

    public RedRoundBenefitBean getCoupon() {
        return coupon;
    }

    public void setCoupon(RedRoundBenefitBean coupon) {
        this.coupon = coupon;
    }

    public RedRoundLoanBean getLoan() {
        return loan;
    }

    public void setLoan(RedRoundLoanBean loan) {
        this.loan = loan;
    }

    public RedRoundMessageBean getMessage() {
        return message;
    }

    public void setMessage(RedRoundMessageBean message) {
        this.message = message;
    }


}
