/*
 * Keeps process-wide state in statics. app and imgPath are set in onCreate, and configUtil and the
 * single BaseHttp are shared by every screen. The button-name and amount statics start with
 * defaults until HomePageFragment overwrites them from the home index. loadConfig chains into
 * loadNotices, and isFirstIn persists its answer in SharePreferenceUtil.
 */
package com.garrino.huigeshou.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpClient;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.repository.http.BaseHttp;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.app.PublicNoticeResponseBean;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.ucenter.init.RegisterPhoneActivity;
import com.garrino.huigeshou.util.ConfigUtil;
import com.garrino.huigeshou.util.Constant;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The application: config and login holder, shared HTTP helper, and the values the home index
 * fills for the phone flow.
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so it and getInstance give null before the Application is created.
     */
    public static MyApplication app;
    public static ConfigUtil configUtil = new ConfigUtil();
    /**
     * One instance for the whole process; MyBaseActivity returns it from getHttp and cancels each
     * screen's requests on it in onDestroy.
     */
    private static BaseHttp http = new BaseHttp();

    public static boolean isKFSDK = false;

    // Filled from the home index (ApplyLoanViewHolder, CertificationCenterActivity).
    public static String home_button_name = "立即回收";
    /**
     * These defaults stay when the index sends a blank name, because HomePageFragment copies only
     * non-blank names.
     */
    public static String recycle_button_name = "确认回收";
    public static String auth_name = "认证中心";
    public static String deviceName = "";
    public static String can_loan_tip = "";
    /**
     * The two record_ amounts start at 0 and are overwritten on every successful home index load,
     * even with 0.
     */
    public static int record_amount_button;
    public static int record_phone_price_amount;
    public static int can_loan_time;
    public static String phone_type_image_url = "";
    public static String latitude = "1.0";
    public static String longtitude = "1.0";

    /** Directory of cached pictures (the splash ad is imgPath + "/splash.9.png"). */
    public String imgPath;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        configUtil = new ConfigUtil();
        // getExternalFilesDir can return null when external storage is unavailable; falling back
        // to the internal cache keeps imgPath non-null after onCreate.
        File dir = getExternalFilesDir(null);
        imgPath = (dir != null ? dir : getCacheDir()).getAbsolutePath();
    }

    public static MyApplication getInstance() {
        return app;
    }

    public static ConfigUtil getConfig() {
        return configUtil;
    }

    public static BaseHttp getHttp() {
        return http;
    }

    /** Fetches the remote config from ConfigUtil.CUR_SERVICE_CONFIG_URL into configUtil. */
    public void loadConfig() {
        // A blank URL sends no request, and because notices load only after the config succeeds,
        // they are not loaded either.
        if (StringUtil.isBlank(ConfigUtil.CUR_SERVICE_CONFIG_URL)) {
            return;
        }
        HttpClient.get(null, ConfigUtil.CUR_SERVICE_CONFIG_URL, new HttpResultZhuanjiInterface() {
            @Override
            public void onSuccess(String result) {
                configUtil.setConfig(result);
                // A failed config request therefore leaves Constant.notices unchanged.
                loadNotices();
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }

    /** The public notices that the hot-sale tab shows (Constant.notices). */
    private void loadNotices() {
        HttpApi.notice().getNoticeList(null, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                PublicNoticeResponseBean bean = ConvertUtil.toObject(result, PublicNoticeResponseBean.class);
                // When conversion gives null, notices become null rather than keeping the earlier
                // list, so readers must handle null.
                Constant.notices = bean == null ? null : bean.getNotices();
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }

    /** True until the first call; later calls give false. */
    public boolean isFirstIn() {
        SharePreferenceUtil sp = SharePreferenceUtil.getInstance(this);
        // The stored flag is inverted and defaults to false. On a fresh install the first call
        // sees false, returns true and stores true; every later call, even after a restart,
        // returns false.
        boolean first = !sp.getBoolData("not_first_in", false);
        if (first) {
            sp.setBoolData("not_first_in", true);
        }
        return first;
    }

    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterPhoneActivity.class));
    }

    /**
     * Pair each call with ViewUtil.hideLoading on every outcome, as the callers' success and
     * failure paths do.
     */
    public static void loadingDefault(Activity activity) {
        ViewUtil.showLoading(activity);
    }

    public static String getAppChannel(Context context) {
        return "official";
    }

    /** Today's date, yyyy-MM-dd. */
    public static String getAppCurrentTime() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // fixed locale keeps the output independent of the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
