/*
 * Immutable pair of a Context and an int type. Both are set once by the constructor and read back
 * through getters, with no setters.
 */
package com.garrino.huigeshou.events;

import android.content.Context;

/**
 * EventBus event carrying a context and a step type; no receiver in the app.
 */
public class BenefitEvent {
    private Context context;
    private int type;

    public BenefitEvent(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }
}
