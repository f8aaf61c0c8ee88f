/*
 * Each constructor sets one field only. The code form leaves updateBean null and the update form
 * leaves code at 0, so a null updateBean tells them apart. HomePageFragment reloads on either
 * kind.
 */
package com.garrino.huigeshou.events;

import com.garrino.huigeshou.repository.http.entity.app.UpdateBean;

/**
 * Tells the tab fragments to refresh (code), or MainActivity to show an update (updateBean).
 */
public class FragmentRefreshEvent {
    private int code;
    private UpdateBean updateBean;

    public FragmentRefreshEvent(int code) {
        this.code = code;
    }

    public FragmentRefreshEvent(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }

    public int getCode() {
        return code;
    }

    public UpdateBean getUpdateBean() {
        return updateBean;
    }
}
