/*
 * Request parameters adding a page number to the base request fields; an unset page stays 0.
 */
package com.garrino.huigeshou.ucenter.bean;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

public class RequestHotSaleBean extends BaseRequestBean {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
