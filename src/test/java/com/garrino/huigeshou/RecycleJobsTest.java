/*
 * Robolectric tests of the recycle tab and the phone-selling flow, run against the test backend
 * from the launch screen. loggedIn() launches, registers and switches to the lend tab.
 * placeOrder() chains detection, certification, the trade password and the recycle confirmation,
 * and ends on the order record screen. Condition pickers are driven through pick(), which hands
 * each picker's result back to its host with receiveResult. Quotes and button labels are read from
 * the home screen after refreshedText() goes back and forces a refresh.
 */
package com.garrino.huigeshou;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garrino.huigeshou.certification_center.CertificationCenterActivity;
import com.garrino.huigeshou.certification_center.emergency_contact.AuthEmergencyContactActivity;
import com.garrino.huigeshou.certification_center.person_info.PersonalDetailActivity;
import com.garrino.huigeshou.component.SelectParameterActivity;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaDetailBean;
import com.garrino.huigeshou.more.lend_record.TransactionRecordActivity;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.device.DeviceDetectionActivity;
import com.garrino.huigeshou.ucenter.device.MailPhoneActivity;
import com.garrino.huigeshou.ucenter.device.MyOrderActivity;
import com.garrino.huigeshou.ucenter.device.SelfDetectionActivity;
import com.garrino.huigeshou.ucenter.device.SureRecycleActivity;
import com.garrino.huigeshou.ucenter.init.RegisterPhoneActivity;
import com.garrino.huigeshou.ucenter.password.pay.SetTradePwdActivity;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 回收 tab and the phone flow, driven from the launch screen against the backend. */
public class RecycleJobsTest extends AppTestBase {
    /**
     * These are the eight condition rows in the order conditions() fills them: choice i goes to
     * ROWS[i], and rows beyond the given choices take index 0.
     */
    private static final int[] ROWS = {R.id.rl_wifi, R.id.rl_sim, R.id.rl_microphone, R.id.rl_front_camera, R.id.rl_back_camera, R.id.rl_repair, R.id.rl_charge, R.id.rl_color};

    @Test
    public void homeBlockFilledFromIndex() {
        MainActivity main = launchMain();
        // The home block is filled only when the index arrives, so the wait is for its 1000.00.
        waitFor(() -> text(main, R.id.tv_phone_value_money).equals("1000.00"));
        assertEquals("高价回收", text(main, R.id.tv_text4));
        // The model shown is the host device's Build.MODEL.
        assertEquals(android.os.Build.MODEL, text(main, R.id.tv_phone_type));
        assertEquals(5, ((AdapterView<?>) main.findViewById(R.id.gridview_module)).getAdapter().getCount());
        assertEquals(6, ((AdapterView<?>) main.findViewById(R.id.gridview_hot_phone)).getAdapter().getCount());
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.rec_phone)).getAdapter().getItemCount());
    }

    @Test
    public void sellButtonAndModuleGridRoute() {
        // restored in a new process, before any launch screen: no index, and 自动检测 waits for it
        com.garrino.huigeshou.util.ConfigUtil.CUR_SERVICE_IP = null;
        MainActivity restored = start(MainActivity.class, new android.content.Intent());
        idle(1000);
        restored.findViewById(R.id.tv_automatic_detection).performClick();
        // Without an index, the click starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        MainActivity main = launchMain();
        // Before registration the sell button opens registration; after it, on the lend tab, the
        // button opens detection.
        click(main, R.id.tv_rent_btn);
        next(RegisterPhoneActivity.class);
        register(main);
        click(main, R.id.rb_lend);
        click(main, R.id.tv_rent_btn);
        next(DeviceDetectionActivity.class);
        // The module positions route as follows: 0 to detection, 2 to the borrowing-strategy web
        // page, 3 to the rb_rent_lend tab.
        module(main, 0);
        next(DeviceDetectionActivity.class);
        module(main, 2);
        assertTrue(next(LoanWebViewActivity.class).getIntent().getStringExtra("url").endsWith("/credit-web/borrowing-strategy"));
        module(main, 3);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_rent_lend)).isChecked());
    }

    @Test
    public void modelCheckQuotesBasePriceLessDeductions() {
        MainActivity main = loggedIn();
        ((AdapterView<?>) main.findViewById(R.id.gridview_hot_phone)).performItemClick(null, 0, 0);
        SelfDetectionActivity hot = next(SelfDetectionActivity.class);
        assertEquals("Apple  iPhone X", text(hot, R.id.tv_phone_brand));
        main.findViewById(R.id.tv_automatic_detection).performClick();
        SelfDetectionActivity self = next(SelfDetectionActivity.class);
        click(self, R.id.rl_phone_brand);
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView<?>) picker.findViewById(R.id.province_picker)).setSelection(1);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("HUAWEI  P20", text(self, R.id.tv_phone_brand));
        assertEquals("¥ 1600.00", text(self, R.id.tv_device_money));
        pick(self, R.id.rl_storage_capacity, 5);
        // Wi-Fi takes choice 1, repair takes 2, and every other row takes 0.
        conditions(self, 1, 0, 0, 0, 0, 2);
        click(self, R.id.btn_next);
        // After detection the flow goes to the certification centre; the quote itself is read back
        // on the home screen.
        next(CertificationCenterActivity.class);
        // 1600 at 64GB, +200 for 128GB, -100 Wi-Fi 不正常, -300 屏幕维修
        assertEquals("1400.00", refreshedPrice(main));
    }

    @Test
    public void manualCheckSavesDetection() {
        MainActivity main = loggedIn();
        click(main, R.id.tv_rent_btn);
        DeviceDetectionActivity detection = next(DeviceDetectionActivity.class);
        assertEquals("¥ 1000.00", text(detection, R.id.tv_device_money));
        assertTrue(text(detection, R.id.tv_storage_capacity).matches("\\d+GB")); // this host's storage
        ImageView phone = detection.findViewById(R.id.iv_phone_image);
        // The phone image loads after the screen opens, so the wait is for its drawable.
        waitFor(() -> phone.getDrawable() != null);
        click(detection, R.id.btn_next);
        toastIs("请选择Wi-Fi情况!");
        // re-created while the Wi-Fi picker is open, the screen still takes the pick
        click(detection, R.id.rl_wifi);
        SelectParameterActivity wifi = next(SelectParameterActivity.class);
        // recreate() gives a new instance, and the picker's result is delivered to it by hand to
        // show that it still applies the Wi-Fi pick.
        detection = recreate(detection);
        click(wifi, R.id.tv_confirm);
        shadowOf(detection).receiveResult(wifi.getIntent(), shadowOf(wifi).getResultCode(), shadowOf(wifi).getResultIntent());
        assertEquals("正常", text(detection, R.id.tv_wifi));
        // Wi-Fi takes 0 (正常) and SIM takes 1, and the other rows take 0.
        conditions(detection, 0, 1);
        click(detection, R.id.btn_next);
        next(CertificationCenterActivity.class);
        // an unknown model is quoted from the default 800, less 100 for a faulty SIM
        assertEquals("700.00", refreshedPrice(main));
    }

    @Test
    public void oneTapHotPhone() {
        MainActivity main = loggedIn();
        RecyclerView list = main.findViewById(R.id.rec_phone);
        idle(100);
        // The idle lets the list lay out; its third item is then quoted at 1600.00.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        next(CertificationCenterActivity.class);
        assertEquals("1600.00", refreshedPrice(main));
        // With a phone chosen but no certification, the button reads 去认证.
        assertEquals("去认证", text(main, R.id.tv_rent_btn));
    }

    @Test
    public void confirmRecyclePlacesOrder() throws Exception {
        TransactionRecordActivity record = placeOrder(loggedIn());
        android.widget.ListView list = record.findViewById(R.id.refresh);
        idle(600);
        // The wait goes on until the adapter holds exactly one order plus the footer.
        waitFor(() -> list.getAdapter().getCount() == 2); // the order and the footer
        // Skipping the header count gives the first order row, whose title ends with 回收.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_transaction_title)).getText().toString().endsWith("回收"));
        row.findViewById(R.id.rl_transaction).performClick();
        assertTrue(next(LoanWebViewActivity.class).getIntent().getStringExtra("url").contains("/page/order/R"));
    }

    @Test
    public void myRecycleOrdersEmptyThenPagedByADrag() throws Exception {
        MainActivity main = loggedIn();
        click(main, R.id.rb_account);
        click(main, R.id.tv_my_recycle);
        TransactionRecordActivity record = next(TransactionRecordActivity.class);
        idle(1100);
        waitFor(() -> record.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        // The empty state is checked to sit below the title bar.
        assertBelowTitle(find(record.getWindow().getDecorView(), "暂无记录")); // the back arrow stays usable
        find(record.getWindow().getDecorView(), "退款帮助").performClick();
        assertTrue(next(LoanWebViewActivity.class).getIntent().getStringExtra("url").endsWith("/page/refund-help"));
        // Child 0 of the title view is the back arrow.
        tap(((ViewGroup) record.findViewById(R.id.title)).getChildAt(0)); // the back arrow
        assertTrue(record.isFinishing());
        // eleven orders, placed as the recycle confirmation places them
        certifyAndDetect();
        // These are the same backend calls the confirmation makes. The trade password is set once,
        // then each order generates a phone, sends a captcha and confirms with the last code the
        // server issued to the stored user name.
        post("/api/creditUserSetPaypassword", "password=123456");
        String phone = SharePreferenceUtil.getInstance(app).getData("Uname");
        for (int i = 0; i < 11; i++) {
            post("/credit-app/generateMobile", "manufactor=Apple&model=iPhone%208&storageCapacity=64");
            post("/credit-app/sure_recycle_send_captcha", "");
            post("/credit-app/doConfirmPhone", "captcha=" + server.lastCode(phone) + "&pay_password=123456");
        }
        click(main, R.id.tv_my_recycle);
        TransactionRecordActivity full = next(TransactionRecordActivity.class);
        ListView list = full.findViewById(R.id.refresh);
        idle(1100);
        // Eleven orders load as a first page of ten plus the footer, which makes 11 in the list.
        waitFor(() -> list.getCount() == 11); // a page of ten and the footer
        // a finger lands on a row (which takes the touch) near the bottom and drags up, twice: to
        // the end, then past it
        for (int drag = 0; drag < 2; drag++) {
            // The second-to-last child is the last order row above the footer. The y value is the
            // row's bottom in list coordinates, 10 pixels up.
            View row = list.getChildAt(list.getChildCount() - 2).findViewById(R.id.rl_transaction);
            float x = 20, y = ((View) row.getParent()).getTop() + row.getBottom() - 10;
            long t = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                // Ten moves, 20 ms apart, carry the finger up by (y − 20) / 10 each, ending at y =
                // 20, where the up event lands at 220 ms.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * (y - 20) / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 20, 0));
            idle(1000);
        }
        // The second drag loads the eleventh order, which makes 12 with the footer.
        waitFor(() -> list.getCount() == 12);
    }

    @Test
    public void myPurchasesByStatus() throws Exception {
        MainActivity main = loggedIn();
        placeOrder(main);
        back(main);
        click(main, R.id.rb_account);
        click(main, R.id.tv_my_purchase);
        MyOrderActivity orders = next(MyOrderActivity.class);
        int[] tabs = {R.id.ll_order1, R.id.ll_order2, R.id.ll_order3, R.id.ll_order4};
        for (int i = 0; i < 4; i++) {
            final int type = i + 1; // the order waits for payment: in 全部 and 待付款 only
            click(orders, tabs[i]);
            // Types 1 and 2 hold the single pending order, and types 3 and 4 hold none.
            waitFor(() -> rows(orders, type) == (type < 3 ? 1 : 0));
        }
    }

    private static int rows(MyOrderActivity orders, int type) {
        // The fragment whose "type" argument matches and whose view exists is the one counted. If
        // none matches, -1 is returned, which keeps waitFor polling.
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type && f.getView() != null) {
                return ((AdapterView<?>) f.getView().findViewById(R.id.lv_order)).getAdapter().getCount();
            }
        }
        return -1;
    }

    @Test
    public void mailPhoneAfterOrder() throws Exception {
        MainActivity main = loggedIn();
        placeOrder(main);
        back(main);
        // After an order is placed, the home button reads 寄出手机 and opens the mail-phone screen.
        assertEquals("寄出手机", refreshedText(main));
        click(main, R.id.tv_rent_btn);
        assertNotNull(find(next(MailPhoneActivity.class).getWindow().getDecorView(), "订单已提交"));
    }

    private MainActivity loggedIn() {
        MainActivity main = launchMain();
        register(main);
        click(main, R.id.rb_lend);
        return main;
    }

    private void toastIs(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing after a match keeps the next toastIs from passing on this same text.
        ShadowToast.reset();
    }

    private void module(MainActivity main, int position) {
        // The wait gives the module grid time to fill before the click.
        idle(1100);
        ((AdapterView<?>) main.findViewById(R.id.gridview_module)).performItemClick(null, position, 0);
    }

    private void pick(Activity host, int row, int index) {
        click(host, row);
        SelectParameterActivity p = next(SelectParameterActivity.class);
        ((WheelView<?>) p.findViewById(R.id.number_picker)).setSelection(index);
        click(p, R.id.tv_confirm);
        // The picker's result is handed back to the host by hand, so the host shows the pick.
        shadowOf(host).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    private void conditions(Activity host, int... choice) {
        for (int i = 0; i < ROWS.length; i++) {
            pick(host, ROWS[i], i < choice.length ? choice[i] : 0);
        }
    }

    private String refreshedPrice(MainActivity main) {
        // Going back and refreshing makes the home screen quote the latest detection before the
        // price is read.
        refreshedText(main);
        return text(main, R.id.tv_phone_value_money);
    }

    private String refreshedText(MainActivity main) {
        back(main);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        return text(main, R.id.tv_rent_btn);
    }

    /** Detection, certification, trade password and confirmation: ends on 我的回收. */
    private TransactionRecordActivity placeOrder(MainActivity main) throws Exception {
        click(main, R.id.tv_rent_btn);
        DeviceDetectionActivity detection = next(DeviceDetectionActivity.class);
        // With no choices, every row takes index 0, and the quote stays at the 800 shown below.
        conditions(detection);
        click(detection, R.id.btn_next);
        CertificationCenterActivity centre = next(CertificationCenterActivity.class);
        certify(centre);
        assertEquals("确认回收", refreshedText(main));
        click(main, R.id.tv_rent_btn);
        SureRecycleActivity sure = next(SureRecycleActivity.class);
        assertEquals("800元（回收价）", text(sure, R.id.tv_device_value));
        click(sure, R.id.tv_verification);
        toastIs("验证码已发送");
        // The countdown shows a 5x-second label after 10 s and is back to 重新获取 after 61 s in all.
        idle(10000);
        assertTrue(text(sure, R.id.tv_verification).matches("5\\ds重新获取"));
        idle(51000);
        assertEquals("重新获取", text(sure, R.id.tv_verification));
        TextView agreement = sure.findViewById(R.id.tv_loan_agreement);
        ((android.text.Spanned) agreement.getText()).getSpans(0, 99, android.text.style.ClickableSpan.class)[1].onClick(agreement);
        assertTrue(next(LoanWebViewActivity.class).getIntent().getStringExtra("url").endsWith("/page/service"));
        click(sure, R.id.btn_sure);
        toastIs("请输入验证码!");
        type(sure, R.id.et_verification, server.lastCode(SharePreferenceUtil.getInstance(app).getData("Uname")));
        ((android.widget.CheckBox) sure.findViewById(R.id.ck_agreement)).setChecked(true);
        click(sure, R.id.btn_sure);
        // With no trade password yet, the dialog's tv_sure leads to SetTradePwdActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        SetTradePwdActivity setPwd = next(SetTradePwdActivity.class);
        type(setPwd, R.id.et_pwd, "246810");
        type(setPwd, R.id.et_pwd_confirm, "246810");
        click(setPwd, R.id.tv_confirm);
        toastIs("交易密码设置成功");
        // Back on the confirmation, the second press opens the pay dialog, which shows 720元.
        back(sure);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(sure, R.id.btn_sure);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("720元", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        ((TextView) pay.findViewById(R.id.mPswEditText)).setText("246810");
        return next(TransactionRecordActivity.class);
    }

    /** Items 1 and 3 through their screens, 2 and 5 by their web form's target. */
    private void certify(CertificationCenterActivity centre) throws Exception {
        waitFor(() -> find(centre.findViewById(R.id.ll_quota_content), "个人信息") != null);
        rowOf(centre, "个人信息").performClick();
        PersonalDetailActivity person = next(PersonalDetailActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the page's own answer is in
        shadowOf(app).getNextStartedActivity(); // the camera permission request, left unanswered
        // the user is in the name field (Robolectric reports only a focus it is told)
        shadowOf(person).setCurrentFocus(person.findViewById(R.id.et_card_name));
        type(person, R.id.et_card_name, "张三");
        type(person, R.id.et_card_number, "110101199001011234");
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        click(person, R.id.layout_choose_home_area);
        // Confirming the untouched popup takes the first province, city and area.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        type(person, R.id.et_home_address, "人民路1号");
        click(person, R.id.btn_save);
        toastIs("保存成功");
        back(centre);
        rowOf(centre, "紧急联系人").performClick();
        AuthEmergencyContactActivity contact = next(AuthEmergencyContactActivity.class);
        int[] fields = {R.id.et_name, R.id.et_mobile, R.id.et_relation, R.id.et_name_spare, R.id.et_mobile_spare, R.id.et_relation_spare};
        String[] values = {"李四", "13800000000", "朋友", "王五", "13800000001", "同事"};
        for (int i = 0; i < fields.length; i++) {
            type(contact, fields[i], values[i]);
        }
        click(contact, R.id.tv_save);
        toastIs("保存成功");
        // Web items 2 and 5 are completed by fetching their /done address with the stored session
        // id.
        for (int tag : new int[]{2, 5}) {
            new URL(host() + "/page/cert/" + tag + "/done?sessionid="
                    + SharePreferenceUtil.getInstance(app).getData("sessionid")).openStream().close();
        }
    }

    private View rowOf(Activity a, String title) {
        // After a pause for the list, the climb goes from the title text to the row view tagged
        // with its LiftQuotaDetailBean, which is the one that handles the click.
        idle(1100);
        View v = find(a.findViewById(R.id.ll_quota_content), title);
        while (!(v.getTag() instanceof LiftQuotaDetailBean)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
