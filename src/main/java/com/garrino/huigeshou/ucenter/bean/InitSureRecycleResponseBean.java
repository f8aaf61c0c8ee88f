/*
 * Holds a reply tree: a code and message, then data wrapping one item with two flags, two
 * text-and-address pairs, a tip, a button label and order parameters. Every level implements
 * Serializable, so the whole tree can travel in an Intent extra or Bundle; Java serialization
 * needs each reachable field type to be serializable, and a nested class without it would make
 * writing fail with NotSerializableException. Getters and setters keep the underscored key names,
 * so a mapper going by bean properties binds them one to one.
 */
package com.garrino.huigeshou.ucenter.bean;

import java.io.Serializable;
import java.util.List;

public class InitSureRecycleResponseBean implements Serializable {

    /**
     * Primitive, so it reads 0 when the key is missing from the reply rather than null.
     */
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

    /**
     * Only a wrapper: the reply's content sits one step further down in item, which is null when
     * that key is absent.
     */
    public static class DataBean implements Serializable {

        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public static class ItemBean implements Serializable {

            /**
             * Defaults to false, and real_pay_pwd_status to 0, when the reply omits them, so
             * callers cannot tell an absent key from an explicit false or 0.
             */
            private boolean show_confirm;
            private int real_pay_pwd_status;
            private String url_one_text;
            private String url_one;
            private String url_two_text;
            private String url_two;
            private String tip;
            private String button_name;
            /**
             * Null when the reply has no order_params, so callers must check it before reading the
             * three lists.
             */
            private OrderParamsBean order_params;

            public boolean isShow_confirm() {
                return show_confirm;
            }

            public void setShow_confirm(boolean show_confirm) {
                this.show_confirm = show_confirm;
            }

            public int getReal_pay_pwd_status() {
                return real_pay_pwd_status;
            }

            public void setReal_pay_pwd_status(int real_pay_pwd_status) {
                this.real_pay_pwd_status = real_pay_pwd_status;
            }

            public String getUrl_one_text() {
                return url_one_text;
            }

            public void setUrl_one_text(String url_one_text) {
                this.url_one_text = url_one_text;
            }

            public String getUrl_one() {
                return url_one;
            }

            public void setUrl_one(String url_one) {
                this.url_one = url_one;
            }

            public String getUrl_two_text() {
                return url_two_text;
            }

            public void setUrl_two_text(String url_two_text) {
                this.url_two_text = url_two_text;
            }

            public String getUrl_two() {
                return url_two;
            }

            public void setUrl_two(String url_two) {
                this.url_two = url_two;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public String getButton_name() {
                return button_name;
            }

            public void setButton_name(String button_name) {
                this.button_name = button_name;
            }

            public OrderParamsBean getOrder_params() {
                return order_params;
            }

            public void setOrder_params(OrderParamsBean order_params) {
                this.order_params = order_params;
            }

            /**
             * Three lists whose element classes share one shape, a single string value each; each
             * list field has its own element type, and any list is null when its key is missing.
             */
            public static class OrderParamsBean implements Serializable {

                /**
                 * Whatever List is stored here must itself be serializable, such as ArrayList, for
                 * the enclosing bean to serialize.
                 */
                private List<List1Bean> list1;
                private List<List2Bean> list2;
                private List<List3Bean> list3;

                public List<List1Bean> getList1() {
                    return list1;
                }

                public void setList1(List<List1Bean> list1) {
                    this.list1 = list1;
                }

                public List<List2Bean> getList2() {
                    return list2;
                }

                public void setList2(List<List2Bean> list2) {
                    this.list2 = list2;
                }

                public List<List3Bean> getList3() {
                    return list3;
                }

                public void setList3(List<List3Bean> list3) {
                    this.list3 = list3;
                }

                public static class List1Bean implements Serializable {

                    /**
                     * Null when the element has no value key.
                     */
                    private String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }

                public static class List2Bean implements Serializable {

                    /**
                     * Same single-value shape as List1Bean, yet the two types are not
                     * interchangeable in Java.
                     */
                    private String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }

                public static class List3Bean implements Serializable {

                    private String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
