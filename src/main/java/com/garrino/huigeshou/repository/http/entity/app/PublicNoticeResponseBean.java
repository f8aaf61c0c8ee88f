/*
 * Wraps a list of PublicNoticeBean entries on top of BaseResponseBean. The list is null, not
 * empty, until set, and the getter returns it without copying.
 */
package com.garrino.huigeshou.repository.http.entity.app;

import com.garrino.huigeshou.repository.http.entity.BaseResponseBean;

import java.util.List;

public class PublicNoticeResponseBean extends BaseResponseBean {

    private List<PublicNoticeBean> notices;

    public List<PublicNoticeBean> getNotices() {
        return notices;
    }

    public void setNotices(List<PublicNoticeBean> notices) {
        this.notices = notices;
    }
}
