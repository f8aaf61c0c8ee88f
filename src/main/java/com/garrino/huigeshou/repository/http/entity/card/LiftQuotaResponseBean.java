/*
 * Extends BaseResponseBean with one LiftQuotaBean item, which stays null until set.
 */
package com.garrino.huigeshou.repository.http.entity.card;

import com.garrino.huigeshou.repository.http.entity.BaseResponseBean;

public class LiftQuotaResponseBean extends BaseResponseBean {

    private LiftQuotaBean item;

    public LiftQuotaBean getItem() {
        return item;
    }

    public void setItem(LiftQuotaBean item) {
        this.item = item;
    }
}
