/*
 * HomePageFragment posts true exactly when the stored jhjj_page_url is not blank.
 */
package com.garrino.huigeshou.events;

/**
 * Shows or hides a tab of MainActivity.
 */
public class MainTabFindControlEvent extends UIBaseEvent {
    private boolean show;

    public MainTabFindControlEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
