/*
 * Request body for saving a recycle order: loan period, image captcha, payment password and
 * amount, with plain getters and setters.
 */
package com.garrino.huigeshou.ucenter.bean;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

/**
 * 保存回收订单
 */
public class RequestSureRecycleBean extends BaseRequestBean {
    private int period; //借款期限
    private String captcha;//图形码
    private String pay_password;//支付密码
    /**
     * For example, 12.50 yuan is sent as 1250. An int can hold at most 2147483647, which is
     * 21,474,836.47 yuan.
     */
    private int money;//抵押金额 如523元显示为52300

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
