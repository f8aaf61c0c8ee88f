/*
 * Turns each named backend call into one HTTP POST. A group object, reached by its static
 * accessor, passes a config key and a method name to post. post resolves the URL, reads the
 * session from preferences and flattens the request bean into a form by reflection, then hands all
 * of it to HttpClient. The group objects have no fields, so the only state shared between calls is
 * the stored session and the loaded config. Calls with a null key skip the config and always go to
 * the default path; post is overloaded to forward either callback type.
 */
package com.garrino.huigeshou.repository.http;

import android.content.Context;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpClient;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.util.ConfigUtil;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.utils.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend's API by group. Each call POSTs the bean's fields as a form with the stored
 * "sessionid" header; the context is the tag for cancelRequest and may be null. The URL is the
 * config's endpoint for the method's key, or CUR_SERVICE_IP + "/credit-app/" + the method name.
 */
public class HttpApi {
    /**
     * Created once when the class loads and returned by every accessor call; none of them has
     * fields.
     */
    private static final AppApi APP = new AppApi();
    private static final NoticeApi NOTICE = new NoticeApi();
    private static final UserApi USER = new UserApi();
    private static final CardApi CARD = new CardApi();
    private static final InfoApi INFO = new InfoApi();
    private static final LoanApi LOAN = new LoanApi();

    public static AppApi app() {
        return APP;
    }

    public static NoticeApi notice() {
        return NOTICE;
    }

    public static UserApi user() {
        return USER;
    }

    public static CardApi card() {
        return CARD;
    }

    public static InfoApi info() {
        return INFO;
    }

    public static LoanApi loan() {
        return LOAN;
    }

    /** The config's URL for key; before the config names it, the default path of the method. */
    static String url(String key, String method) {
        // A null key skips the config lookup entirely.
        String url = key == null ? null : MyApplication.getConfig().getServiceUrl(key);
        // A blank or missing config entry also falls back: method "getIndex" with no entry for
        // "creditAppIndex" gives CUR_SERVICE_IP + "/credit-app/getIndex".
        return StringUtil.isBlank(url) ? ConfigUtil.CUR_SERVICE_IP + "/credit-app/" + method : url;
    }

    /**
     * Overload for HttpResultInterface callbacks; the URL, header and form are built the same way
     * as in the other overload.
     */
    static void post(Context ctx, String key, String method, BaseRequestBean bean, HttpResultInterface cb) {
        HttpClient.post(ctx, url(key, method), sessionid(), form(bean), cb);
    }

    /**
     * The same request for HttpResultZhuanjiInterface callbacks, used mostly by the null-key
     * calls.
     */
    static void post(Context ctx, String key, String method, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
        HttpClient.post(ctx, url(key, method), sessionid(), form(bean), cb);
    }

    /**
     * Read from preferences on each call rather than cached, so a login or logout applies from the
     * next request on.
     */
    private static String sessionid() {
        return SharePreferenceUtil.getInstance(MyApplication.app).getData("sessionid");
    }

    /** The bean's non-static, non-null fields (its class and superclasses) as text. */
    static Map<String, String> form(Object bean) {
        // LinkedHashMap keeps entries in the order they are read, with subclass fields before
        // superclass fields.
        Map<String, String> form = new LinkedHashMap<>();
        // Walks from the bean's own class up to, but not including, Object, so inherited fields
        // are sent too; bean must not be null.
        for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Statics and compiler-made synthetic fields are skipped, and a name already taken
                // by a subclass field wins over the same name further up, because subclasses are
                // read first.
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || form.containsKey(f.getName())) {
                    continue;
                }
                try {
                    // Needed because bean fields are private; without it, f.get would throw
                    // IllegalAccessException.
                    f.setAccessible(true);
                    Object value = f.get(bean);
                    // Null fields are left out rather than sent as the text "null" that
                    // String.valueOf would give: a null coupon_id sends no pair, while an int 0
                    // sends "0".
                    if (value != null) {
                        form.put(f.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException ignored) {
                    // setAccessible succeeded, so this does not happen
                }
            }
        }
        return form;
    }

    /**
     * Each method only pairs a config key with a default method name; the bean and callback pass
     * through untouched.
     */
    public static class AppApi {
        public void getIndex(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditAppIndex", "getIndex", bean, cb);
        }

        public void getTabbarList(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditTabBarList", "getTabbarList", bean, cb);
        }
    }

    public static class NoticeApi {
        public void getPopboxList(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditNoticePopList", "getPopboxList", bean, cb);
        }

        public void getNoticeList(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "publicNoticeList", "getNoticeList", bean, cb);
        }
    }

    public static class UserApi {
        public void getVerifyCode4Register(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditUserRegGetCode", "getVerifyCode4Register", bean, cb);
        }

        public void register(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditUserRegister", "register", bean, cb);
        }

        public void login(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditUserLogin", "login", bean, cb);
        }

        public void logout(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditUserLogout", "logout", bean, cb);
        }

        public void setPayPassword(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditUserSetPaypassword", "setPayPassword", bean, cb);
        }

        public void getResetPayPwdCode(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditUserResetPwdCode", "getResetPayPwdCode", bean, cb);
        }

        public void resetPayPassword(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditUserResetPayPassword", "resetPayPassword", bean, cb);
        }

        /** The account page: data {"item": MoreContentBean}. */
        public void getInfo(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditUserGetInfo", "getInfo", bean, cb);
        }
    }

    /**
     * The first four methods use config keys; from save_detection_info on, the key is null and the
     * callback type changes.
     */
    public static class CardApi {
        public void getPersonInfo(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditCardGetPersonInfo", "getPersonInfo", bean, cb);
        }

        public void savePersonDetailInfo(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditCardSavePersonInfo", "savePersonDetailInfo", bean, cb);
        }

        public void getVerificationInfo(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditCardGetVerificationInfo", "getVerificationInfo", bean, cb);
        }

        public void saveContacts(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditCardSaveContacts", "saveContacts", bean, cb);
        }

        public void save_detection_info(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            // Null key, so this always goes to the default path and never to a config URL.
            post(ctx, null, "save_detection_info", bean, cb);
        }

        public void applyLoanConfirm(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            post(ctx, null, "applyLoanConfirm", bean, cb);
        }

        public void sure_recycle_send_captcha(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            post(ctx, null, "sure_recycle_send_captcha", bean, cb);
        }

        public void get_hotsale_list(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            post(ctx, null, "get_hotsale_list", bean, cb);
        }

        public void getMobile(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            post(ctx, null, "getMobile", bean, cb);
        }

        public void generateMobile(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            post(ctx, null, "generateMobile", bean, cb);
        }

        public void request_phone_type_list(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            post(ctx, null, "request_phone_type_list", bean, cb);
        }
    }

    public static class InfoApi {
        public void savePersonBaseInfo(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditInfoSavePersonInfo", "savePersonBaseInfo", bean, cb);
        }

        public void getUserCreditTop(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditAppUserCreditTop", "getUserCreditTop", bean, cb);
        }

        public void getAppActiveShowTop(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditAppActiveShow", "getAppActiveShowTop", bean, cb);
        }
    }

    public static class LoanApi {
        public void doRepay(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            // doRepay has no config key, so it always uses the default path.
            post(ctx, null, "doRepay", bean, cb);
        }

        public void doConfirmLoan(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditLoanApplyLoan", "doConfirmLoan", bean, cb);
        }

        public void doConfirmPhone(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            post(ctx, null, "doConfirmPhone", bean, cb);
        }

        public void getConfirmLoan(Context ctx, BaseRequestBean bean, HttpResultZhuanjiInterface cb) {
            post(ctx, "creditLoanGetConfirmLoanGai", "getConfirmLoan", bean, cb);
        }

        public void getMyLoanOrders(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditLoanGetMyOrders", "getMyLoanOrders", bean, cb);
        }

        public void getMyLoanSuccess(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditLoanGetMyLoan", "getMyLoanSuccess", bean, cb);
        }

        public void getMyCouponList(Context ctx, BaseRequestBean bean, HttpResultInterface cb) {
            post(ctx, "creditMyCouponList", "getMyCouponList", bean, cb);
        }
    }
}
