/*
 * Posts a single phone string; unlike the other user forms, it has a getter as well as a setter.
 */
package com.garrino.huigeshou.repository.http.param.user;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

public class RegisterPhoneRequestBean extends BaseRequestBean {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
