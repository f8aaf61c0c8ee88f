/*
 * Holds one item with a vendor, type, memory, price and image; only memory is numeric, an int,
 * while price stays a string.
 */
package com.garrino.huigeshou.repository.http.entity.app;

public class HotBean {

    private String vendor;
    private String type;
    /**
     * As an int, an unset memory reads 0, not null.
     */
    private int memory;
    /**
     * Price is text, so the value is shown exactly as stored, with no rounding.
     */
    private String price;
    private String image;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMemory() {
        return memory;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
