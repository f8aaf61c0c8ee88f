/*
 * End-to-end Robolectric scenarios that run the real app against the local backend from
 * AppTestBase. Each test reaches the main screen through launchMain, usually registers a fresh
 * user, and walks tabs, account and settings rows, password and loan screens and web pages. Along
 * the way it asserts texts, toasts, visibility and which activity starts next. Screens are opened
 * by taking the app's own start intents with next, so each step must start exactly the expected
 * activity, in order. The private helpers at the end chain steps: activityPage reaches the loan
 * web page, confirmLoan and pay move on to the confirmation and keypad, js plays the page's
 * JavaScript bridge, and link and read pull URLs and bodies straight from the backend.
 */
package com.garrino.huigeshou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrino.huigeshou.certification_center.CertificationCenterActivity;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.SplashActivity;
import com.garrino.huigeshou.lend.confirm.ApplySuccessActivity;
import com.garrino.huigeshou.lend.confirm.ConfirmLoanActivity;
import com.garrino.huigeshou.more.lend_record.TransactionRecordActivity;
import com.garrino.huigeshou.more.setting.SettingActivity;
import com.garrino.huigeshou.repository.http.param.loan.ConfirmLoanBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.bank.password.BankInputPwdActivity;
import com.garrino.huigeshou.ucenter.device.MyOrderActivity;
import com.garrino.huigeshou.ucenter.device.SureRecycleActivity;
import com.garrino.huigeshou.ucenter.init.LoginActivity;
import com.garrino.huigeshou.ucenter.init.RegisterPhoneActivity;
import com.garrino.huigeshou.ucenter.password.login.RegisterPasswordActivity;
import com.garrino.huigeshou.ucenter.password.pay.ForgetPayPwdActivity;
import com.garrino.huigeshou.ucenter.password.pay.SetTradePwdActivity;
import com.garrino.huigeshou.util.ConfigUtil;
import com.garrino.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.m7.imkfsdk.chat.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs, account, passwords, loan, web page. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The list loads in pages of ten: 10, then 20, then 23 rows, and a further pull adds nothing.
     * The test then checks failure and retry for both the first load and a later page.
     */
    @Test
    public void hotSalePagesErrorRetryChat() {
        MainActivity main = launchMain();
        register(main);
        click(main, R.id.rb_rent_lend);
        View tab = main.getSupportFragmentManager().findFragmentByTag("RentLend").getView();
        PullToRefreshListView list = tab.findViewById(R.id.refresh);
        // rows leaves out footer views, so this counts only loaded items.
        waitFor(() -> rows(list) == 10);
        assertEquals("热卖机型每日更新，欢迎咨询在线客服", ((TextView) tab.findViewById(R.id.tv_notice)).getText().toString());
        tab.findViewById(R.id.iv_close_info).performClick();
        // Closing the notice hides its whole container, not only the close icon.
        assertEquals(View.GONE, tab.findViewById(R.id.public_Notice).getVisibility());
        list.doPullUpLoad();
        waitFor(() -> rows(list) == 20);
        list.doPullUpLoad();
        waitFor(() -> rows(list) == 23);
        list.doPullUpLoad();
        // Nothing should change here, so a fixed idle is used instead of waitFor, and the count
        // must stay at 23.
        idle(1000);
        assertEquals(23, rows(list));
        String ip = ConfigUtil.CUR_SERVICE_IP; // the network drops, the tab is shown again
        // Port 1 on the loopback refuses connections, so every request fails quickly.
        ConfigUtil.CUR_SERVICE_IP = "http://127.0.0.1:1";
        // Leaving and reselecting the tab makes it fetch again, now against the unreachable
        // address.
        click(main, R.id.rb_lend);
        click(main, R.id.rb_rent_lend);
        // The failure shows both a toast and the in-page no-data cover.
        assertEquals("网络出错,请稍候再试", toast());
        assertEquals("无网络信号", ((TextView) tab.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_nodata).getVisibility());
        ConfigUtil.CUR_SERVICE_IP = ip;
        // With the address restored, tapping the cover's image retries and refills the first page.
        tab.findViewById(R.id.iv_emotion).performClick();
        waitFor(() -> rows(list) == 10);
        ConfigUtil.CUR_SERVICE_IP = "http://127.0.0.1:1";
        list.doPullUpLoad(); // fails, and the page counter goes back
        // A failed later page also brings up the no-data cover.
        waitFor(() -> tab.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        ConfigUtil.CUR_SERVICE_IP = ip;
        list.doPullUpLoad(); // the reloaded list pages on from page 2
        // 20 is the 10 reloaded rows plus exactly one more page of 10.
        waitFor(() -> rows(list) == 20);
        // Tapping a row opens ChatActivity.
        list.performItemClick(null, 2, 2);
        next(ChatActivity.class);
    }

    /**
     * Checks the Find tab's web view: back walks page history, close returns home and clears
     * history once home loads, and a login link opens registration.
     */
    @Test
    public void findTabPageBackCloseLogin() throws Exception {
        MainActivity main = launchMain();
        // The Find button becomes visible only after startup, so the test waits for it before
        // clicking.
        waitFor(() -> main.findViewById(R.id.rb_find).getVisibility() == View.VISIBLE);
        click(main, R.id.rb_find);
        View tab = main.getSupportFragmentManager().findFragmentByTag("Find").getView();
        WebView web = tab.findViewById(R.id.web_view);
        // The home page's HTML is fetched directly so its link targets can be read without running
        // the page.
        String home = host() + "/page/find", html = read(home), loan = link(html, "loan");
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Robolectric's WebView keeps no history: the pages are entered as they load.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).pushEntryToHistory(home);
        // Feeding the link to the web view client is how a tap on it reaches the app.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, loan);
        shadowOf(web).pushEntryToHistory(loan);
        idle(100);
        assertEquals(loan, shadowOf(web).getLastLoadedUrl());
        tab.findViewById(R.id.iv_webview_back).performClick();
        // With history present, the back button goes back in the web view instead of leaving the
        // tab.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Close is shown while a page other than home is open and hidden again after returning
        // home.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_webview_close).getVisibility());
        tab.findViewById(R.id.iv_webview_close).performClick();
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).wasClearHistoryCalled()); // not before the home page has loaded
        idle(100);
        assertTrue(shadowOf(web).wasClearHistoryCalled());
        assertEquals(View.GONE, tab.findViewById(R.id.iv_webview_close).getVisibility());
        // Without a logged-in user, following the login link leads to registration.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "login"));
        next(RegisterPhoneActivity.class);
    }

    /**
     * Each of the three account rows and the two record links opens its own screen.
     */
    @Test
    public void accountRowsOpenTheirScreens() {
        MainActivity main = launchMain();
        String phone = register(main);
        LinearLayout rows = accountRows(main);
        assertBelowTitle(main.findViewById(R.id.tv_phone));
        // The header shows the number that was just registered.
        assertEquals(phone, text(main, R.id.tv_phone));
        tap(rows.getChildAt(0));
        next(ChatActivity.class);
        tap(rows.getChildAt(1));
        next(CertificationCenterActivity.class);
        tap(rows.getChildAt(2));
        next(SettingActivity.class);
        click(main, R.id.tv_my_recycle);
        next(TransactionRecordActivity.class);
        click(main, R.id.tv_my_purchase);
        next(MyOrderActivity.class);
    }

    /**
     * Settings shows the version and two page rows. Logout returns the main screen to the lend tab
     * with the user logged out.
     */
    @Test
    public void settingsPagesAndLogout() {
        MainActivity main = launchMain();
        register(main);
        SettingActivity settings = settings(main);
        assertBelowTitle(settings.findViewById(R.id.tv_version));
        assertEquals("当前版本 1.0.0", text(settings, R.id.tv_version)); // the manifest's versionName
        LinearLayout items = settings.findViewById(R.id.ll_items);
        assertEquals(2, items.getChildCount()); // the rows with a page: 帮助中心, 关于我们
        tap(items.getChildAt(0));
        assertEquals("帮助中心", text(next(LoanWebViewActivity.class), R.id.title_text));
        click(settings, R.id.tv_logout);
        // Logout does not finish the screen at once, so the test waits for it.
        waitFor(settings::isFinishing);
        assertFalse(MyApplication.getConfig().getLoginStatus());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_lend)).isChecked());
        click(main, R.id.rb_account);
        // Once logged out, the account tab asks for a phone number again.
        next(RegisterPhoneActivity.class);
    }

    /**
     * Registration checks run in order: phone format, READ_SMS permission, then code. After
     * logout, the same number leads to password login, which has its own wrong-password check.
     */
    @Test
    public void registerFormThenPasswordLogin() {
        MainActivity main = launchMain();
        click(main, R.id.rb_account);
        RegisterPhoneActivity first = next(RegisterPhoneActivity.class);
        String phone = newPhone();
        // With only ten digits, the next button is disabled.
        type(first, R.id.et_phone_number, phone.substring(1));
        assertFalse(first.findViewById(R.id.tv_next).isEnabled());
        // Eleven digits that do not start with 1 are refused by the format check.
        type(first, R.id.et_phone_number, "2" + phone.substring(1));
        // Granting the permission here ensures the toast can only come from the format check. It
        // is then withdrawn to test the request path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        assertEquals("手机号码输入不正确", says(first, R.id.tv_next));
        shadowOf(app).denyPermissions(Manifest.permission.READ_SMS);
        type(first, R.id.et_phone_number, phone);
        click(first, R.id.tv_next);
        idle(100);
        Intent asked = shadowOf(app).getNextStartedActivity();
        // The permission request appears as a started activity whose extra names READ_SMS first.
        assertEquals(Manifest.permission.READ_SMS, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        ShadowToast.reset();
        // The library's fragment is found by a tag built from request code 36, and answering it
        // directly plays a user's denial.
        first.getFragmentManager().findFragmentByTag("permissions4m-36")
                .onRequestPermissionsResult(36, new String[]{Manifest.permission.READ_SMS}, new int[]{PackageManager.PERMISSION_DENIED});
        // Denial shows a toast and stays on the screen. After granting, the same tap continues to
        // the code screen.
        assertEquals("请授予所需权限!", toast());
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        click(first, R.id.tv_next);
        RegisterPasswordActivity second = next(RegisterPasswordActivity.class);
        assertBelowTitle(second.findViewById(R.id.tv_phone));
        String code = server.lastCode(phone);
        // Picks a code that is sure to differ from the real one: 000000 unless the real code is
        // 000000, in which case 111111.
        type(second, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(second, R.id.et_password, "abc123");
        assertEquals("验证码错误", says(second, R.id.tv_register));
        type(second, R.id.et_code, code);
        click(second, R.id.tv_register);
        waitFor(() -> MyApplication.getConfig().getLoginStatus());
        // Takes the screen the app opened after registering, so later next calls see only newer
        // starts.
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
        back(main);
        // settings taps the account tab first, which now shows the logged-in rows.
        click(settings(main), R.id.tv_logout);
        waitFor(() -> !MyApplication.getConfig().getLoginStatus());
        click(main, R.id.rb_account);
        RegisterPhoneActivity again = next(RegisterPhoneActivity.class);
        type(again, R.id.et_phone_number, phone);
        click(again, R.id.tv_next); // server code 1000: already registered
        LoginActivity login = next(LoginActivity.class);
        assertBelowTitle(login.findViewById(R.id.tv_phone));
        assertEquals(phone, text(login, R.id.tv_phone));
        // A password one character off must be refused and leave the user logged out.
        type(login, R.id.et_password, "abc124");
        assertEquals("登录密码错误", says(login, R.id.tv_login));
        assertFalse(MyApplication.getConfig().getLoginStatus());
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        waitFor(() -> MyApplication.getConfig().getLoginStatus());
    }

    /**
     * The first recycle confirmation asks for a trade password. The test sets it with a mismatch
     * check, then uses it again after a forgotten-password reset by SMS code.
     */
    @Test
    public void tradePasswordSetAndReset() throws Exception {
        MainActivity main = launchMain();
        String phone = register(main);
        // Writes the certification and detection records to the backend for the lend tab's refresh
        // to read.
        certifyAndDetect();
        ((SmartRefreshLayout) main.getSupportFragmentManager().findFragmentByTag("Lend").getView()
                .findViewById(R.id.refresh_layout)).autoRefresh();
        // The refresh answers on another thread, so the flag it sets is polled.
        waitFor(() -> MyApplication.record_amount_button == 1);
        click(main, R.id.tv_rent_btn);
        SureRecycleActivity sure = next(SureRecycleActivity.class);
        confirm(sure, phone);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // CancleSaveDialgog
        SetTradePwdActivity set = next(SetTradePwdActivity.class);
        assertBelowTitle(set.findViewById(R.id.et_pwd));
        type(set, R.id.et_pwd, "123456");
        // The confirmation differs from the password by one digit.
        type(set, R.id.et_pwd_confirm, "123457");
        assertEquals("两次输入的密码不一致", says(set, R.id.tv_confirm));
        type(set, R.id.et_pwd_confirm, "123456");
        click(set, R.id.tv_confirm);
        waitFor(set::isFinishing);
        back(sure);
        // Returning makes the screen reload its status behind a dialog, and the next tap waits for
        // that dialog to close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the status refresh on return
        click(sure, R.id.btn_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forget_pwd).performClick(); // PayPasswordDialgog
        ForgetPayPwdActivity forget = next(ForgetPayPwdActivity.class);
        assertBelowTitle(forget.findViewById(R.id.tv_phone));
        // This tap requests a fresh code, so server.lastCode, read next, returns the new one.
        assertEquals("验证码已发送", says(forget, R.id.tv_get_code));
        type(forget, R.id.et_code, server.lastCode(phone));
        type(forget, R.id.et_pwd, "654321");
        click(forget, R.id.tv_confirm);
        waitFor(forget::isFinishing);
        back(sure);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(sure, R.id.btn_sure); // the captcha typed before the reset is still good
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mPswEditText)).setText("654321");
        next(TransactionRecordActivity.class);
    }

    /**
     * A loan is paid with the trade password: a wrong one is refused, and the right one leads to
     * the success page with its amounts, ad and detail page. The repayment is then paid the same
     * way.
     */
    @Test
    public void loanPayPasswordSuccessPageAndRepay() throws Exception {
        LoanWebViewActivity page = activityPage();
        // Each attempt opens a fresh confirmation and keypad from the same web page.
        BankInputPwdActivity lend = pay(confirmLoan(page));
        assertEquals("1000", ((TextView) lend.findViewById(R.id.tv_money)).getText().toString());
        keys(lend, "111111");
        assertEquals("交易密码错误", toast()); // MainActivity shows the refusal once the pay screen closes
        keys(pay(confirmLoan(page)), "123456");
        ApplySuccessActivity done = next(ApplySuccessActivity.class);
        // The amounts fill in after a request, so the first is waited for and the others are read
        // after it.
        waitFor(() -> text(done, R.id.loan_money).equals("￥1000.00"));
        assertEquals("￥20.00", text(done, R.id.synthesize_money));
        assertEquals("7天", text(done, R.id.loan_limit_days));
        // The ad popup counts as ready once its image view exists.
        waitFor(() -> shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.iv_ad) != null);
        PopupWindow ad = shadowOf(app).getLatestPopupWindow(); // AdPopUpWindow
        tap(ad.getContentView());
        // Tapping the ad opens the activity page and closes the popup.
        assertEquals(host() + "/page/activity", next(LoanWebViewActivity.class).getIntent().getStringExtra("url"));
        assertFalse(ad.isShowing());
        click(done, R.id.btn_detail);
        LoanWebViewActivity detail = next(LoanWebViewActivity.class);
        String url = detail.getIntent().getStringExtra("url");
        js(detail, "{\"skip_code\":\"202\"}"); // the detail page asks for the repayment
        keys(next(BankInputPwdActivity.class), "111111");
        assertEquals("交易密码错误", toast());
        js(detail, "{\"skip_code\":\"202\"}");
        BankInputPwdActivity repay = next(BankInputPwdActivity.class);
        keys(repay, "123456");
        waitFor(repay::isFinishing);
        // The backend's detail page, fetched again, now reports the loan as 已还款.
        assertTrue(read(url).contains("已还款"));
        click(done, R.id.btn_go_home);
        // Going home finishes the success page at once.
        assertTrue(done.isFinishing());
    }

    /**
     * Follows the splash ad into the web container: the title comes from the page, the bridge
     * opens share, another web page and login, and back leads to MainActivity.
     */
    @Test
    public void webContainerBridgeShareAndJumpToHome() throws Exception {
        launchMain();
        // A second launch follows only once the first has written the splash image.
        waitFor(() -> new File(MyApplication.app.imgPath, "splash.9.png").exists());
        SplashActivity splash = launch();
        idle(2000);
        click(splash, R.id.splash_img);
        LoanWebViewActivity web = next(LoanWebViewActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(host() + "/img/splash_ad.png", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "活动");
        assertEquals("活动", text(web, R.id.title_text));
        js(web, "{\"type\":\"share\"}");
        Dialog share = ShadowDialog.getLatestDialog();
        // The dialog's content is one ListView, the first child of its content frame.
        ListView list = (ListView) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("QQ空间", ((TextView) row.findViewById(R.id.tv_webshare)).getText().toString());
        row.performClick();
        assertFalse(share.isShowing());
        // The share is checked through the ShareAction log line, which carries platform, title and
        // URL.
        assertEquals("share to QZONE: 活动 " + host() + "/img/splash_ad.png", ShadowLog.getLogsForTag("ShareAction").get(0).msg);
        js(web, "{\"skip_code\":\"108\",\"url\":\"" + host() + "/page/help\"}");
        assertEquals(host() + "/page/help", next(LoanWebViewActivity.class).getIntent().getStringExtra("url"));
        js(web, "{\"url\":\"koudaikj://app.launch/login/applogin\"}");
        next(RegisterPhoneActivity.class);
        web.onBackPressed();
        assertTrue(web.isFinishing());
        // Leaving the container starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * getCount includes footer views, so they are subtracted to count only items.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /**
     * Clears earlier toasts first, so the returned text is the one this tap caused.
     */
    private String says(Activity activity, int id) {
        ShadowToast.reset();
        click(activity, id);
        return toast();
    }

    private LinearLayout accountRows(MainActivity main) {
        click(main, R.id.rb_account);
        LinearLayout rows = main.findViewById(R.id.ll_more_items);
        // The rows arrive after the tab's data loads, hence the wait.
        waitFor(() -> rows.getChildCount() == 3); // 在线客服, 完善资料, 设置
        return rows;
    }

    private SettingActivity settings(MainActivity main) {
        // Index 2 is the settings row.
        tap(accountRows(main).getChildAt(2));
        return next(SettingActivity.class);
    }

    /**
     * The sure screen's code flow: request the code, type the code from the backend, tick the
     * agreement, then submit.
     */
    private void confirm(SureRecycleActivity sure, String phone) {
        assertEquals("验证码已发送", says(sure, R.id.tv_verification));
        type(sure, R.id.et_verification, server.lastCode(phone));
        ((android.widget.CheckBox) sure.findViewById(R.id.ck_agreement)).setChecked(true);
        click(sure, R.id.btn_sure);
    }

    private void keys(BankInputPwdActivity activity, String digits) {
        ShadowToast.reset();
        View pad = activity.findViewById(R.id.llCustomerKb);
        // Each digit key is found by the tag key_ followed by the digit.
        for (char c : digits.toCharArray()) pad.findViewWithTag("key_" + c).performClick();
    }

    /** The page calls window.nativeMethod.returnNativeMethod(json) (Robolectric runs no JavaScript). */
    private void js(LoanWebViewActivity activity, String json) {
        WebView view = activity.findViewById(R.id.web_view);
        ((LoanWebViewActivity.JsInterface) shadowOf(view).getJavascriptInterface(LoanWebViewActivity.JS_NAME)).returnNativeMethod(json);
        // Lets the work the bridge posts to the main thread run.
        idle(100);
    }

    /**
     * The coupon picked on the confirmation is spent by the loan and is missing from the next
     * confirmation.
     */
    @Test
    public void couponChosenOnTheLoanConfirmationIsUsedOnce() throws Exception {
        LoanWebViewActivity page = activityPage();
        ConfirmLoanActivity confirm = confirmLoan(page);
        ListView list = confirm.findViewById(R.id.lv_coupon);
        assertEquals("1000", text(confirm, R.id.tv_money));
        // There are three coupons, and the first is preselected.
        assertEquals(3, list.getCount());
        View second = list.getChildAt(1);
        assertEquals("免息", ((TextView) second.findViewById(R.id.tv_amount)).getText().toString());
        // A 免息 coupon shows no amount, so the currency sign is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_money_fuhao).getVisibility());
        assertTrue(list.getChildAt(0).findViewById(R.id.rb_voucher_select).isSelected());
        tap(second);
        // The new selection is read after 600 ms of fake time.
        idle(600);
        assertFalse(list.getChildAt(0).findViewById(R.id.rb_voucher_select).isSelected());
        assertTrue(list.getChildAt(1).findViewById(R.id.rb_voucher_select).isSelected());
        String used = ((ConfirmLoanBean.CouponListBean) list.getAdapter().getItem(1)).getCoupon_id();
        keys(pay(confirm), "123456");
        next(ApplySuccessActivity.class);
        ListView next = confirmLoan(page).findViewById(R.id.lv_coupon);
        // The next confirmation has one coupon fewer, and none of them has the spent id.
        assertEquals(2, next.getCount());
        for (int i = 0; i < 2; i++) {
            assertNotEquals(used, ((ConfirmLoanBean.CouponListBean) next.getAdapter().getItem(i)).getCoupon_id());
        }
    }

    /** A user with a trade password taps the activity popup's 查看更多: the activity page. */
    private LoanWebViewActivity activityPage() throws Exception {
        MainActivity main = launchMain();
        register(main);
        // Sets the trade password straight on the backend under the user's session, skipping the
        // screens.
        post("/api/creditUserSetPaypassword", "password=123456"); // what the trade-password screen sets
        // The latest popup is the one shown over the main screen after registering.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_action_more));
        return next(LoanWebViewActivity.class);
    }

    /** The page's koudaikj 201 link: the loan confirmation page with the user's coupons loaded. */
    private ConfirmLoanActivity confirmLoan(LoanWebViewActivity page) throws Exception {
        WebView view = page.findViewById(R.id.web_view);
        // Reads the page's HTML from the backend, takes its lend link and hands it to the web view
        // client as a tap would.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link(read(page.getIntent().getStringExtra("url")), "lend"));
        ConfirmLoanActivity confirm = next(ConfirmLoanActivity.class);
        // A dialog covers the coupon request; once it closes, a short idle lets the list bind.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle(100);
        return confirm;
    }

    private BankInputPwdActivity pay(ConfirmLoanActivity confirm) {
        click(confirm, R.id.tv_confirm);
        return next(BankInputPwdActivity.class);
    }

    private static String link(String html, String id) {
        // Skips the 12 fixed characters of id=' and ' href=' plus the id. For id loan the matched
        // text is 16 characters long, so at lands on the URL's first character. The link ends at
        // the next single quote, so the anchor must appear in exactly this quoting.
        int at = html.indexOf("id='" + id + "' href='") + id.length() + 12;
        return html.substring(at, html.indexOf('\'', at));
    }

    private static String read(String url) throws Exception {
        // Opens a plain GET with no session header.
        return read(new URL(url).openConnection());
    }

    private static String read(URLConnection c) throws Exception {
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the whole body
            // as one token.
            return s.useDelimiter("\\A").next();
        }
    }

}
