/*
 * Robolectric tests that drive the certification centre as a user would. Each test calls centre(),
 * which launches the main screen, registers and opens the centre from the account tab. The private
 * helpers then open item screens, pickers and popups by tapping views found by their text or id.
 * Progress and status are read back from the resource id of the centre's progress image and from
 * each item row's tv_status. The main field is set by centre() and is later used to return to the
 * main screen's tabs, so centre() must run first in every test. Web items have no running page
 * here, so submitPage posts their form straight to the address the item carries.
 */
package com.garrino.huigeshou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrino.huigeshou.certification_center.CertificationCenterActivity;
import com.garrino.huigeshou.certification_center.emergency_contact.AuthEmergencyContactActivity;
import com.garrino.huigeshou.certification_center.person_info.PersonalDetailActivity;
import com.garrino.huigeshou.component.PickerActivity;
import com.garrino.huigeshou.component.TakePhotoActivity;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.device.SelfDetectionActivity;
import com.garrino.huigeshou.ucenter.device.SureRecycleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The certification centre, its items and the pickers and photo sheet they use. */
public class CertificationJobsTest extends AppTestBase {
    /**
     * Set by centre() for each test; openCentre() and the lend-tab checks read it, so they rely on
     * centre() having run before them.
     */
    private MainActivity main;

    @Test
    public void centreListsItemsAndSubmits() throws Exception {
        // A fresh user starts at step0 with every item 未完善, and the quota button stays disabled
        // until all four items are complete.
        CertificationCenterActivity c = centre();
        assertEquals("认证进度", text(c, R.id.tv_quota_title));
        assertEquals(R.drawable.step0, progress(c));
        assertEquals("未完善", status(c, "个人信息"));
        assertFalse(c.findViewById(R.id.rl_quota_button).isEnabled());
        // Only the required fields are filled: name, number, the default area and the address.
        PersonalDetailActivity p = person(c);
        type(p, R.id.et_card_name, "张三");
        type(p, R.id.et_card_number, "110101199001011234");
        // Confirming without turning any wheel takes index 0 on all three, which gives 北京市  北京市
        // 东城区, as the form test asserts.
        tap(areaPicker(p).findViewById(R.id.tv_confirm));
        type(p, R.id.et_home_address, "人民路1号");
        click(p, R.id.btn_save);
        // The screen finishes only after a successful save; back(c) then lets the centre reload
        // and move its image to step1.
        waitFor(p::isFinishing);
        back(c);
        waitFor(() -> progress(c) == R.drawable.step1);
        AuthEmergencyContactActivity a = contact(c);
        // All six fields are needed, because five are refused (see emergencyContact).
        fillContact(a, 6);
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        // 工作信息 and 手机运营商 are web items, so they are completed by posting their forms.
        submitPage(c, "工作信息");
        submitPage(c, "手机运营商");
        back(c);
        // Once the fourth item is done, the button enables itself after the reload and the image
        // reaches step5.
        waitFor(() -> c.findViewById(R.id.rl_quota_button).isEnabled());
        assertEquals(R.drawable.step5, progress(c));
        // Completing every item raises a dialog, and 知道了 acknowledges it.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        Thread.sleep(500); // the acknowledgement reaches the backend
        back(c); // the list reloads: the box, once acknowledged, does not come back
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(c, R.id.rl_quota_button);
        // no phone checked yet: code 100 switches to the Lend tab
        waitFor(c::isFinishing);
        idle(500);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_lend)).isChecked());
        // The wait gives the phone list time to lay out, so the view holder at adapter position 2
        // exists; tapping it records a checked phone.
        idle(1100);
        ((RecyclerView) main.findViewById(R.id.rec_phone)).findViewHolderForAdapterPosition(2).itemView.performClick();
        next(SureRecycleActivity.class);
        // with a checked phone, code 0 goes on to the recycle confirmation
        click(openCentre(), R.id.rl_quota_button);
        next(SureRecycleActivity.class);
    }

    @Test
    public void webItemsOpenTheirPage() throws Exception {
        CertificationCenterActivity c = centre();
        String url = submitPage(c, "工作信息");
        // The item number is in the path, and submitPage posted to this address with /done put
        // before the query.
        assertTrue(url, url.contains("/page/cert/2?"));
        PullToRefreshScrollView pull = c.findViewById(R.id.ptr_loan_sv);
        // A pull-to-refresh reloads the list: only the submitted item becomes 已完善, and the other
        // web item stays 未完善.
        pull.setRefreshing();
        waitFor(() -> !pull.isRefreshing() && status(c, "工作信息").equals("已完善"));
        assertEquals("未完善", status(c, "手机运营商"));
    }

    @Test
    public void personalInformation() {
        CertificationCenterActivity c = centre();
        PersonalDetailActivity p = person(c);
        type(p, R.id.et_card_name, "张三");
        // A touch-down on the number field brings up the custom keypad llCustomerKb, so digits are
        // entered by its keys rather than by typing.
        p.findViewById(R.id.et_card_number).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        View keypad = p.findViewById(R.id.llCustomerKb);
        // Each key carries the tag key_ followed by its character. Nineteen taps are followed by
        // one delete, so "110101199001011234X" becomes the 18-digit "110101199001011234".
        for (char key : "110101199001011234X".toCharArray()) {
            keypad.findViewWithTag("key_" + key).performClick();
        }
        keypad.findViewWithTag("key_delete").performClick();
        assertEquals("110101199001011234", text(p, R.id.et_card_number));
        // Indexes 2, 2 and 1 on these three lists are read back later as 一年以上, 本科 and 已婚.
        pick(p, R.id.layout_choose_live_time, 2);
        pick(p, R.id.layout_choose_degree, 2);
        pick(p, R.id.layout_choose_marriage, 1);
        View area = areaPicker(p);
        turn(area, R.id.province_picker, 18); // all 34 provinces: 广东省 is the 19th
        // City index 2 and area index 2 under the 19th province are read back as 深圳市 and 南山区.
        turn(area, R.id.city_picker, 2);
        turn(area, R.id.area_picker, 2);
        tap(area.findViewById(R.id.tv_confirm));
        type(p, R.id.et_home_address, "科技园1号");
        click(p, R.id.btn_save);
        assertEquals("保存成功", toast());
        assertTrue(p.isFinishing());
        back(c);
        PersonalDetailActivity again = person(c);
        // On reopening, the saved record loads and the number field is disabled; the wait lets
        // that load arrive before the fields are checked.
        waitFor(() -> !again.findViewById(R.id.et_card_number).isEnabled());
        int[] shown = {R.id.et_card_name, R.id.et_card_number, R.id.tv_home_area, R.id.et_home_address, R.id.tv_live_time, R.id.tv_degree, R.id.tv_marriage};
        String[] saved = {"张三", "110101199001011234", "广东省  深圳市  南山区", "科技园1号", "一年以上", "本科", "已婚"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(saved[i], text(again, shown[i]));
        }
        // The picker opens with the current choice as its "pos" extra (2, that is 本科). Choosing
        // index 0 then shows 博士.
        assertEquals(2, pick(again, R.id.layout_choose_degree, 0).getIntent().getIntExtra("pos", -1));
        assertEquals("博士", text(again, R.id.tv_degree));
        // the face and ID-card scans stop at the vendor's licence check
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int scan : new int[]{R.id.iv_face_img, R.id.iv_idcard_img1}) {
            // The toasts are cleared before each tap, so toast() reads that scan's message only.
            ShadowToast.reset();
            click(again, scan);
            assertEquals("联网授权失败，请检查网络！", toast());
        }
    }

    @Test
    public void personalFormRefusesBlanksAndAsksBeforeLeaving() {
        PersonalDetailActivity p = person(centre());
        type(p, R.id.et_card_name, "李四");
        assertEquals("请输入身份证号", save(p));
        type(p, R.id.et_card_number, "110101199001011234");
        assertEquals("请选择现居地址", save(p));
        tap(areaPicker(p).findViewById(R.id.tv_confirm));
        assertEquals("北京市  北京市  东城区", text(p, R.id.tv_home_area));
        assertEquals("请输入详细地址", save(p));
        // The first back press raises the save prompt; its 保存 runs the same checks, so the screen
        // stays open on the address message.
        p.onBackPressed();
        ShadowToast.reset();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        assertEquals("请输入详细地址", toast());
        assertFalse(p.isFinishing());
        // The second back press asks again, and 取消 leaves without saving.
        p.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(find(ask.getWindow().getDecorView(), "是否要保存修改？") != null);
        tapText(ask.getWindow().getDecorView(), "取消");
        assertTrue(p.isFinishing());
    }

    @Test
    public void emergencyContact() {
        CertificationCenterActivity c = centre();
        AuthEmergencyContactActivity a = contact(c);
        assertBelowTitle(a.findViewById(R.id.et_name));
        // The tip shows while no contact is saved and is gone once one is, as checked at the end.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tip).getVisibility());
        // Five fields leave the spare relation empty, which is refused with 请填写完整的联系人信息.
        fillContact(a, 5);
        click(a, R.id.tv_save);
        assertEquals("请填写完整的联系人信息", toast());
        fillContact(a, 6);
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        back(c);
        waitFor(() -> status(c, "紧急联系人").equals("已完善"));
        assertEquals(View.GONE, contact(c).findViewById(R.id.tv_tip).getVisibility());
    }

    /** A late city or model, then a first-wheel item with fewer; confirm must use index 0. */
    @Test
    public void wheelPickersFollowTheFirstWheel() {
        PersonalDetailActivity p = person(centre());
        View area = areaPicker(p);
        // Trace: province 2, city 4 and area 2 are chosen, then province 0, which has fewer
        // cities. Confirm must then give index 0 on the lower wheels, that is 北京市  北京市  东城区,
        // rather than the stale city 4.
        turn(area, R.id.province_picker, 2);
        turn(area, R.id.city_picker, 4);
        turn(area, R.id.area_picker, 2);
        turn(area, R.id.province_picker, 0);
        tap(area.findViewById(R.id.tv_confirm));
        assertEquals("北京市  北京市  东城区", text(p, R.id.tv_home_area));
        // The phone-brand picker on the self-check screen follows the same rule: model 2 is
        // chosen, then brand 1, and confirm gives HUAWEI  P20, brand 1's first model.
        main.findViewById(R.id.tv_automatic_detection).performClick();
        SelfDetectionActivity self = next(SelfDetectionActivity.class);
        // The wait covers the screen's loading dialog, so the brand row responds.
        loaded();
        click(self, R.id.rl_phone_brand);
        View phone = shadowOf(app).getLatestPopupWindow().getContentView();
        turn(phone, R.id.city_picker, 2);
        turn(phone, R.id.province_picker, 1);
        tap(phone.findViewById(R.id.tv_confirm));
        assertEquals("HUAWEI  P20", text(self, R.id.tv_phone_brand));
    }

    /** No screen of this build starts the photo sheet; it is opened for a result as a caller would. */
    @Test
    public void takeOrPickPhoto() throws Exception {
        // Mounted external storage and a media provider under MediaStore.AUTHORITY are what the
        // camera path needs to create and scan its target file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Each handles() call gives the package manager an app for the intent, so the sheet finds
        // a camera and a document picker.
        handles(new Intent("android.media.action.IMAGE_CAPTURE"));
        handles(new Intent().setType("image/*").addCategory(Intent.CATEGORY_OPENABLE));
        TakePhotoActivity camera = start(TakePhotoActivity.class, new Intent());
        tapText(camera.getWindow().getDecorView(), "拍照");
        // The capture intent's EXTRA_OUTPUT is a file uri; writing a JPEG there plays the part of
        // the camera before RESULT_OK is delivered.
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(out.getPath()));
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        assertFalse(camera.isFinishing()); // the photo is still being written
        waitFor(camera::isFinishing);
        // A successful pick finishes with the sheet's own RESULT_CODE, and the photo uri string is
        // under PHOTO_TAG.
        assertEquals(TakePhotoActivity.RESULT_CODE, shadowOf(camera).getResultCode());
        assertEquals(out.toString(), shadowOf(camera).getResultIntent().getStringExtra(TakePhotoActivity.PHOTO_TAG));

        TakePhotoActivity album = start(TakePhotoActivity.class, new Intent());
        tapText(album.getWindow().getDecorView(), "从相册选择");
        Intent choose = shadowOf(album).getNextStartedActivityForResult().intent;
        File chosen = new File(app.getCacheDir(), "chosen.jpg");
        picture(chosen);
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // registerInputStream makes the content resolver serve the chosen file's bytes for this
        // document uri. The sheet returns a file copy, which must be non-empty.
        shadowOf(app.getContentResolver()).registerInputStream(document, new FileInputStream(chosen));
        shadowOf(album).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(document));
        String copy = shadowOf(album).getResultIntent().getStringExtra(TakePhotoActivity.PHOTO_TAG);
        assertTrue(copy, new File(Uri.parse(copy).getPath()).length() > 0);

        TakePhotoActivity cancel = start(TakePhotoActivity.class, new Intent());
        tapText(cancel.getWindow().getDecorView(), "取消");
        // 取消 finishes at once with RESULT_CANCELED.
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    // ---------------------------------------------------------------- the user's steps

    private CertificationCenterActivity centre() {
        // Keeps the launched main screen in the field and registers before the centre is opened.
        main = launchMain();
        register(main);
        return openCentre();
    }

    /** 我的 tab, row 完善资料. */
    private CertificationCenterActivity openCentre() {
        click(main, R.id.rb_account);
        // The account list fills in later, so the wait comes before the row can be tapped; the
        // centre's item list is waited for in the same way.
        waitFor(() -> find(main.findViewById(R.id.ll_more_items), "完善资料") != null);
        tapText(main.findViewById(R.id.ll_more_items), "完善资料");
        CertificationCenterActivity c = next(CertificationCenterActivity.class);
        waitFor(() -> find(c.findViewById(R.id.ll_quota_content), "个人信息") != null);
        return c;
    }

    private PersonalDetailActivity person(CertificationCenterActivity c) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA); // else the screen asks for it on opening
        tapText(c.findViewById(R.id.ll_quota_content), "个人信息");
        PersonalDetailActivity p = next(PersonalDetailActivity.class);
        // The wait covers the loading dialog, so the saved data, if any, is in before fields are
        // typed.
        loaded();
        // a device gives an SDK 23 app's window its first focus; Robolectric's getCurrentFocus() needs it set
        View field = p.findViewById(R.id.et_home_address);
        field.requestFocus();
        shadowOf(p).setCurrentFocus(field);
        return p;
    }

    private AuthEmergencyContactActivity contact(CertificationCenterActivity c) {
        tapText(c.findViewById(R.id.ll_quota_content), "紧急联系人");
        return next(AuthEmergencyContactActivity.class);
    }

    private void fillContact(AuthEmergencyContactActivity a, int fields) {
        // The first three fields are the main contact and the last three the spare, so
        // fillContact(a, 5) leaves only the spare relation blank.
        int[] ids = {R.id.et_name, R.id.et_mobile, R.id.et_relation, R.id.et_name_spare, R.id.et_mobile_spare, R.id.et_relation_spare};
        String[] values = {"李四", "13800000000", "朋友", "王五", "13900000000", "同事"};
        for (int i = 0; i < fields; i++) {
            type(a, ids[i], values[i]);
        }
    }

    /** Opens a web item and sends its page's form (WebView runs no page here); returns the page url. */
    private String submitPage(CertificationCenterActivity c, String title) throws Exception {
        tapText(c.findViewById(R.id.ll_quota_content), title);
        LoanWebViewActivity web = next(LoanWebViewActivity.class);
        assertEquals(title, web.getIntent().getStringExtra("title"));
        String url = web.getIntent().getStringExtra("url");
        // The form target is the page address with /done put in front of each "?". It is sent
        // info=ok as a POST, and anything but 200 fails the test.
        HttpURLConnection form = (HttpURLConnection) new URL(url.replace("?", "/done?")).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write("info=ok".getBytes("UTF-8"));
        assertEquals(200, form.getResponseCode());
        // The web screen is closed by hand, so the centre is on top again for the next step.
        web.finish();
        return url;
    }

    private String save(PersonalDetailActivity p) {
        // Clearing first means the returned text comes from this save, or is null if it raised no
        // toast.
        ShadowToast.reset();
        click(p, R.id.btn_save);
        return toast();
    }

    /**
     * Clicking row index + 2 allows for the wheel's two leading blank rows. The picker is
     * returned, so callers can read the intent it was opened with.
     */
    private PickerActivity pick(PersonalDetailActivity p, int row, int index) {
        click(p, row);
        PickerActivity picker = next(PickerActivity.class);
        ((WheelView<?>) picker.findViewById(R.id.number_picker)).performItemClick(null, index + 2, 0);
        click(picker, R.id.tv_confirm);
        return picker;
    }

    private View areaPicker(PersonalDetailActivity p) {
        // The location permission is granted first, so the area popup opens without a request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(p, R.id.layout_choose_home_area);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** A tap on row index of a five-row wheel (two blank rows come first). */
    private static void turn(View picker, int wheel, int index) {
        ((WheelView<?>) picker.findViewById(wheel)).performItemClick(null, index + 2, 0);
    }

    private int progress(CertificationCenterActivity c) {
        // getCreatedFromResId gives the drawable's resource id, which the tests compare with
        // R.drawable.step0 to step5.
        return shadowOf(((ImageView) c.findViewById(R.id.iv_quota_progress)).getDrawable()).getCreatedFromResId();
    }

    private String status(CertificationCenterActivity c, String title) {
        // The lookup climbs from the title text to its clickable row, then reads that row's
        // tv_status.
        return ((TextView) clickable(find(c.findViewById(R.id.ll_quota_content), title)).findViewById(R.id.tv_status)).getText().toString();
    }

    private void loaded() {
        // Passes once the latest dialog, the screen's loading box, is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A camera and a gallery app on the device. */
    private void handles(Intent intent) {
        // A bare ResolveInfo with a package and class name is enough for the package manager to
        // resolve the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "media";
        info.activityInfo.name = "media.Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static void picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 ARGB bitmap, compressed as JPEG at quality 90, gives a non-empty, decodable
            // image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The device's media store, which Android asks to scan a file:// camera target. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // call() answers every method by putting a file uri of the path in arg under
            // EXTRA_STREAM. The other overrides return null or 0.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private void tapText(View root, String text) {
        // Text is matched by find(), and the tap goes to the nearest clickable ancestor of the
        // view that holds the text.
        tap(clickable(find(root, text)));
    }

    private static View clickable(View v) {
        // The climb goes up the parents until a view with a click listener is reached, so rows
        // whose text sits in inner views can be tapped.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
