/*
 * Holds the two startup image addresses, the ad image and the default image, which the getters and
 * setters store and return unchanged.
 */
package com.garrino.huigeshou.ucenter.bean;

/**
 * 程序开机广告图片
 */
public class StartUpImageBean {
    private String ad_img;//广告图地址，空表示没有广告图，需要在本地显示默认图片
    private String def_img;//默认开机图

    public String getDef_img() {
        return def_img;
    }

    public void setDef_img(String def_img) {
        this.def_img = def_img;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }
}
