/*
 * Uses the no-argument UIBaseEvent constructor, so action and message stay null; only tab, fixed
 * at construction, carries data.
 */
package com.garrino.huigeshou.events;

import com.garrino.huigeshou.FragmentFactory;

/**
 * Asks MainActivity to select a tab.
 */
public class ChangeTabMainEvent extends UIBaseEvent {
    private FragmentFactory.FragmentStatus tab;

    public ChangeTabMainEvent(FragmentFactory.FragmentStatus tab) {
        this.tab = tab;
    }

    public FragmentFactory.FragmentStatus getTab() {
        return tab;
    }
}
