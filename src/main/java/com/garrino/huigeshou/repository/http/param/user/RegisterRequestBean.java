/*
 * Write-only: phone, code and password each have only a setter. They are filled in by the caller
 * and read back only through the declared fields when posted.
 */
package com.garrino.huigeshou.repository.http.param.user;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

/**
 * Form of user().register: phone, SMS code and login password.
 */
public class RegisterRequestBean extends BaseRequestBean {
    private String phone;
    private String code;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
