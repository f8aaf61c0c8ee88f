/*
 * Holds one string, realname, with its getter and setter; null until set.
 */
package com.garrino.huigeshou.repository.http.entity.user;

public class UserInfoBean {

    private String realname;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
