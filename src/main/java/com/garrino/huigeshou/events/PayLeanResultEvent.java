/*
 * Immutable record of five values set together by one constructor and read through getters. It
 * does not extend UIBaseEvent, so action and message are its own fields.
 */
package com.garrino.huigeshou.events;

/**
 * Result of a pay-password step (type, server code, message, action, detail).
 */
public class PayLeanResultEvent {
    private int type;
    private int code;
    private String message;
    private String action;
    private String detail;

    public PayLeanResultEvent(int type, int code, String message, String action, String detail) {
        this.type = type;
        this.code = code;
        this.message = message;
        this.action = action;
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    public String getDetail() {
        return detail;
    }
}
