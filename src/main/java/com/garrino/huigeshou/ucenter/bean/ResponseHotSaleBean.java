/*
 * Holds one page of a paged list reply: code and message, then data with the page's items and a
 * pagination block. None of these classes implements Serializable, so unlike the other reply beans
 * they cannot be put into an Intent or Bundle as Serializable. Every value below the top level is
 * a string, sizes and prices included, so the caller does any number handling.
 */
package com.garrino.huigeshou.ucenter.bean;

import java.util.List;

public class ResponseHotSaleBean {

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

        /**
         * Null when the key is missing, which differs from an empty list, so callers should test
         * for both.
         */
        private List<ListBean> list;
        private PaginationBean pagination;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public static class ListBean {

            private String title;
            private String pic_url;
            private String version;
            private String size;
            /**
             * Kept as text exactly as sent, so formatting such as decimals or currency marks is
             * left untouched.
             */
            private String price;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class PaginationBean {

            /**
             * Page counters are strings; turning them into numbers with Integer.parseInt throws
             * NumberFormatException on null or non-digit text, so parsing needs a guard. Example:
             * totalCount "45" with pageSize "20" gives 3 pages by rounding 45/20 up.
             */
            private String currPage;
            private String pageSize;
            private String totalCount;

            public String getCurrPage() {
                return currPage;
            }

            public void setCurrPage(String currPage) {
                this.currPage = currPage;
            }

            public String getPageSize() {
                return pageSize;
            }

            public void setPageSize(String pageSize) {
                this.pageSize = pageSize;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }
        }
    }
}
