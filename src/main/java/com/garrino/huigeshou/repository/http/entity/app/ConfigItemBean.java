/*
 * Holds one app configuration record as private fields, each reached through a getter and setter
 * pair, with nested data kept in UpdateBean, ConfigDetailBean and StartUpImageBean. Nothing here
 * validates or derives a value: a setter stores the reference it is given, and the matching getter
 * hands back that same reference, so whatever fills the object decides every value. Fields that
 * are never set keep Java defaults, which is null for strings, lists and nested beans and 0 for
 * the three int flags. Callers therefore need null checks before reading anything nested or
 * list-valued.
 */
package com.garrino.huigeshou.repository.http.entity.app;

import com.garrino.huigeshou.ucenter.bean.StartUpImageBean;

import java.util.List;

public class ConfigItemBean {

    private String androidVersion;
    private String infoCaptureDomain;
    /**
     * fzd_text and fzd_money form a pair, and both are Strings, so any amount arrives as text. A
     * caller that needs arithmetic must parse it and handle null or non-numeric text itself.
     */
    private String fzd_text;
    private String name;
    private String fzd_money;
    private String callCenter;
    private String callQQService;
    /**
     * The lqd pair follows the same String-only pattern as the fzd fields, and no numeric parsing
     * happens in this class.
     */
    private String lqd_text;
    private String lqd_money;
    private String br_apicode;
    private String callQQGroup;
    /**
     * is_show_ad, is_show_pop and is_show_hotdot are ints, not booleans. The class puts no range
     * on them, and an unset flag reads as 0, so a check such as == 1 treats a missing flag as off.
     */
    private int is_show_ad;
    /**
     * is_web is a String while the show flags are ints. Testing it needs a string comparison that
     * also allows for null when it was never set.
     */
    private String is_web;
    private String camouflage_url;
    private int is_show_pop;
    private int is_show_hotdot;
    private String companyEmail;
    private String register_protocol_url;
    private String companyAddress;
    /**
     * The update message is a nested bean that stays null until setUpdate_msg runs.
     */
    private UpdateBean update_msg;
    private String companyAbout;
    /**
     * dataUrl holds a ConfigDetailBean object rather than a String, so getDataUrl returns that
     * nested object or null.
     */
    private ConfigDetailBean dataUrl;
    private String info_capture_script;
    private String activity_url;
    private String about_url;
    private String coupon_url;
    private String help_url;
    private String invite_url;
    private String siteUrl;
    private String repayment_detail_help_url;
    private String register_protocol_msg;
    private String jhjj_page_url;
    private String voucher_rules_url;
    /**
     * The three list fields keep the caller's list object. getRefresh_text, getShareCookieDomain
     * and getImgPreload return it directly, so adding to or clearing a returned list changes this
     * bean. Each list is null, not empty, when unset.
     */
    private List<String> refresh_text;
    private List<String> shareCookieDomain;
    private List<String> imgPreload;
    /**
     * The startup image type comes from another package, and this bean only keeps the reference it
     * is given.
     */
    private StartUpImageBean start_up_image;
    private String safe_protocol_url;

    /**
     * Returns null when no value was set. No fallback to register_protocol_url or any other URL
     * field happens here.
     */
    public String getSafe_protocol_url() {
        return safe_protocol_url;
    }

    public void setSafe_protocol_url(String safe_protocol_url) {
        this.safe_protocol_url = safe_protocol_url;
    }

    public StartUpImageBean getStart_up_image() {
        return start_up_image;
    }

    public void setStart_up_image(StartUpImageBean start_up_image) {
        this.start_up_image = start_up_image;
    }

    public String getIs_web() {
        return is_web;
    }

    public void setIs_web(String is_web) {
        this.is_web = is_web;
    }

    public String getCamouflage_url() {
        return camouflage_url;
    }

    public void setCamouflage_url(String camouflage_url) {
        this.camouflage_url = camouflage_url;
    }

    public List<String> getImgPreload() {
        return imgPreload;
    }

    public void setImgPreload(List<String> imgPreload) {
        this.imgPreload = imgPreload;
    }

    public String getVoucher_rules_url() {
        return voucher_rules_url;
    }

    public void setVoucher_rules_url(String voucher_rules_url) {
        this.voucher_rules_url = voucher_rules_url;
    }

    public String getJhjj_page_url() {
        return jhjj_page_url;
    }

    public void setJhjj_page_url(String jhjj_page_url) {
        this.jhjj_page_url = jhjj_page_url;
    }

    public List<String> getShareCookieDomain() {
        return shareCookieDomain;
    }

    public void setShareCookieDomain(List<String> shareCookieDomain) {
        this.shareCookieDomain = shareCookieDomain;
    }

    public String getRegister_protocol_msg() {
        return register_protocol_msg;
    }

    public void setRegister_protocol_msg(String register_protocol_msg) {
        this.register_protocol_msg = register_protocol_msg;
    }

    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public String getRepayment_detail_help_url() {
        return repayment_detail_help_url;
    }

    public void setRepayment_detail_help_url(String repayment_detail_help_url) {
        this.repayment_detail_help_url = repayment_detail_help_url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public ConfigDetailBean getDataUrl() {
        return dataUrl;
    }

    /**
     * Replaces the nested detail object as a whole, with no merge into any earlier value.
     */
    public void setDataUrl(ConfigDetailBean dataUrl) {
        this.dataUrl = dataUrl;
    }

    /**
     * The version is kept as text, so ordering two versions needs parsing by the caller. A plain
     * String compareTo would rank "10" below "9" because '1' sorts before '9'.
     */
    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getCallCenter() {
        return callCenter;
    }

    public void setCallCenter(String callCenter) {
        this.callCenter = callCenter;
    }

    public String getCallQQGroup() {
        return callQQGroup;
    }

    public void setCallQQGroup(String callQQGroup) {
        this.callQQGroup = callQQGroup;
    }

    public String getCallQQService() {
        return callQQService;
    }

    public void setCallQQService(String callQQService) {
        this.callQQService = callQQService;
    }

    public String getCompanyAbout() {
        return companyAbout;
    }

    public void setCompanyAbout(String companyAbout) {
        this.companyAbout = companyAbout;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getLqd_money() {
        return lqd_money;
    }

    public void setLqd_money(String lqd_money) {
        this.lqd_money = lqd_money;
    }

    public String getLqd_text() {
        return lqd_text;
    }

    public void setLqd_text(String lqd_text) {
        this.lqd_text = lqd_text;
    }

    public String getFzd_money() {
        return fzd_money;
    }

    public void setFzd_money(String fzd_money) {
        this.fzd_money = fzd_money;
    }

    public String getFzd_text() {
        return fzd_text;
    }

    public void setFzd_text(String fzd_text) {
        this.fzd_text = fzd_text;
    }

    public String getRegister_protocol_url() {
        return register_protocol_url;
    }

    public void setRegister_protocol_url(String register_protocol_url) {
        this.register_protocol_url = register_protocol_url;
    }

    public UpdateBean getUpdate_msg() {
        return update_msg;
    }

    public void setUpdate_msg(UpdateBean update_msg) {
        this.update_msg = update_msg;
    }

    /**
     * Returns the stored script text as is; this class neither runs nor inspects it.
     */
    public String getInfo_capture_script() {
        return info_capture_script;
    }

    public void setInfo_capture_script(String info_capture_script) {
        this.info_capture_script = info_capture_script;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfoCaptureDomain() {
        return infoCaptureDomain;
    }

    public void setInfoCaptureDomain(String infoCaptureDomain) {
        this.infoCaptureDomain = infoCaptureDomain;
    }

    public int getIs_show_pop() {
        return is_show_pop;
    }

    public void setIs_show_pop(int is_show_pop) {
        this.is_show_pop = is_show_pop;
    }

    public int getIs_show_hotdot() {
        return is_show_hotdot;
    }

    public void setIs_show_hotdot(int is_show_hotdot) {
        this.is_show_hotdot = is_show_hotdot;
    }

    public int getIs_show_ad() {
        return is_show_ad;
    }

    public void setIs_show_ad(int is_show_ad) {
        this.is_show_ad = is_show_ad;
    }

    /**
     * A null result means the list was never set, which differs from an empty list that was set on
     * purpose.
     */
    public List<String> getRefresh_text() {
        return refresh_text;
    }

    public void setRefresh_text(List<String> refresh_text) {
        this.refresh_text = refresh_text;
    }

    /**
     * Stored and returned verbatim, with no format check.
     */
    public String getBr_apicode() {
        return br_apicode;
    }

    public void setBr_apicode(String br_apicode) {
        this.br_apicode = br_apicode;
    }
}
