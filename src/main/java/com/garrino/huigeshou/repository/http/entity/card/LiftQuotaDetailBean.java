/*
 * Plain holder of one row of LiftQuotaBean.getList(): three int codes (status, tag, type), strings
 * for logo, title, subtitle and operator, a url, and a showReadContactsTip flag. Values pass
 * through unchanged: unset ints read 0, unset strings read null and the flag reads false.
 */
package com.garrino.huigeshou.repository.http.entity.card;

public class LiftQuotaDetailBean {

    private int status;
    private int tag;
    private int type;
    private String logo;
    private String title;
    private String subtitle;
    private String operator;
    private String url;
    /**
     * A per-row flag, separate from the one on LiftQuotaBean; neither is derived from the other.
     */
    private boolean showReadContactsTip;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowReadContactsTip() {
        return showReadContactsTip;
    }

    public void setShowReadContactsTip(boolean showReadContactsTip) {
        this.showReadContactsTip = showReadContactsTip;
    }
}
