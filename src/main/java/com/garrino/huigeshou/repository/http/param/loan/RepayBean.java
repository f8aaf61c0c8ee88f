/*
 * Request form of two strings, pay_password and card_id. card_id is a String here, while BankItem
 * holds card_id as an int, so copying it across needs a conversion.
 */
package com.garrino.huigeshou.repository.http.param.loan;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

public class RepayBean extends BaseRequestBean {

    private String pay_password;
    private String card_id;

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }
}
