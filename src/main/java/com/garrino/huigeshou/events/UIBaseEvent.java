/*
 * Carries an optional action and message. The no-argument constructor, which the shown subclasses
 * use, leaves both null, and there are no setters to fill them later.
 */
package com.garrino.huigeshou.events;

/**
 * EventBus event for UI changes; MainActivity receives it and acts on the subclasses.
 */
public class UIBaseEvent {
    private String action;
    private String message;

    public UIBaseEvent() {
    }

    public UIBaseEvent(String action, String message) {
        this.action = action;
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
}
