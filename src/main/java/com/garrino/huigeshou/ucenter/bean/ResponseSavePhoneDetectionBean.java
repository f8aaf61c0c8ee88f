/*
 * Reply carrying an error flag beside the code and message; missing keys leave error false and
 * code 0, so an absent key cannot be told from an explicit false or 0.
 */
package com.garrino.huigeshou.ucenter.bean;

public class ResponseSavePhoneDetectionBean {

    private boolean error;
    private int code;
    private String message;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
