/*
 * Holds at most one app link received at launch and opens it later from MainActivity, or opens a
 * link at once through jump. The link type decides the target: web addresses go to the in-app web
 * view, applogin links to login, and skip_code query values to web, loan confirmation or repayment
 * screens.
 */
package com.garrino.huigeshou.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.lend.confirm.ConfirmLoanActivity;
import com.garrino.huigeshou.repository.http.param.loan.ConfirmLoanBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.bank.password.BankInputPwdActivity;
import com.garrino.huigeshou.util.um.UMCountUtil;

/**
 * The app's links (scheme koudaikj, skip_code query) and web addresses: kept from an outside
 * launch until MainActivity is up, or opened at once.
 */
public class SchemeTool {
    public static String MyScheme = "koudaikj";

    /**
     * A single slot: a second kept link replaces the first before it is opened.
     */
    private static Uri pending;

    /** Keeps a link that launched the app and counts it. */
    public static void scheme(Uri uri) {
        pending = uri;
        // The raw link text is sent as the click value.
        UMCountUtil.instance().onClick("scheme_launch", String.valueOf(uri));
    }

    /** Keeps a link without counting it. */
    public static void schemeWithNoReport(Uri uri) {
        pending = uri;
    }

    /** Opens the kept link, once. */
    public static void isNeedJump(Activity activity) {
        // The slot is cleared before jumping, so the link opens once even if jump leads back here.
        Uri uri = pending;
        pending = null;
        if (uri != null) {
            jump(uri, activity);
        }
    }

    public static void goLogin(Activity activity) {
        MyApplication.toLogin(activity);
    }

    /**
     * http(s), or skip_code 108 with a url parameter: the web page; a link ending in applogin:
     * login; skip_code 201: the loan confirmation page of the money parameter; 202: the pay
     * password for a repayment of it.
     */
    public static void jump(Uri uri, Activity activity) {
        if (uri == null || activity == null) {
            return;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            openWeb(activity, uri.toString());
            return;
        }
        String link = uri.toString();
        int q = link.indexOf('?');
        if ((q >= 0 ? link.substring(0, q) : link).endsWith("applogin")) {
            goLogin(activity);
            return;
        }
        // Opaque links such as "mailto:a" have no query parameters; getQueryParameter would throw
        // for them, so they are dropped.
        if (!uri.isHierarchical()) {
            return;
        }
        String code = uri.getQueryParameter("skip_code");
        // A 108 link without a url parameter, like any unknown code, opens nothing.
        if ("108".equals(code) && uri.getQueryParameter("url") != null) {
            openWeb(activity, uri.getQueryParameter("url"));
        } else if ("201".equals(code) || "202".equals(code)) {
            // The screens show the money at once; a link without it (a page's bridge) gives "".
            String money = uri.getQueryParameter("money");
            money = money == null ? "" : money;
            if ("201".equals(code)) {
                activity.startActivity(new Intent(activity, ConfirmLoanActivity.class).putExtra("money", money));
                return;
            }
            // Code 202 opens the pay password screen in repay mode, with the money in the bean.
            ConfirmLoanBean bean = new ConfirmLoanBean();
            bean.setMoney(money);
            Intent intent = new Intent(activity, BankInputPwdActivity.class);
            intent.putExtra(BankInputPwdActivity.TAG_OPERATE, BankInputPwdActivity.TAG_OPERATE_REPAY);
            intent.putExtra(BankInputPwdActivity.TAG_OPERATE_BEAN, bean);
            activity.startActivity(intent);
        }
    }

    private static void openWeb(Activity activity, String url) {
        Intent intent = new Intent(activity, LoanWebViewActivity.class);
        intent.putExtra("url", url);
        // An empty title is passed.
        intent.putExtra("title", "");
        activity.startActivity(intent);
    }
}
