/*
 * Holds home-screen response data as mutable fields with getter and setter pairs, plus five static
 * nested holder classes for list and object entries. Top-level fields point into these holders
 * through lists or single references. Reading a TypeBean price, for example, means walking
 * phone_infos to a PhoneInfosBean and then its type list. No method computes or checks anything,
 * so amount bounds, rates and flags come only from whoever fills the object. Unset fields keep
 * Java defaults, except the two tip strings, which start out empty.
 */
package com.garrino.huigeshou.repository.http.entity.app;

import com.garrino.huigeshou.repository.http.entity.BaseResponseBean;

import java.util.List;

public class NewHomeIndexResponseBean extends BaseResponseBean {

    /**
     * message_no is a primitive int, so a missing count reads as 0 rather than null.
     */
    private int message_no;
    private String message_url;
    /**
     * unused_amount, amount, amounts_max and amounts_min are separate ints with no unit fixed
     * here. Nothing enforces amounts_min <= amounts_max, or that amount lies between them.
     */
    private int unused_amount;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean is_contact;
    private String auth_name;
    private int amount_days;
    private String title;
    private List<String> user_loan_log_list;
    private List<ItemBean> item;
    private List<LoanDetailBean> order_days;
    /**
     * amounts holds Strings even though the bounds are ints. Comparing an entry with amounts_max
     * needs Integer.parseInt: "500" parses to 500, while a non-numeric entry throws
     * NumberFormatException.
     */
    private List<String> amounts;
    private int amounts_max;
    private int amounts_min;
    /**
     * A double that defaults to 0.0, so an unset rate cannot be told apart from a real zero.
     */
    private double apr;
    /**
     * Starts as an empty string, not null, so a fresh object can be shown without a null check.
     * Passing null to setInterest_tips undoes that guarantee.
     */
    private String interest_tips = "";
    /**
     * Starts empty for the same reason as interest_tips, and setCounter_fee_tips(null) likewise
     * brings null back.
     */
    private String counter_fee_tips = "";
    private int amount_button;
    private String card_open_tip;
    private String counter_fee_params;
    /**
     * A single Export holder, null until set; its url and icon are read through that object.
     */
    private Export export;
    private int amount;
    private String title_v2;
    private String loan_strategy;
    /**
     * An int, so 0 when never set.
     */
    private int can_loan_time;
    private String imageUrl;
    private String deviceName;
    private String tip;
    /**
     * auto_detect_enable, hot_product_enable and hot_sale_phone_enable are Boolean objects, not
     * primitives, and are null when unset. Using a getter's result directly in an if or with !
     * unboxes it and throws NullPointerException. Boolean.TRUE.equals(value) reads null as false.
     */
    private Boolean auto_detect_enable;
    private String auto_detect;
    private Boolean hot_product_enable;
    private Boolean hot_sale_phone_enable;
    private DialogBean dialog;
    private String button_name;
    private String recycle_button_name;
    /**
     * Each entry is a PhoneInfosBean that carries its own nested list, so the data is two levels
     * deep.
     */
    private List<PhoneInfosBean> phone_infos;
    private List<TabShowBean> tab_show;
    /**
     * tab_new holds plain Strings, while tab_show holds TabShowBean objects with a name and an
     * icon. The two lists are independent, and nothing links their entries.
     */
    private List<String> tab_new;
    private List<HotBean> hot;

    public List<HotBean> getHot() {
        return hot;
    }

    public void setHot(List<HotBean> hot) {
        this.hot = hot;
    }

    public List<String> getTab_new() {
        return tab_new;
    }

    public void setTab_new(List<String> tab_new) {
        this.tab_new = tab_new;
    }

    public List<TabShowBean> getTab_show() {
        return tab_show;
    }

    public void setTab_show(List<TabShowBean> tab_show) {
        this.tab_show = tab_show;
    }

    public List<PhoneInfosBean> getPhone_infos() {
        return phone_infos;
    }

    public void setPhone_infos(List<PhoneInfosBean> phone_infos) {
        this.phone_infos = phone_infos;
    }

    /**
     * May return null; see the note on the Boolean fields.
     */
    public Boolean getHot_sale_phone_enable() {
        return hot_sale_phone_enable;
    }

    public void setHot_sale_phone_enable(Boolean hot_sale_phone_enable) {
        this.hot_sale_phone_enable = hot_sale_phone_enable;
    }

    public String getAuto_detect() {
        return auto_detect;
    }

    public void setAuto_detect(String auto_detect) {
        this.auto_detect = auto_detect;
    }

    public Boolean getAuto_detect_enable() {
        return auto_detect_enable;
    }

    public void setAuto_detect_enable(Boolean auto_detect_enable) {
        this.auto_detect_enable = auto_detect_enable;
    }

    public Boolean getHot_product_enable() {
        return hot_product_enable;
    }

    public void setHot_product_enable(Boolean hot_product_enable) {
        this.hot_product_enable = hot_product_enable;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public String getRecycle_button_name() {
        return recycle_button_name;
    }

    public void setRecycle_button_name(String recycle_button_name) {
        this.recycle_button_name = recycle_button_name;
    }


    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }


    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCan_loan_time() {
        return can_loan_time;
    }

    public void setCan_loan_time(int can_loan_time) {
        this.can_loan_time = can_loan_time;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTitle_v2() {
        return title_v2;
    }

    public void setTitle_v2(String title_v2) {
        this.title_v2 = title_v2;
    }

    public String getLoan_strategy() {
        return loan_strategy;
    }

    public void setLoan_strategy(String loan_strategy) {
        this.loan_strategy = loan_strategy;
    }

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }

    public int getMessage_no() {
        return message_no;
    }

    public void setMessage_no(int message_no) {
        this.message_no = message_no;
    }

    public Export getExport() {
        return export;
    }

    public void setExport(Export export) {
        this.export = export;
    }

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns "" on a fresh object unless a setter stored something else, including null.
     */
    public String getCounter_fee_tips() {
        return counter_fee_tips;
    }

    public void setCounter_fee_tips(String counter_fee_tips) {
        this.counter_fee_tips = counter_fee_tips;
    }

    public String getInterest_tips() {
        return interest_tips;
    }

    public void setInterest_tips(String interest_tips) {
        this.interest_tips = interest_tips;
    }

    /**
     * Returns the stored bound as is, 0 when unset, with no comparison against amounts_min.
     */
    public int getAmounts_max() {
        return amounts_max;
    }

    public void setAmounts_max(int amounts_max) {
        this.amounts_max = amounts_max;
    }

    public int getAmounts_min() {
        return amounts_min;
    }

    public void setAmounts_min(int amounts_min) {
        this.amounts_min = amounts_min;
    }

    public double getApr() {
        return apr;
    }

    public void setApr(double apr) {
        this.apr = apr;
    }

    public int getAmount_button() {
        return amount_button;
    }

    public void setAmount_button(int amount_button) {
        this.amount_button = amount_button;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public List<String> getUser_loan_log_list() {
        return user_loan_log_list;
    }

    public void setUser_loan_log_list(List<String> user_loan_log_list) {
        this.user_loan_log_list = user_loan_log_list;
    }

    /**
     * Returns the primitive flag, false when never set. Unlike the Boolean getters above, it
     * cannot return null.
     */
    public boolean is_contact() {
        return is_contact;
    }

    public void setIs_contact(boolean is_contact) {
        this.is_contact = is_contact;
    }

    public int getUnused_amount() {
        return unused_amount;
    }

    public void setUnused_amount(int unused_amount) {
        this.unused_amount = unused_amount;
    }

    public int getAmount_days() {
        return amount_days;
    }

    public void setAmount_days(int amount_days) {
        this.amount_days = amount_days;
    }

    /**
     * Returns the same list object that was stored, so changes to it show in this bean.
     */
    public List<String> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<String> amounts) {
        this.amounts = amounts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCard_open_tip() {
        return card_open_tip;
    }

    public void setCard_open_tip(String card_open_tip) {
        this.card_open_tip = card_open_tip;
    }

    public String getCounter_fee_params() {
        return counter_fee_params;
    }

    public void setCounter_fee_params(String counter_fee_params) {
        this.counter_fee_params = counter_fee_params;
    }

    public List<LoanDetailBean> getOrder_days() {
        return order_days;
    }

    public void setOrder_days(List<LoanDetailBean> order_days) {
        this.order_days = order_days;
    }

    /**
     * One entry of phone_infos: a brand string plus a list of TypeBean entries. The type list is
     * null rather than empty when unset.
     */
    public static class PhoneInfosBean {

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

        /**
         * memory and price are ints that read 0 when unset, so a price of 0 looks the same as a
         * missing one.
         */
        public static class TypeBean {

            private int memory;
            private String name;
            private int price;

            public int getMemory() {
                return memory;
            }

            public void setMemory(int memory) {
                this.memory = memory;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }

    /**
     * One tab entry with name and icon strings, both null until set.
     */
    public static class TabShowBean {

        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * counter_fee_rate is an int while interest_rate is a double, so only the interest rate can
     * hold a fraction. The class fixes no scale for either, and day_count reads 0 when unset.
     */
    public static class LoanDetailBean {
        private String fee_message;
        private int day_count;
        private int counter_fee_rate;
        private double interest_rate;

        public String getFee_message() {
            return fee_message;
        }

        public void setFee_message(String fee_message) {
            this.fee_message = fee_message;
        }

        public int getDay_count() {
            return day_count;
        }

        public void setDay_count(int day_count) {
            this.day_count = day_count;
        }

        public int getCounter_fee_rate() {
            return counter_fee_rate;
        }

        public void setCounter_fee_rate(int counter_fee_rate) {
            this.counter_fee_rate = counter_fee_rate;
        }

        public double getInterest_rate() {
            return interest_rate;
        }

        public void setInterest_rate(double interest_rate) {
            this.interest_rate = interest_rate;
        }
    }

    /**
     * One entry of item with three strings. skip_code is text, not a number, so comparisons need
     * equals and must handle null.
     */
    public static class ItemBean {

        private String skip_code;
        private String img_url;
        private String active_url;

        public String getSkip_code() {
            return skip_code;
        }

        public void setSkip_code(String skip_code) {
            this.skip_code = skip_code;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getActive_url() {
            return active_url;
        }

        public void setActive_url(String active_url) {
            this.active_url = active_url;
        }
    }

    /**
     * A url and icon pair, both null until set, reached through getExport.
     */
    public static class Export {
        private String url;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
