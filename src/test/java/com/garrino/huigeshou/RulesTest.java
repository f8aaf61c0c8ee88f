/*
 * Robolectric checks of the shared helpers that the screens depend on. HttpApi answers are caught
 * in Answer objects and polled with waitFor, and each must arrive on the main looper. A refused
 * request has to reach onFailed, except on the path that hands over the whole body. An answer that
 * is still queued must be dropped by HttpClient.cancel, and a refused connection must be reported.
 * Other tests check that a kept scheme link starts its screen only once, how GoPhoneActivityUtil
 * routes each code, and the text and size formatting that screens parse back.
 */
package com.garrino.huigeshou;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpClient;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.certification_center.CertificationCenterActivity;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaBean;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.repository.http.param.loan.ConfirmLoanBean;
import com.garrino.huigeshou.repository.http.param.loan.RepayBean;
import com.garrino.huigeshou.ucenter.bank.password.BankInputPwdActivity;
import com.garrino.huigeshou.ucenter.device.DeviceDetectionActivity;
import com.garrino.huigeshou.ucenter.device.MailPhoneActivity;
import com.garrino.huigeshou.util.ConfigUtil;
import com.garrino.huigeshou.util.GoPhoneActivityUtil;
import com.garrino.huigeshou.util.SchemeTool;
import com.garrino.huigeshou.util.Tools;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: HTTP envelope, kept links, phone-flow routing, text rules. */
public class RulesTest extends AppTestBase {

    /** One HttpApi answer and whether it came on the main thread. */
    private static class Answer implements HttpResultInterface, HttpResultZhuanjiInterface {
        /**
         * Implements both callback interfaces, so one Answer can be passed to any HttpApi method:
         * onSuccess fills data, onFailed fills error, and onMain keeps the thread of whichever ran
         * last.
         */
        String data;
        HttpError error;
        boolean onMain;

        public void onSuccess(String result) {
            data = result;
            // The assertions on onMain need this to be checked inside the callback itself, because
            // that is the only point where the delivering thread is current.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        public void onFailed(HttpError e) {
            error = e;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * A request counts as finished when either callback has fired; waitFor polls this, since
         * HttpApi answers asynchronously.
         */
        boolean done() {
            return data != null || error != null;
        }
    }

    /** The next started activity, its class checked. */
    private Intent started(Class<?> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one start. If nothing was started, the intent is null and getComponent fails the test
        // with an exception.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void httpEnvelope() throws Exception {
        launch();
        Answer tabs = new Answer(), refused = new Answer(), whole = new Answer(), dead = new Answer();
        // These three pass null where the late request below passes app, which is the object later
        // handed to HttpClient.cancel.
        HttpApi.app().getTabbarList(null, new BaseRequestBean(), tabs);
        // Without a login, the expected refusal has code -2. It must come out as onFailed,
        // carrying the envelope's message and its data part ("{}") as the detail message.
        HttpApi.loan().getMyLoanSuccess(null, new BaseRequestBean(), refused);
        // getMobile gets the same refusal but through onSuccess. Its data is the whole envelope,
        // so the code has to be read from the body (checked below).
        HttpApi.card().getMobile(null, new BaseRequestBean(), whole);
        waitFor(() -> tabs.done() && refused.done() && whole.done());
        assertTrue(tabs.onMain && refused.onMain && whole.onMain);
        // For tabs, data is only the envelope's data part, which holds "item". For whole, data
        // keeps "code", which shows the two delivery paths differ.
        assertEquals("回收", JSON.parseObject(tabs.data).getJSONArray("item").getJSONObject(0).getString("title"));
        assertEquals(-2, refused.error.getErrCode());
        assertEquals("请先登录", refused.error.getErrMessage());
        assertEquals("{}", refused.error.getDetailMessage());
        assertEquals(-2, JSON.parseObject(whole.data).getIntValue("code"));

        // an answer already on its way to the main thread when its screen is left is not delivered
        Answer late = new Answer();
        HttpApi.app().getTabbarList(app, new BaseRequestBean(), late);
        // Spins for up to 5 s, in 20 ms sleeps, until the main looper holds queued work, meaning
        // the answer has been posted but not yet run. The cancel then has to remove a delivery
        // that is already waiting, not a request still on the network.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        HttpClient.cancel(app);
        // Running the looper afterwards proves that the posted callback was dropped rather than
        // merely delayed.
        idle(100);
        assertFalse(late.done());

        // Binding to port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so the connection is refused quickly.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        String ip = ConfigUtil.CUR_SERVICE_IP;
        // CUR_SERVICE_IP is static and shared by every request. The finally block restores it, or
        // later tests would also reach the closed port.
        ConfigUtil.CUR_SERVICE_IP = "http://127.0.0.1:" + closed.getLocalPort();
        try {
            HttpApi.loan().doRepay(null, new RepayBean(), dead);
            waitFor(dead::done);
        } finally {
            ConfigUtil.CUR_SERVICE_IP = ip;
        }
        assertTrue(dead.onMain);
        assertNull(dead.data);
        // Only a negative code is required; no particular value is fixed for a connection failure.
        assertTrue(dead.error.getErrCode() < 0);
    }

    @Test
    public void keptLinkJumpsOnce() {
        MailPhoneActivity host = start(MailPhoneActivity.class, new Intent());
        // scheme only keeps the link. Nothing starts until isNeedJump is called with a host
        // activity.
        SchemeTool.scheme(Uri.parse("koudaikj://?skip_code=202&money=300"));
        // skip_code 202 opens BankInputPwdActivity in repay mode, with money 300 carried in a
        // ConfirmLoanBean.
        SchemeTool.isNeedJump(host);
        Intent repay = started(BankInputPwdActivity.class);
        assertEquals(BankInputPwdActivity.TAG_OPERATE_REPAY, repay.getStringExtra(BankInputPwdActivity.TAG_OPERATE));
        assertEquals("300", ((ConfirmLoanBean) repay.getSerializableExtra(BankInputPwdActivity.TAG_OPERATE_BEAN)).getMoney());
        // A second isNeedJump starts nothing, so the kept link is cleared by its first jump.
        SchemeTool.isNeedJump(host);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void goPhoneRouting() {
        launch();
        MailPhoneActivity host = start(MailPhoneActivity.class, new Intent());
        // Codes 2, 3 and 0 open their screens directly: certification centre, MailPhoneActivity
        // and device detection.
        GoPhoneActivityUtil.switchToActivity(host, 2);
        started(CertificationCenterActivity.class);
        GoPhoneActivityUtil.switchToActivity(host, 3);
        started(MailPhoneActivity.class);
        GoPhoneActivityUtil.switchToActivity(host, 0);
        started(DeviceDetectionActivity.class);
        // 1 asks the backend first; without a login its refusal is shown and nothing opens
        GoPhoneActivityUtil.switchToActivity(host, 1);
        assertEquals("请先登录", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void textRules() throws Exception {
        // Exactly eleven digits are accepted; ten digits fail. changeMobile keeps the first three
        // and last four digits, so 13812341234 becomes 138****1234.
        assertTrue(StringUtil.isMobileNO("13812341234"));
        assertFalse(StringUtil.isMobileNO("1381234123"));
        assertEquals("138****1234", StringUtil.changeMobile("13812341234"));
        // compareAppVersion is true when the second version is newer. Parts are compared as
        // numbers, so "1.10" is newer than "1.2" (10 > 2). A null second version gives false
        // instead of an exception.
        assertTrue(StringUtil.compareAppVersion("1.0.0", "9.0.0"));
        assertTrue(StringUtil.compareAppVersion("1.2", "1.10"));
        assertFalse(StringUtil.compareAppVersion("2.0.0", "1.9.9"));
        assertFalse(StringUtil.compareAppVersion("1.0.0", null));
        // A whole number gains two decimals: "1999" becomes "1999.00".
        assertEquals("1999.00", StringUtil.savaPointTwo("1999"));
        // toObject returns null on malformed JSON rather than throwing.
        assertNull(ConvertUtil.toObject("{not json", LiftQuotaBean.class));
        // list_name holds a JSON object, yet getList_name hands it back as text that must still
        // parse as that object.
        LiftQuotaBean quota = ConvertUtil.toObject("{\"list_name\":{\"1\":{\"title\":\"基础认证\"}}}", LiftQuotaBean.class);
        // CertificationFunViewHolder reads list_name back as a JSON object
        assertEquals("基础认证", new org.json.JSONObject(quota.getList_name()).getJSONObject("1").getString("title"));
    }

    @Test
    public void memorySizeForStorageTier() {
        // DeviceDetectionActivity cuts "GB" off and parses the rest as an integer
        assertEquals("64GB", Tools.convert().byte2FitMemorySize(64L << 30));
        // 100 GiB plus 512 MiB is 100.5 GiB, yet the text is "100GB" with no fraction, so the
        // integer parse described above still works. The shifts use binary units (1 << 30 bytes is
        // one GiB).
        assertEquals("100GB", Tools.convert().byte2FitMemorySize((100L << 30) + (512L << 20)));
        // Below 1 GiB a different unit is chosen, so 512 MiB never reads as GB.
        assertFalse(Tools.convert().byte2FitMemorySize(512L << 20).contains("GB"));
    }
}
