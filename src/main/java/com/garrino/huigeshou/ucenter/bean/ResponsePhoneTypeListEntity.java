/*
 * Holds a reply whose data is a list of brands, each with a list of types carrying a name and a
 * price string. All three levels are Serializable, so the whole tree can be passed through an
 * Intent extra or Bundle.
 */
package com.garrino.huigeshou.ucenter.bean;

import java.io.Serializable;
import java.util.List;

public class ResponsePhoneTypeListEntity implements Serializable {

    private int code;
    private String message;
    /**
     * A list directly, not a wrapping object; null when the reply has no data key.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String brand;
        private List<TypeBean> type;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        public static class TypeBean implements Serializable {

            private String name;
            /**
             * Text as sent by the reply; any arithmetic on it needs parsing first.
             */
            private String price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
