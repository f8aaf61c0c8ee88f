/*
 * The one-argument constructor leaves gotoLiftquota at 0, so only the two-argument form can ask
 * for the certification centre. Action and message stay null.
 */
package com.garrino.huigeshou.events;

/**
 * Refresh request for MainActivity: type 0 back to the last tab, others refresh the fragments;
 * gotoLiftquota 6 opens the certification centre.
 */
public class RefreshUIEvent extends UIBaseEvent {
    private int type;
    private int gotoLiftquota;

    public RefreshUIEvent(int type) {
        this.type = type;
    }

    public RefreshUIEvent(int type, int gotoLiftquota) {
        this.type = type;
        this.gotoLiftquota = gotoLiftquota;
    }

    public int getType() {
        return type;
    }

    public int getGotoLiftquota() {
        return gotoLiftquota;
    }
}
