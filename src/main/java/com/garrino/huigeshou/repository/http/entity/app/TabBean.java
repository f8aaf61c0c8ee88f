/*
 * Holds a tab's key and title as text and its image as an int, unlike the string image fields of
 * TabBarListResponseBean.ItemBean.
 */
package com.garrino.huigeshou.repository.http.entity.app;

public class TabBean {

    private String key;
    private String title;
    private int image;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
