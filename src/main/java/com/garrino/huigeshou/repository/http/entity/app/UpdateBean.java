/*
 * Holds the fields of an upgrade check as plain get/set pairs with no logic of its own:
 * new_version, new_features, ard_size and ard_url as strings, and two int flags. Nothing here
 * interprets the flags, so callers decide what each int value means; an unset int reads 0 and an
 * unset string reads null.
 */
package com.garrino.huigeshou.repository.http.entity.app;

public class UpdateBean {

    private String new_version;
    /**
     * Kept as int rather than boolean, so every value passes through unchanged, not just 0 and 1.
     */
    private int has_upgrade;
    private int is_force_upgrade;
    private String ard_size;
    private String new_features;
    private String ard_url;

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public int getHas_upgrade() {
        return has_upgrade;
    }

    public void setHas_upgrade(int has_upgrade) {
        this.has_upgrade = has_upgrade;
    }

    public int getIs_force_upgrade() {
        return is_force_upgrade;
    }

    public void setIs_force_upgrade(int is_force_upgrade) {
        this.is_force_upgrade = is_force_upgrade;
    }

    public String getArd_size() {
        return ard_size;
    }

    public void setArd_size(String ard_size) {
        this.ard_size = ard_size;
    }

    public String getNew_features() {
        return new_features;
    }

    public void setNew_features(String new_features) {
        this.new_features = new_features;
    }

    public String getArd_url() {
        return ard_url;
    }

    public void setArd_url(String ard_url) {
        this.ard_url = ard_url;
    }
}
