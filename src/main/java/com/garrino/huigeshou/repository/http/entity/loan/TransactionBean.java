/*
 * Holds TransactionRecordListBean entries under item, plus a link_url string. item is a List that
 * is null when unset and otherwise kept in the order given.
 */
package com.garrino.huigeshou.repository.http.entity.loan;

import java.util.List;

public class TransactionBean {

    private List<TransactionRecordListBean> item;
    private String link_url;

    public List<TransactionRecordListBean> getItem() {
        return item;
    }

    public void setItem(List<TransactionRecordListBean> item) {
        this.item = item;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
