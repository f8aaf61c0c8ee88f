// Replaces the maker's HTTP library error (com.garrino.framework.http.okhttp); working replacement.
// errCode: the server's code, or negative for transport/parse failures; detail: the "data" JSON text.
package com.garrino.framework.http.okhttp;

public class HttpError {
    private int errCode;
    private String errMessage;
    private String detailMessage;

    public HttpError(int errCode, String errMessage, String detailMessage) {
        this.errCode = errCode;
        this.errMessage = errMessage;
        this.detailMessage = detailMessage;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    @Override
    public String toString() {
        return "HttpError{" + errCode + ", " + errMessage + ", " + detailMessage + "}";
    }
}
