/*
 * Write-only: both fields have setters only, so values can be posted but never read back through
 * the bean.
 */
package com.garrino.huigeshou.repository.http.param.user;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

/**
 * Form of user().login: phone and login password.
 */
public class LoginRequestBean extends BaseRequestBean {
    private String phone;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
