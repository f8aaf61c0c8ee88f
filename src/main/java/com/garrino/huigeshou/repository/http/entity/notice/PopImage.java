/*
 * Pairs two strings, img_url and url, kept as given with no parsing or check; unset fields read
 * null.
 */
package com.garrino.huigeshou.repository.http.entity.notice;

public class PopImage {

    private String img_url;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
