/*
 * Plain data holder whose snake_case fields mirror the keys of a JSON message, with one getter and
 * setter per field and no logic of its own. All values are strings except item and user, which
 * nest a RedPackageBean and a UserInfoBean.
 */
package com.garrino.huigeshou.lend.bean;

import com.garrino.huigeshou.repository.http.entity.notice.RedPackageBean;
import com.garrino.huigeshou.repository.http.entity.user.UserInfoBean;

public class WebViewJSBean {


    /**
     * Every field stays null until its setter runs, so callers must allow for absent values,
     * including the nested item and user.
     */
    private String qq;
    private String skip_code;
    private String type;
    private RedPackageBean item;
    private UserInfoBean user;
    private String object_id;
    private String url;
    /**
     * Held as text rather than a boolean, so callers compare it as a string.
     */
    private String is_help;
    private String order_id;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSkip_code() {
        return skip_code;
    }

    public void setSkip_code(String skip_code) {
        this.skip_code = skip_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RedPackageBean getItem() {
        return item;
    }

    public void setItem(RedPackageBean item) {
        this.item = item;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_help() {
        return is_help;
    }

    public void setIs_help(String is_help) {
        this.is_help = is_help;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
