/*
 * Plain holder of a screen model: a status, two strings, a flag, a list of LiftQuotaDetailBean
 * rows, and three nested parts (Header, Footer and Agreement). The nested classes are static, so
 * they hold no link to an outer instance and can be built on their own. LiftQuotaResponseBean
 * wraps one instance as its item. No method reads one field to derive another; all state is set
 * from outside.
 */
package com.garrino.huigeshou.repository.http.entity.card;

import java.util.List;

public class LiftQuotaBean {

    private int real_verify_status;
    private String message_box;
    private String list_name;
    /**
     * Each LiftQuotaDetailBean row has its own flag of the same name. The two are independent, and
     * nothing here keeps them in step.
     */
    private boolean showReadContactsTip;
    /**
     * Rows kept in the order given; null when never set.
     */
    private List<LiftQuotaDetailBean> list;
    private Header header;
    private Footer footer;
    private Agreement agreement;

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public void setReal_verify_status(int real_verify_status) {
        this.real_verify_status = real_verify_status;
    }

    public String getMessage_box() {
        return message_box;
    }

    public void setMessage_box(String message_box) {
        this.message_box = message_box;
    }

    public String getList_name() {
        return list_name;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public boolean isShowReadContactsTip() {
        return showReadContactsTip;
    }

    public void setShowReadContactsTip(boolean showReadContactsTip) {
        this.showReadContactsTip = showReadContactsTip;
    }

    public List<LiftQuotaDetailBean> getList() {
        return list;
    }

    public void setList(List<LiftQuotaDetailBean> list) {
        this.list = list;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer footer) {
        this.footer = footer;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    /**
     * Top part: an int status, title and data strings, and an active_title/active_url pair.
     */
    public static class Header {

        /**
         * Int status with no values defined here; Footer has its own separate status.
         */
        private int status;
        private String title;
        /**
         * data is a plain String, not a structured type, so any structure inside it must be parsed
         * by whoever reads it.
         */
        private String data;
        private String active_title;
        private String active_url;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getActive_title() {
            return active_title;
        }

        public void setActive_title(String active_title) {
            this.active_title = active_title;
        }

        public String getActive_url() {
            return active_url;
        }

        public void setActive_url(String active_url) {
            this.active_url = active_url;
        }
    }

    /**
     * Bottom part: status, title and an int card_type. ConfirmLoanRequestBean has an int field
     * with the same name, but nothing here ties the two.
     */
    public static class Footer {

        private int status;
        private String title;
        private int card_type;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }
    }

    /**
     * A title and a link string; the link is kept as given, with no parsing or check.
     */
    public static class Agreement {

        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
