/*
 * Holds one notice as four strings: its id, a position_id, a title and a url, with plain getters
 * and setters.
 */
package com.garrino.huigeshou.repository.http.entity.app;

public class PublicNoticeBean {

    private String id;
    /**
     * Kept as a string like id, so comparisons on it are text comparisons.
     */
    private String position_id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
