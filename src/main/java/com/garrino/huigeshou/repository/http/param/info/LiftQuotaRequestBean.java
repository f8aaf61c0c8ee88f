/*
 * Posts a single int, type. Left unset it holds 0, which is still a value rather than an absent
 * field.
 */
package com.garrino.huigeshou.repository.http.param.info;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

public class LiftQuotaRequestBean extends BaseRequestBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
