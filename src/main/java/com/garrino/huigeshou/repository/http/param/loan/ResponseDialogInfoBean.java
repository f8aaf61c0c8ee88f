/*
 * Holds a code, a message and a nested DataBean whose item is a list of strings. It does not
 * extend BaseResponseBean and declares code and message itself. data and its item list are both
 * null until set, so check both before reading.
 */
package com.garrino.huigeshou.repository.http.param.loan;

import java.util.List;

public class ResponseDialogInfoBean {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> item;

        public List<String> getItem() {
            return item;
        }

        public void setItem(List<String> item) {
            this.item = item;
        }
    }
}
