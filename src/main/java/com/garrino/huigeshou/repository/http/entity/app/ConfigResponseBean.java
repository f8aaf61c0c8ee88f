/*
 * Wraps one ConfigItemBean as item next to whatever BaseResponseBean carries; item is null until
 * set.
 */
package com.garrino.huigeshou.repository.http.entity.app;

import com.garrino.huigeshou.repository.http.entity.BaseResponseBean;

public class ConfigResponseBean extends BaseResponseBean {

    private ConfigItemBean item;

    public ConfigItemBean getItem() {
        return item;
    }

    public void setItem(ConfigItemBean item) {
        this.item = item;
    }

}
