/*
 * Extends BaseResponseBean with pop_list, a list of PopImage entries, each holding two strings.
 * The list stays null until set.
 */
package com.garrino.huigeshou.repository.http.entity.notice;

import com.garrino.huigeshou.repository.http.entity.BaseResponseBean;

import java.util.List;

public class NoticePopListResponseBean extends BaseResponseBean {

    private List<PopImage> pop_list;

    public List<PopImage> getPop_list() {
        return pop_list;
    }

    public void setPop_list(List<PopImage> pop_list) {
        this.pop_list = pop_list;
    }
}
