/*
 * Request form describing a phone: manufactor and model strings, storageCapacity as an int, and
 * price as a String. HttpApi posts declared fields under their names, so manufactor and the
 * camelCase storageCapacity are the keys sent, and renaming either changes the request.
 */
package com.garrino.huigeshou.repository.http.param.loan;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

public class HomeGenerateRequestBean extends BaseRequestBean {

    private String manufactor;
    private String model;
    private int storageCapacity;
    private String price;

    public String getManufactor() {
        return manufactor;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getStorageCapacity() {
        return storageCapacity;
    }

    public void setStorageCapacity(int storageCapacity) {
        this.storageCapacity = storageCapacity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
