/*
 * HomePageFragment posts it with type 1 when the stored is_show_pop value is 1.
 */
package com.garrino.huigeshou.events;

/**
 * Asks MainActivity for the activity popup (type 1 once a day, 3 always).
 */
public class MainPopImageEvent {
    private int type;

    public MainPopImageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
