/*
 * A mutable holder of named String values: one field per key, each paired with a get and a set
 * method that only return or store it, with no other logic. Nothing is computed, checked or
 * defaulted, so every value is null until a setter (or, for the one public field, a direct
 * assignment) gives it one. The Chinese comments split the fields into groups such as home page,
 * user, verification, picture upload, data upload, app, loan, notices, invites and red packets;
 * the groups are layout only and change no behavior. Setters may be called in any order, and
 * instances share no state.
 */
package com.garrino.huigeshou.repository.http.entity.app;

/**
 * No constructor is declared, so Java supplies the public no-argument one and every field starts
 * as null. Fields are plain, with no volatile or locking, so one instance read and written from
 * several threads needs coordination outside this class. The accessors appear in a different order
 * from the fields, so find a field's pair by name, not by position.
 */
public class ConfigDetailBean {

    /**
     * 首页
     */
    private String creditAppIndex;
    /**
     * Kept apart from creditAppIndex: each has its own accessors, and a value set in one is never
     * read through the other, so callers must fill both if both are needed.
     */
    private String creditAppMultiIndex;

    /**
     * 用户
     */
    private String creditUserLogin;
    private String creditUserQuickLogin;
    private String creditUserLogout;
    private String creditUserRegister;
    private String creditUserRegGetCode;
    private String creditUserChangePwd;
    /**
     * This field and the two below it are three unrelated slots as far as this class goes; setting
     * one leaves the other two null, so each must be filled on its own.
     */
    private String creditUserResetPwdCode;
    private String creditUserVerifyResetPassword;
    private String creditUserResetPassword;
    private String creditUserGetInfo;
    /**
     * The set, change and reset pay-password keys on this line and the next two are separate from
     * the login-password keys above; a change to one group never touches the other.
     */
    private String creditUserSetPaypassword;
    private String creditUserChangePaypassword;
    private String creditUserResetPayPassword;
    /**
     * Capitalized, unlike most fields, but its accessors are getCreditUserDepositOpen and
     * setCreditUserDepositOpen, so the JavaBeans property name is creditUserDepositOpen while the
     * field itself is CreditUserDepositOpen. Anything that maps by field name sees the capitalized
     * spelling and anything that maps by accessor sees the lower-case one, so renaming either side
     * changes the key that side uses.
     */
    private String CreditUserDepositOpen;


    /**
     * 用户认证
     */
    private String creditCardGetVerificationInfo;
    private String creditCardGetCardInfo;
    private String creditCardGetPersonInfo;
    private String creditCardSavePersonInfo;
    /**
     * Named with the creditInfo prefix although it sits in the verification group, and it is
     * independent of creditCardSavePersonInfo on the line above; each has its own accessor pair
     * and neither falls back to the other.
     */
    private String creditInfoSavePersonInfo;
    private String creditCardGetWorkInfo;
    private String creditCardSaveWorkInfo;
    private String creditCardGetContacts;
    private String creditCardSaveContacts;
    private String creditCardBankCardInfo;
    private String creditCardAddBankCard;
    private String creditCardGetCode;
    /**
     * Has no link in this class to CreditUserDepositOpen; both are stored and returned separately.
     */
    private String creditCardGetDepositOpenInfo;

    /**
     * 图片上传
     */
    private String creditPictureGetPicList;
    /**
     * Distinct from creditPictureUploadImg in the app group: the names differ only in Image versus
     * Img, and each keeps its own value, so use the accessor that matches the exact spelling.
     */
    private String creditPictureUploadImage;

    /**
     * 数据上传
     */
    private String creditInfoUploadContentsPrepared;
    private String creditInfoUploadLocation;
    private String creditInfoUploadContents;
    private String creditInfoCaptureUpload;
    private String creditInfoCaptureInit;
    private String creditInfoCaptureAlipayInfoUpload;

    /**
     * 应用
     */
    private String creditAppDeviceReport;
    private String creditAppUserCreditTop;
    private String creditPictureUploadImg;
    private String creditAppActiveShow;
    private String creditTabBarList;
    private String creditUpdateRedPacket;
    private String creditSendInviteSms;

    /**
     * Despite the comment, nothing here creates a random value; the string is stored and returned
     * exactly as it was set, like every other field.
     */
    private String creditAppRandom;//随机码

    //借款
    private String creditLoanApplyLoan;
    /**
     * Unlike its neighbours this field is public, so other code can read or assign it directly as
     * well as through getCreditLoanGetConfirmLoan and setCreditLoanGetConfirmLoan; both routes act
     * on the same single value.
     */
    public String creditLoanGetConfirmLoan;
    /**
     * A separate key from creditLoanGetConfirmLoan despite the shared stem; the two never share a
     * value.
     */
    private String creditLoanGetConfirmLoanGai;
    private String creditLoanAchieveLoan;//确认借款
    private String creditLoanConfirmFailedLoan;
    private String creditLoanGetMyLoan;//获取用户我的借款

    //信息
    private String creditInfoFeedback;//反馈

    //我的
    private String creditLoanGetMyOrders;//我的全部订单

    //信息采集
    private String infoUpLoadContacts;

    //公告
    private String noticePopBox;

    //我的
    private String creditMyPacket;//我的红包

    //公告
    private String creditNoticePopList;//公告
    private String creditNoticeStartPop;//公告
    private String creditHotDot;//公告

    //我的
    private String creditMyCouponList;//优惠券
    private String creditGetUserLoanList;//用户贷款列表
    private String creditCouponDeductible;//优惠券抵扣

    //邀请
    private String creditCreditGetInviteLast;//邀请人列表

    //人脸品 身份证识别
    private String FacePlusIdcard;

    /**
     * Same capitalization pattern: field BrSdk, accessor-derived property brSdk.
     */
    private String BrSdk;

    //芝麻API
    private String creditZmMobileApi;
    private String creditZmMobileResultSave;

    //邀请用红包
    private String userInviteRedPackList;
    private String userInviteRedPackCount;
    private String userInviteRedPackPopMoney;
    private String userInviteRedPackPopMoneyList;

    //公告弹窗
    private String publicNoticeList;

    /**
     * Returns the stored reference unchanged and null if never set; as with every getter here,
     * there is no copy, default or check.
     */
    public String getCreditCardGetDepositOpenInfo() {
        return creditCardGetDepositOpenInfo;
    }

    /**
     * Stores whatever reference is passed, null included, replacing any earlier value; with
     * repeated calls the last one wins, and no other field changes.
     */
    public void setCreditCardGetDepositOpenInfo(String creditCardGetDepositOpenInfo) {
        this.creditCardGetDepositOpenInfo = creditCardGetDepositOpenInfo;
    }

    public String getCreditUserDepositOpen() {
        return CreditUserDepositOpen;
    }

    /**
     * The parameter starts lower-case and the field upper-case, so the names do not clash and the
     * assignment reaches the field without this.
     */
    public void setCreditUserDepositOpen(String creditUserDepositOpen) {
        CreditUserDepositOpen = creditUserDepositOpen;
    }

    public String getCreditLoanAchieveLoan() {
        return creditLoanAchieveLoan;
    }

    public void setCreditLoanAchieveLoan(String creditLoanAchieveLoan) {
        this.creditLoanAchieveLoan = creditLoanAchieveLoan;
    }

    public String getCreditAppRandom() {
        return creditAppRandom;
    }

    public void setCreditAppRandom(String creditAppRandom) {
        this.creditAppRandom = creditAppRandom;
    }

    public String getUserInviteRedPackCount() {
        return userInviteRedPackCount;
    }

    public void setUserInviteRedPackCount(String userInviteRedPackCount) {
        this.userInviteRedPackCount = userInviteRedPackCount;
    }

    public String getUserInviteRedPackList() {
        return userInviteRedPackList;
    }

    public void setUserInviteRedPackList(String userInviteRedPackList) {
        this.userInviteRedPackList = userInviteRedPackList;
    }

    public String getUserInviteRedPackPopMoney() {
        return userInviteRedPackPopMoney;
    }

    public void setUserInviteRedPackPopMoney(String userInviteRedPackPopMoney) {
        this.userInviteRedPackPopMoney = userInviteRedPackPopMoney;
    }

    public String getUserInviteRedPackPopMoneyList() {
        return userInviteRedPackPopMoneyList;
    }

    public void setUserInviteRedPackPopMoneyList(String userInviteRedPackPopMoneyList) {
        this.userInviteRedPackPopMoneyList = userInviteRedPackPopMoneyList;
    }

    public String getPublicNoticeList() {
        return publicNoticeList;
    }

    public void setPublicNoticeList(String publicNoticeList) {
        this.publicNoticeList = publicNoticeList;
    }

    public String getCreditInfoUploadContentsPrepared() {
        return creditInfoUploadContentsPrepared;
    }

    public void setCreditInfoUploadContentsPrepared(String creditInfoUploadContentsPrepared) {
        this.creditInfoUploadContentsPrepared = creditInfoUploadContentsPrepared;
    }

    public String getCreditLoanGetConfirmLoanGai() {
        return creditLoanGetConfirmLoanGai;
    }

    public void setCreditLoanGetConfirmLoanGai(String creditLoanGetConfirmLoanGai) {
        this.creditLoanGetConfirmLoanGai = creditLoanGetConfirmLoanGai;
    }

    public String getCreditUserChangePaypassword() {
        return creditUserChangePaypassword;
    }

    public void setCreditUserChangePaypassword(String creditUserChangePaypassword) {
        this.creditUserChangePaypassword = creditUserChangePaypassword;
    }

    public String getCreditAppIndex() {
        return creditAppIndex;
    }

    public void setCreditAppIndex(String creditAppIndex) {
        this.creditAppIndex = creditAppIndex;
    }

    public String getCreditAppMultiIndex() {
        return creditAppMultiIndex;
    }

    public void setCreditAppMultiIndex(String creditAppMultiIndex) {
        this.creditAppMultiIndex = creditAppMultiIndex;
    }

    public String getCreditUserLogin() {
        return creditUserLogin;
    }

    public void setCreditUserLogin(String creditUserLogin) {
        this.creditUserLogin = creditUserLogin;
    }

    public String getCreditUserQuickLogin() {
        return creditUserQuickLogin;
    }

    public void setCreditUserQuickLogin(String creditUserQuickLogin) {
        this.creditUserQuickLogin = creditUserQuickLogin;
    }

    public String getCreditUserLogout() {
        return creditUserLogout;
    }

    public void setCreditUserLogout(String creditUserLogout) {
        this.creditUserLogout = creditUserLogout;
    }

    public String getCreditUserRegister() {
        return creditUserRegister;
    }

    public void setCreditUserRegister(String creditUserRegister) {
        this.creditUserRegister = creditUserRegister;
    }

    public String getCreditUserRegGetCode() {
        return creditUserRegGetCode;
    }

    public void setCreditUserRegGetCode(String creditUserRegGetCode) {
        this.creditUserRegGetCode = creditUserRegGetCode;
    }

    public String getCreditUserChangePwd() {
        return creditUserChangePwd;
    }

    public void setCreditUserChangePwd(String creditUserChangePwd) {
        this.creditUserChangePwd = creditUserChangePwd;
    }

    public String getCreditUserResetPwdCode() {
        return creditUserResetPwdCode;
    }

    public void setCreditUserResetPwdCode(String creditUserResetPwdCode) {
        this.creditUserResetPwdCode = creditUserResetPwdCode;
    }

    public String getCreditUserVerifyResetPassword() {
        return creditUserVerifyResetPassword;
    }

    public void setCreditUserVerifyResetPassword(String creditUserVerifyResetPassword) {
        this.creditUserVerifyResetPassword = creditUserVerifyResetPassword;
    }

    public String getCreditUserResetPassword() {
        return creditUserResetPassword;
    }

    public void setCreditUserResetPassword(String creditUserResetPassword) {
        this.creditUserResetPassword = creditUserResetPassword;
    }

    public String getCreditCardGetVerificationInfo() {
        return creditCardGetVerificationInfo;
    }

    public void setCreditCardGetVerificationInfo(String creditCardGetVerificationInfo) {
        this.creditCardGetVerificationInfo = creditCardGetVerificationInfo;
    }

    public String getCreditPictureGetPicList() {
        return creditPictureGetPicList;
    }

    public void setCreditPictureGetPicList(String creditPictureGetPicList) {
        this.creditPictureGetPicList = creditPictureGetPicList;
    }

    public String getCreditPictureUploadImage() {
        return creditPictureUploadImage;
    }

    public void setCreditPictureUploadImage(String creditPictureUploadImage) {
        this.creditPictureUploadImage = creditPictureUploadImage;
    }

    public String getCreditCardSaveWorkInfo() {
        return creditCardSaveWorkInfo;
    }

    public void setCreditCardSaveWorkInfo(String creditCardSaveWorkInfo) {
        this.creditCardSaveWorkInfo = creditCardSaveWorkInfo;
    }

    public String getCreditCardGetWorkInfo() {
        return creditCardGetWorkInfo;
    }

    public void setCreditCardGetWorkInfo(String creditCardGetWorkInfo) {
        this.creditCardGetWorkInfo = creditCardGetWorkInfo;
    }

    public String getCreditCardGetCardInfo() {
        return creditCardGetCardInfo;
    }

    public void setCreditCardGetCardInfo(String creditCardGetCardInfo) {
        this.creditCardGetCardInfo = creditCardGetCardInfo;
    }

    public String getCreditUserGetInfo() {
        return creditUserGetInfo;
    }

    public void setCreditUserGetInfo(String creditUserGetInfo) {
        this.creditUserGetInfo = creditUserGetInfo;
    }

    public String getCreditCardSavePersonInfo() {
        return creditCardSavePersonInfo;
    }

    public void setCreditCardSavePersonInfo(String creditCardSavePersonInfo) {
        this.creditCardSavePersonInfo = creditCardSavePersonInfo;
    }

    public String getCreditCardGetPersonInfo() {
        return creditCardGetPersonInfo;
    }

    public void setCreditCardGetPersonInfo(String creditCardGetPersonInfo) {
        this.creditCardGetPersonInfo = creditCardGetPersonInfo;
    }

    public String getCreditInfoSavePersonInfo() {
        return creditInfoSavePersonInfo;
    }

    public void setCreditInfoSavePersonInfo(String creditInfoSavePersonInfo) {
        this.creditInfoSavePersonInfo = creditInfoSavePersonInfo;
    }

    public String getCreditCardGetContacts() {
        return creditCardGetContacts;
    }

    public void setCreditCardGetContacts(String creditCardGetContacts) {
        this.creditCardGetContacts = creditCardGetContacts;
    }

    public String getCreditCardSaveContacts() {
        return creditCardSaveContacts;
    }

    public void setCreditCardSaveContacts(String creditCardSaveContacts) {
        this.creditCardSaveContacts = creditCardSaveContacts;
    }

    public String getInfoUpLoadContacts() {
        return infoUpLoadContacts;
    }

    public void setInfoUpLoadContacts(String infoUpLoadContacts) {
        this.infoUpLoadContacts = infoUpLoadContacts;
    }

    /**
     * Reads the public field, so it returns whatever was last written either through the setter
     * below or by a direct assignment elsewhere.
     */
    public String getCreditLoanGetConfirmLoan() {
        return creditLoanGetConfirmLoan;
    }

    /**
     * Writing here and assigning the public field directly have the same effect; neither route
     * checks or converts the value.
     */
    public void setCreditLoanGetConfirmLoan(String creditLoanGetConfirmLoan) {
        this.creditLoanGetConfirmLoan = creditLoanGetConfirmLoan;
    }

    public String getCreditZmMobileApi() {
        return creditZmMobileApi;
    }

    public void setCreditZmMobileApi(String creditZmMobileApi) {
        this.creditZmMobileApi = creditZmMobileApi;
    }

    public String getCreditZmMobileResultSave() {
        return creditZmMobileResultSave;
    }

    public void setCreditZmMobileResultSave(String creditZmMobileResultSave) {
        this.creditZmMobileResultSave = creditZmMobileResultSave;
    }

    public String getCreditCardBankCardInfo() {
        return creditCardBankCardInfo;
    }

    public void setCreditCardBankCardInfo(String creditCardBankCardInfo) {
        this.creditCardBankCardInfo = creditCardBankCardInfo;
    }

    public String getCreditCardGetCode() {
        return creditCardGetCode;
    }

    public void setCreditCardGetCode(String creditCardGetCode) {
        this.creditCardGetCode = creditCardGetCode;
    }

    public String getCreditCardAddBankCard() {
        return creditCardAddBankCard;
    }

    public void setCreditCardAddBankCard(String creditCardAddBankCard) {
        this.creditCardAddBankCard = creditCardAddBankCard;
    }

    public String getCreditLoanConfirmFailedLoan() {
        return creditLoanConfirmFailedLoan;
    }

    public void setCreditLoanConfirmFailedLoan(String creditLoanConfirmFailedLoan) {
        this.creditLoanConfirmFailedLoan = creditLoanConfirmFailedLoan;
    }

    public String getCreditLoanApplyLoan() {
        return creditLoanApplyLoan;
    }

    public void setCreditLoanApplyLoan(String creditLoanApplyLoan) {
        this.creditLoanApplyLoan = creditLoanApplyLoan;
    }

    public String getCreditUserSetPaypassword() {
        return creditUserSetPaypassword;
    }

    public void setCreditUserSetPaypassword(String creditUserSetPaypassword) {
        this.creditUserSetPaypassword = creditUserSetPaypassword;
    }

    public String getCreditLoanGetMyLoan() {
        return creditLoanGetMyLoan;
    }

    public void setCreditLoanGetMyLoan(String creditLoanGetMyLoan) {
        this.creditLoanGetMyLoan = creditLoanGetMyLoan;
    }

    public String getCreditInfoUploadLocation() {
        return creditInfoUploadLocation;
    }

    public void setCreditInfoUploadLocation(String creditInfoUploadLocation) {
        this.creditInfoUploadLocation = creditInfoUploadLocation;
    }

    public String getCreditInfoUploadContents() {
        return creditInfoUploadContents;
    }

    public void setCreditInfoUploadContents(String creditInfoUploadContents) {
        this.creditInfoUploadContents = creditInfoUploadContents;
    }

    public String getCreditLoanGetMyOrders() {
        return creditLoanGetMyOrders;
    }

    public void setCreditLoanGetMyOrders(String creditLoanGetMyOrders) {
        this.creditLoanGetMyOrders = creditLoanGetMyOrders;
    }


    public String getCreditInfoFeedback() {
        return creditInfoFeedback;
    }

    public void setCreditInfoFeedback(String creditInfoFeedback) {
        this.creditInfoFeedback = creditInfoFeedback;
    }

    public String getCreditAppDeviceReport() {
        return creditAppDeviceReport;
    }

    public void setCreditAppDeviceReport(String creditAppDeviceReport) {
        this.creditAppDeviceReport = creditAppDeviceReport;
    }

    public String getCreditUserResetPayPassword() {
        return creditUserResetPayPassword;
    }

    public void setCreditUserResetPayPassword(String creditUserResetPayPassword) {
        this.creditUserResetPayPassword = creditUserResetPayPassword;
    }

    public String getCreditInfoCaptureAlipayInfoUpload() {
        return creditInfoCaptureAlipayInfoUpload;
    }

    public void setCreditInfoCaptureAlipayInfoUpload(String creditInfoCaptureAlipayInfoUpload) {
        this.creditInfoCaptureAlipayInfoUpload = creditInfoCaptureAlipayInfoUpload;
    }

    public String getNoticePopBox() {
        return noticePopBox;
    }

    public void setNoticePopBox(String noticePopBox) {
        this.noticePopBox = noticePopBox;
    }

    public String getCreditMyPacket() {
        return creditMyPacket;
    }

    public void setCreditMyPacket(String creditMyPacket) {
        this.creditMyPacket = creditMyPacket;
    }

    public String getCreditInfoCaptureUpload() {
        return creditInfoCaptureUpload;
    }

    public void setCreditInfoCaptureUpload(String creditInfoCaptureUpload) {
        this.creditInfoCaptureUpload = creditInfoCaptureUpload;
    }

    public String getCreditUpdateRedPacket() {
        return creditUpdateRedPacket;
    }

    public void setCreditUpdateRedPacket(String creditUpdateRedPacket) {
        this.creditUpdateRedPacket = creditUpdateRedPacket;
    }

    public String getCreditNoticeStartPop() {
        return creditNoticeStartPop;
    }

    public void setCreditNoticeStartPop(String creditNoticeStartPop) {
        this.creditNoticeStartPop = creditNoticeStartPop;
    }

    public String getCreditNoticePopList() {
        return creditNoticePopList;
    }

    public void setCreditNoticePopList(String creditNoticePopList) {
        this.creditNoticePopList = creditNoticePopList;
    }

    public String getCreditHotDot() {
        return creditHotDot;
    }

    public void setCreditHotDot(String creditHotDot) {
        this.creditHotDot = creditHotDot;
    }

    public String getCreditMyCouponList() {
        return creditMyCouponList;
    }

    public void setCreditMyCouponList(String creditMyCouponList) {
        this.creditMyCouponList = creditMyCouponList;
    }

    public String getCreditGetUserLoanList() {
        return creditGetUserLoanList;
    }

    public void setCreditGetUserLoanList(String creditGetUserLoanList) {
        this.creditGetUserLoanList = creditGetUserLoanList;
    }

    public String getCreditCouponDeductible() {
        return creditCouponDeductible;
    }

    public void setCreditCouponDeductible(String creditCouponDeductible) {
        this.creditCouponDeductible = creditCouponDeductible;
    }

    public String getCreditInfoCaptureInit() {
        return creditInfoCaptureInit;
    }

    public void setCreditInfoCaptureInit(String creditInfoCaptureInit) {
        this.creditInfoCaptureInit = creditInfoCaptureInit;
    }

    public String getCreditAppUserCreditTop() {
        return creditAppUserCreditTop;
    }

    public void setCreditAppUserCreditTop(String creditAppUserCreditTop) {
        this.creditAppUserCreditTop = creditAppUserCreditTop;
    }

    /**
     * Returns the Img-spelled key, not creditPictureUploadImage; the two getters are easy to
     * confuse but read different fields.
     */
    public String getCreditPictureUploadImg() {
        return creditPictureUploadImg;
    }

    public void setCreditPictureUploadImg(String creditPictureUploadImg) {
        this.creditPictureUploadImg = creditPictureUploadImg;
    }

    public String getCreditAppActiveShow() {
        return creditAppActiveShow;
    }

    public void setCreditAppActiveShow(String creditAppActiveShow) {
        this.creditAppActiveShow = creditAppActiveShow;
    }

    public String getCreditTabBarList() {
        return creditTabBarList;
    }

    public void setCreditTabBarList(String creditTabBarList) {
        this.creditTabBarList = creditTabBarList;
    }

    /**
     * The getter keeps the doubled prefix from the field name, so a property name taken from the
     * accessor is creditCreditGetInviteLast.
     */
    public String getCreditCreditGetInviteLast() {
        return creditCreditGetInviteLast;
    }

    public void setCreditCreditGetInviteLast(String creditCreditGetInviteLast) {
        this.creditCreditGetInviteLast = creditCreditGetInviteLast;
    }

    public String getCreditSendInviteSms() {
        return creditSendInviteSms;
    }

    public void setCreditSendInviteSms(String creditSendInviteSms) {
        this.creditSendInviteSms = creditSendInviteSms;
    }

    public String getFacePlusIdcard() {
        return FacePlusIdcard;
    }

    /**
     * Assigns to the capitalized field without this, which works only because the parameter name
     * differs from the field in case.
     */
    public void setFacePlusIdcard(String facePlusIdcard) {
        FacePlusIdcard = facePlusIdcard;
    }

    public String getBrSdk() {
        return BrSdk;
    }

    /**
     * Same pattern as setFacePlusIdcard: the lower-case parameter brSdk is written into the
     * capitalized field BrSdk, replacing any earlier value.
     */
    public void setBrSdk(String brSdk) {
        BrSdk = brSdk;
    }
}
