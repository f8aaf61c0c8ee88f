/*
 * Posts a page number and pagsize, both ints, so unset values are 0. The field name pagsize is the
 * key sent and must stay as written.
 */
package com.garrino.huigeshou.repository.http.param.loan;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

public class TransactionRequestBean extends BaseRequestBean {

    private int page;
    private int pagsize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagsize() {
        return pagsize;
    }

    public void setPagsize(int pagsize) {
        this.pagsize = pagsize;
    }
}
