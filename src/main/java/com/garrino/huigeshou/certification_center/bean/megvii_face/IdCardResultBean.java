/*
 * Plain holder of two strings, result and idcardImg. Its getters and setters store and return them
 * unchanged, and both are null until set.
 */
package com.garrino.huigeshou.certification_center.bean.megvii_face;

public class IdCardResultBean {

    private String result;
    private String idcardImg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIdcardImg() {
        return idcardImg;
    }

    public void setIdcardImg(String idcardImg) {
        this.idcardImg = idcardImg;
    }
}
