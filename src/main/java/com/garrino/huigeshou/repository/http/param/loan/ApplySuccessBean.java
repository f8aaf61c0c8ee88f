/*
 * Request form with one field, order_id, held as a String so it is posted exactly as given.
 */
package com.garrino.huigeshou.repository.http.param.loan;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

public class ApplySuccessBean extends BaseRequestBean {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
