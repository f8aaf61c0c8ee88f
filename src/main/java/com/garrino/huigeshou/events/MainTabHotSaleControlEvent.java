/*
 * HomePageFragment posts true only when the index's hot_sale_phone_enable is TRUE; null or false
 * gives false.
 */
package com.garrino.huigeshou.events;

/**
 * Shows or hides a tab of MainActivity.
 */
public class MainTabHotSaleControlEvent extends UIBaseEvent {
    private boolean show;

    public MainTabHotSaleControlEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
