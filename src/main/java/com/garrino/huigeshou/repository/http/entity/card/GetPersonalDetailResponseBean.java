/*
 * Extends BaseResponseBean with one GetPersonalDetailBean item. The item stays null until set, so
 * check it before use.
 */
package com.garrino.huigeshou.repository.http.entity.card;

import com.garrino.huigeshou.repository.http.entity.BaseResponseBean;

public class GetPersonalDetailResponseBean extends BaseResponseBean {

    private GetPersonalDetailBean item;

    public GetPersonalDetailBean getItem() {
        return item;
    }

    public void setItem(GetPersonalDetailBean item) {
        this.item = item;
    }
}
