/*
 * Runs the home screen with four bottom tabs, where a RadioGroup listener swaps fragments in the
 * container through FragmentFactory, and changeTab skips repeats by comparing against odlState and
 * sets the status bar for each tab. Tab titles, text colors and icons come from a server tab-bar
 * list, and the icons load in one batch that each tab reads by array index. EventBus events drive
 * tab switches, tab visibility, refresh rebroadcasts, update prompts and a popup carousel of
 * notices. onResume consumes one-shot preference flags for a config refresh, a stored update
 * message and a push URL. Two tabs need login; a refused tap restores the previous tab with the
 * listener detached, and onResume attaches it again.
 */
package com.garrino.huigeshou;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.certification_center.CertificationCenterActivity;
import com.garrino.huigeshou.certification_center.emergency_contact.AuthEmergencyContactActivity;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.events.BenefitEvent;
import com.garrino.huigeshou.events.ChangeTabMainEvent;
import com.garrino.huigeshou.events.FragmentRefreshEvent;
import com.garrino.huigeshou.events.MainActionShow;
import com.garrino.huigeshou.events.MainPopImageEvent;
import com.garrino.huigeshou.events.MainTabFindControlEvent;
import com.garrino.huigeshou.events.MainTabHotSaleControlEvent;
import com.garrino.huigeshou.events.PayLeanResultEvent;
import com.garrino.huigeshou.events.RefreshUIEvent;
import com.garrino.huigeshou.events.UIBaseEvent;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.app.TabBarListResponseBean;
import com.garrino.huigeshou.repository.http.entity.app.UpdateBean;
import com.garrino.huigeshou.repository.http.entity.notice.NoticePopListResponseBean;
import com.garrino.huigeshou.repository.http.entity.notice.PopImage;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.view.UpdateView;
import com.garrino.huigeshou.ui.MyRadioButton;
import com.garrino.huigeshou.ui.keyboard.KeyboardLinearLayout;
import com.garrino.huigeshou.ui.popwindow.PopupWindowManager;
import com.garrino.huigeshou.ui.viewpager.ScaleTransformer;
import com.garrino.huigeshou.util.ConfigUtil;
import com.garrino.huigeshou.util.Constant;
import com.garrino.huigeshou.util.SchemeTool;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.huigeshou.util.TabBarImageLoader;
import com.garrino.huigeshou.util.UIDisplayAdaptiveUtil;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.sdk.component.ui.dailog.OnDialogClickEvent;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;
import com.bairong.mobile.BrAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initView builds the screen and initLisenter wires the keyboard listener, both overriding
 * base-class hooks. Tab state shared across callbacks lives in fields: odlState is the tab
 * actually shown, toTabIndex the last tab the user switched to through the listener, and
 * oldCheckId the button to fall back to.
 */
public class MainActivity extends MyBaseActivity {

    FrameLayout container;
    public RadioGroup radioGroup;
    public MyRadioButton rb_lend, rb_rent_lend, rb_find, rb_account;
    private FragmentFactory.FragmentStatus savedStatus = FragmentFactory.FragmentStatus.None;
    /**
     * Set only after any login check passes, so it never names a gated tab the user was refused. A
     * RefreshUIEvent with type 0 reselects it when it differs from the shown tab.
     */
    public FragmentFactory.FragmentStatus toTabIndex = FragmentFactory.FragmentStatus.None;
    /**
     * Id of the button checked before the latest switch attempt; toLogin re-checks it when a
     * login-gated tab is tapped while logged out. It starts at the first tab, matching the button
     * checked in initView.
     */
    public int oldCheckId = R.id.rb_lend;
    View line;
    KeyboardLinearLayout keyboardLayout;
    boolean isFirstGetActionPop = true;
    protected ImmersionBar mImmersionBar;
    /**
     * Read once when the activity object is constructed. When true, opening the second tab leaves
     * its red-dot icon in place instead of swapping back to the plain icon.
     */
    private boolean isAlwaysShowRedDot=SharePreferenceUtil.getInstance(this).getBoolData("isAlwaysShowRedDot", false);
    /**
     * Update waiting for the storage permission answer; onRequestPermissionsResult reads it to
     * resume the download or, for a forced update, close the screen.
     */
    private UpdateBean permission_updatebean;
    private UpdateView updateView;
    /**
     * Static, so the value is shared by every instance. onResume opens the emergency-contact
     * screen only when it is true and the current intent carries a non-blank special extra, then
     * clears it.
     */
    public static boolean isShowAuthEmergencyContact = false;

    /**
     * Request code for the storage permission asked before an update download;
     * onRequestPermissionsResult ignores results that carry any other code.
     */
    public static final int REQUEST_CODE = 200;

    /**
     * Tab icons from the server, indexed like the urls array built in initTabList. It stays null
     * when the image load fails, and the second tab's click then falls back to a local selector.
     */
    public Drawable[] mdrawables;

    /**
     * One listener instance is reused, so toLogin can detach it and onResume can attach the same
     * object again.
     */
    RadioGroup.OnCheckedChangeListener changeListener = new FragmentRadioButtonChangeListener();

    /**
     * Registers for EventBus before the tab list request starts, pairing with the unregister in
     * onDestroy. The first tab is checked before any OnCheckedChangeListener exists (that is
     * attached in onResume), so the check does not fire the listener, and changeTab is called
     * directly to show the first fragment.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen metrics feed the display-adaptation helper before the layout is inflated, so
        // views created from it can use them.
        UIDisplayAdaptiveUtil.getInstance().init(dm);
        registerBR();
        setContentView(R.layout.activity_main);

        initImmersionBar();
        keyboardLayout = (KeyboardLinearLayout) findViewById(R.id.keyboardLayout);
        container = (FrameLayout) findViewById(R.id.container);
        line = findViewById(R.id.line);
        radioGroup = (RadioGroup) findViewById(R.id.group);

        ((RadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Lend))).setChecked(true);// 默认选中第一个

        initTabList();

        changeTab(FragmentFactory.FragmentStatus.Lend);
    }

    /**
     * Initializes the status bar, then initializes it again with keyboard handling enabled.
     * changeTab later reconfigures this same ImmersionBar for each tab.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    public void initLisenter() {
        keyboardLayout.setOnkbdStateListener(new KeyboardLinearLayout.onKybdsChangeListener() {

            @Override
            public void onSoftKeyboardShown(boolean isShowing, int softKeyboardHeight) {
            }

            // When the keyboard shows, the container takes all remaining height through weight 1
            // with zero height, and the tab bar and its divider leave the layout. When it hides,
            // only the bar and divider return; the container keeps the weighted parameters.
            @Override
            public void onKeyBoardStateChange(int state) {
                // -3：键盘弹出，隐藏底部导航栏；-2：键盘收起，显示底部导航栏
                if (KeyboardLinearLayout.KEYBOARD_STATE_SHOW == state) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    layoutParams.weight = 1f;
                    container.setLayoutParams(layoutParams);
                    radioGroup.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else if (KeyboardLinearLayout.KEYBOARD_STATE_HIDE == state) {

                    radioGroup.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * States are tried in order and the first match wins. Pressed, enabled-and-focused, checked
     * and focused get the pressed color; window-focused and the empty catch-all get normal.
     * Example: a checked button that is neither pressed nor focused fails sets 0 and 1, matches
     * set 2 and shows pressed. An unchecked button in a focused window falls through to set 4 and
     * shows normal.
     */
    private ColorStateList createColorStateList(int normal, int pressed) {
        int[] colors = new int[]{pressed, pressed, pressed, pressed, normal, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_checked};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * 底部imageview选中选不中图片操作
     *
     * @param normal、pressed、focus
     */
    private StateListDrawable addStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable focus) {
        // Entries match in insertion order, so a checked tab shows the focus image even while
        // pressed. Every caller passes the selected image as both pressed and focus, so in
        // practice a tab shows its normal image when unchecked and unpressed, and its selected
        // image otherwise.
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_checked}, focus);
        sd.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focus);
        sd.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        sd.addState(new int[]{android.R.attr.state_focused}, focus);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        sd.addState(new int[]{android.R.attr.state_enabled}, normal);
        sd.addState(new int[]{}, normal);
        return sd;
    }

    /**
     * Last parsed tab-bar response, stored once the tab list request succeeds.
     */
    private TabBarListResponseBean tabBarListResponseBean;

    /**
     * Applies the server tab bar in two asynchronous steps: titles and colors on the HTTP success,
     * then icons once the image batch loads. If the request fails, the layout's own titles and
     * icons stay. If only the images fail, just the second tab gets a local selector.
     */
    private void initTabList() {
        rb_lend = (MyRadioButton) findViewById(R.id.rb_lend);
        rb_rent_lend = (MyRadioButton) findViewById(R.id.rb_rent_lend);
        rb_account = (MyRadioButton) findViewById(R.id.rb_account);
        rb_find = (MyRadioButton) findViewById(R.id.rb_find);

        // The red dot on the second tab needs this switch, the clicked flag below and a logged-in
        // user, all three true.
        final boolean isShowRedDot = SharePreferenceUtil.getInstance(this).getBoolData("boolean_show_hot_dot", false);//开关
        final boolean isClickRedDot = SharePreferenceUtil.getInstance(this).getBoolData("isClickRedDot", false);


        HttpApi.app().getTabbarList(this, new BaseRequestBean(), new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {

                tabBarListResponseBean = ConvertUtil.toObject(result, TabBarListResponseBean.class);
                // Items are read by position: 0 for the first tab, 1 for the second, 2 for account
                // and 3 for find. A list shorter than four makes get throw.
                List<TabBarListResponseBean.ItemBean> itemBeans = tabBarListResponseBean.getItem();
                TabBarListResponseBean.ItemBean lendItemBean = itemBeans.get(0);
                TabBarListResponseBean.ItemBean rentItemBean = itemBeans.get(1);
                TabBarListResponseBean.ItemBean accountItemBean = itemBeans.get(2);
                TabBarListResponseBean.ItemBean findItemBean = itemBeans.get(3);

                rb_lend.setText(lendItemBean.getTitle());
                // The text color follows the checked state only until reset_radiobutton_color
                // replaces it with a plain color on the first tab switch.
                rb_lend.setTextColor(createColorStateList(Color.parseColor("#666666"), Color.parseColor("#333b52")));

                rb_rent_lend.setText(rentItemBean.getTitle());
                rb_rent_lend.setTextColor(createColorStateList(Color.parseColor("#666666"), Color.parseColor("#333b52")));

                rb_find.setText(findItemBean.getTitle());
                rb_find.setTextColor(createColorStateList(Color.parseColor("#666666"), Color.parseColor("#333b52")));

                rb_account.setText(accountItemBean.getTitle());
                rb_account.setTextColor(createColorStateList(Color.parseColor("#666666"), Color.parseColor("#333b52")));

                String bg_color = tabBarListResponseBean.getBg_color();
                //本地临时保存颜色信息
                SharePreferenceUtil.getInstance(MainActivity.this).setData("BgColor", bg_color);

                // Fixed layout of nine URLs: a normal and a selected image per tab, plus a third
                // image for the second tab at index 4, its red-dot version. The drawable indexes
                // in onSuccess and in the tab listener follow this layout.
                String[] urls = new String[9];
                urls[0] = lendItemBean.getImage();//回收
                urls[1] = lendItemBean.getSel_image();
                urls[2] = rentItemBean.getImage();//热卖
                urls[3] = rentItemBean.getSel_image();
                urls[4] = rentItemBean.getRed_image();
                urls[5] = accountItemBean.getImage();//我的
                urls[6] = accountItemBean.getSel_image();
                urls[7] = findItemBean.getImage();//发现
                urls[8] = findItemBean.getSel_image();

                // All nine images load as one batch, and the callbacks pick drawables by index, so
                // the order of urls matters.
                TabBarImageLoader.loadImageFromInet(urls, new TabBarImageLoader.LoadImageCallBack() {
                    @Override
                    public void onSuccess(Drawable[] drawables) {
                        // Kept so the tab listener can switch the second tab back from its red-dot
                        // icon without loading again.
                        mdrawables = drawables;
                        ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Lend))).setTopDrawable(addStateDrawable(context, drawables[0], drawables[1], drawables[1]));
                        // With the red dot enabled, the second tab's unchecked image is the
                        // red-dot drawable at index 4 instead of the plain one at index 2.
                        if (isShowRedDot && isClickRedDot && MyApplication.getConfig().getLoginStatus()) {
                            //可以红点提示
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend))).setTopDrawable(addStateDrawable(context, drawables[4], drawables[3], drawables[3]));
                        } else {//不显示红点
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend))).setTopDrawable(addStateDrawable(context, drawables[2], drawables[3], drawables[3]));
                        }
                        ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Account))).setTopDrawable(addStateDrawable(context, drawables[5], drawables[6], drawables[6]));
                        ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Find))).setTopDrawable(addStateDrawable(context, drawables[7], drawables[8], drawables[8]));
                    }

                    @Override
                    public void onFailure() {
                        // Only the second tab gets a fallback icon here, chosen by the same three
                        // flags; the other tabs keep the icons from the layout.
                        if (isShowRedDot && isClickRedDot && MyApplication.getConfig().getLoginStatus()) {
                            //可以红点提示
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend))).setTopDrawable(getResources().getDrawable(R.drawable.selector_menu_2_redpot));
                        } else {//不显示红点
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend))).setTopDrawable(getResources().getDrawable(R.drawable.selector_menu_2));
                        }

                    }
                });
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }

    /**
     * 注册百融SDK
     */
    private void registerBR() {
        // Hands permission request code 10 to the SDK, then initializes it with the code stored
        // under br_apicode.
        BrAgent.setPermissionRequestCode(10);
        BrAgent.brInit(this, SharePreferenceUtil.getInstance(getApplicationContext()).getData("br_apicode"));
    }

    /**
     * Prompts only when compareAppVersion(current, new) is true and has_upgrade is 1. Confirming
     * downloads the APK, asking for storage permission first on API 23 and above.
     * Constant.IS_SHOW_UODATE_DAILOG is set when the prompt opens and is cleared on cancel, on
     * completion and on download failure.
     */
    private void updateVersion(final UpdateBean bean) {
        //判断是否需要更新
        if (StringUtil.compareAppVersion(ViewUtil.getAppVersion(MainActivity.this), bean.getNew_version()) && bean.getHas_upgrade() == 1) {
            String cancelStr = "取消";
            //强制更新
            if (bean.getIs_force_upgrade() == 1) {
                // A forced update passes a null cancel label. A failed forced download also
                // finishes this activity.
                cancelStr = null;
            }
            Constant.IS_SHOW_UODATE_DAILOG = true;
            // The message joins the package size and the HTML-rendered feature text with a CRLF.
            ViewUtil.showAlertDialog(MainActivity.this, 0, "更新提示", "文件大小：" + bean.getArd_size() + "\r\n" + Html.fromHtml(bean.getNew_features()), cancelStr, "更新", new OnDialogClickEvent() {
                @Override
                public void onConfirm() {
                    updateView = new UpdateView(MainActivity.this);
                    if (updateView != null) {
                        updateView.setUpdateListener(new UpdateView.UpdateListener() {
                            @Override
                            public void onUpdateComplete() {
                                showToast("已更新完成");
                                Constant.IS_SHOW_UODATE_DAILOG = false;
                            }

                            @Override
                            public void onUpdateFailed() {
                                Constant.IS_SHOW_UODATE_DAILOG = false;
                                if (bean.getIs_force_upgrade() == 1) {
                                    showToast("更新失败，请重新尝试");
                                    MainActivity.this.finish();
                                } else {
                                    showToast("更新失败");
                                }
                            }
                        });
                        // On API 23 and above without the permission, the bean is parked in
                        // permission_updatebean and the download resumes in
                        // onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                permission_updatebean = bean;
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                            } else {
                                updateView.downloadNewVersionApk(bean.getArd_url(), "huigeshou.apk");
                            }
                        } else {
                            updateView.downloadNewVersionApk(bean.getArd_url(), "huigeshou.apk");
                        }
                    }
                }

                @Override
                public void onCancel() {
                    Constant.IS_SHOW_UODATE_DAILOG = false;
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array counts as a denial. On a grant, the parked update downloads
        // if both it and updateView exist. On a denial the toast shows, and a forced update also
        // closes the screen.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (updateView != null && permission_updatebean != null)
                    updateView.downloadNewVersionApk(permission_updatebean.getArd_url(), "huigeshou.apk");
            } else {
                if (permission_updatebean.getIs_force_upgrade() == 1) {
                    showToast("更新安装包需要该权限");
                    MainActivity.this.finish();
                } else {
                    showToast("更新安装包需要该权限");
                }
            }
        }
    }


    /**
     * Does not call super, so the framework writes no view or fragment state into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets onResume read the special extra of the newest launch instead
        // of the first one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts a BenefitEvent on every resume.
        getActionPop();
        //判断是否需要跳转认证联系人界面
        if (getIntent() != null && !StringUtil.isBlank(getIntent().getStringExtra("special")) && isShowAuthEmergencyContact) {
            UMCountUtil.instance().onClick("certification_contact_pageview", "紧急联系人");
            Intent intent = new Intent(this, AuthEmergencyContactActivity.class);
            startActivity(intent);
            // Cleared after the screen starts, so a later resume with the same intent does not
            // open it again.
            MainActivity.isShowAuthEmergencyContact = false;
        }

        // Attached on every resume, which restores the listener that toLogin removed before the
        // login screen opened.
        radioGroup.setOnCheckedChangeListener(changeListener);

        // One-shot flag: a pending config load posts a type 0 refresh, handled by
        // onEventMainThread(UIBaseEvent), and clearing the flag keeps it from firing again.
        if (SharePreferenceUtil.getInstance(this).getBoolData("loadconfig", false)) {
            EventBus.getDefault().post(new RefreshUIEvent(0));
            SharePreferenceUtil.getInstance(this).setBoolData("loadconfig", false);
        }
        //判断是否需要更新
        String update_msg = SharePreferenceUtil.getInstance(this).getData("update_msg");
        // A stored update message is shown once and then erased, so later resumes do not prompt
        // again.
        if (!StringUtil.isBlank(update_msg)) {
            updateVersion(ConvertUtil.toObject(update_msg, UpdateBean.class));
            SharePreferenceUtil.getInstance(this).setData("update_msg", null);
        }
        // A stored push URL opens once if it is a page of the backend, then is reset to empty.
        if (ConfigUtil.isServiceUrl(SharePreferenceUtil.getInstance(context).getData("KEY_XGPUSH_URL"))) {
            Intent intent = new Intent(this, LoanWebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", SharePreferenceUtil.getInstance(this).getData("KEY_XGPUSH_URL"));
            startActivity(intent);
            SharePreferenceUtil.getInstance(context).setData("KEY_XGPUSH_URL", "");
        }
        // Scheme jump handling runs 400 ms after each resume, posted through getHandler().
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SchemeTool.isNeedJump(MainActivity.this);
            }
        }, 400);

    }

    /**
     * The first and find tabs switch at once; the second and account tabs switch only for a
     * logged-in user and otherwise go to login. Each successful switch records toTabIndex and
     * oldCheckId, resets all text colors and marks the chosen tab's text selected.
     */
    class FragmentRadioButtonChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {
                case R.id.rb_lend:
                    reset_radiobutton_color();
                    //统计点击-回收
                    Map<String, String> map_value_load = new HashMap<>();
                    map_value_load.put("type", "首页-回收");
                    MobclickAgent.onEvent(MainActivity.this, "main_activity_tab_recycle", map_value_load);

                    toTabIndex = FragmentFactory.FragmentStatus.Lend;
                    changeTab(FragmentFactory.FragmentStatus.Lend);
                    oldCheckId = R.id.rb_lend;
                    rb_lend.setTextColor(Color.parseColor("#333b52"));
                    break;
                case R.id.rb_find:
                    reset_radiobutton_color();
                    UMCountUtil.instance().onClick("tab_discovery_click", "导航栏发现点击");
                    toTabIndex = FragmentFactory.FragmentStatus.Find;
                    changeTab(FragmentFactory.FragmentStatus.Find);
                    oldCheckId = R.id.rb_find;
                    rb_find.setTextColor(Color.parseColor("#333b52"));

                    break;
                case R.id.rb_rent_lend:
                    //统计点击-热卖
                    Map<String, String> map_value_repay = new HashMap<>();
                    map_value_repay.put("type", "首页-热卖");
                    MobclickAgent.onEvent(MainActivity.this, "main_activity_tab_repayment", map_value_repay);
                    // The analytics event fires before the login check, so taps by logged-out
                    // users are counted too.
                    if (MyApplication.getConfig().getLoginStatus()) {
                        reset_radiobutton_color();
                        toTabIndex = FragmentFactory.FragmentStatus.RentLend;
                        changeTab(FragmentFactory.FragmentStatus.RentLend);
                        oldCheckId = R.id.rb_rent_lend;
                        // Unless the red dot is pinned on, opening the second tab swaps its
                        // unchecked icon back to the plain one. It uses the loaded drawables when
                        // present and the local selector otherwise.
                        if (!isAlwaysShowRedDot) {//如果不是总是显示红点

                            if (mdrawables != null && mdrawables.length > 0) {
                                ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend))).setTopDrawable(addStateDrawable(context, mdrawables[2], mdrawables[3], mdrawables[3]));
                            } else {
                                ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend))).setTopDrawable(getResources().getDrawable(R.drawable.selector_menu_2));
                            }
                        }
                        rb_rent_lend.setTextColor(Color.parseColor("#333b52"));
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.rb_account:
                    //统计点击-我的
                    Map<String, String> map_value_mine = new HashMap<>();
                    map_value_mine.put("type", "首页-我的");
                    MobclickAgent.onEvent(MainActivity.this, "main_activity_tab_mine", map_value_mine);
                    if (MyApplication.getConfig().getLoginStatus()) {
                        reset_radiobutton_color();
                        toTabIndex = FragmentFactory.FragmentStatus.Account;
                        changeTab(FragmentFactory.FragmentStatus.Account);
                        oldCheckId = R.id.rb_account;
                        rb_account.setTextColor(Color.parseColor("#333b52"));
                    } else {
                        toLogin();
                    }
                    break;
            }
        }
    }

    /**
     * Sets plain colors, which replace the ColorStateList from initTabList. After the first
     * switch, the listener sets each tab's color explicitly instead of the checked state choosing
     * it.
     */
    private void reset_radiobutton_color() {
        rb_lend.setTextColor(Color.parseColor("#666666"));
        rb_rent_lend.setTextColor(Color.parseColor("#666666"));
        rb_account.setTextColor(Color.parseColor("#666666"));
        rb_find.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Detaches the listener before re-checking oldCheckId, so that check does not fire
     * onCheckedChanged and start another switch or login; onResume attaches it again. Example: a
     * logged-out user on the first tab taps account, rb_account becomes checked, this method
     * re-checks rb_lend silently and opens login.
     */
    private void toLogin() {
        radioGroup.setOnCheckedChangeListener(null);
        ((RadioButton) findViewById(oldCheckId)).setChecked(true);
        SchemeTool.goLogin(this);
    }

    /**
     * Type 1 fetches the notice popups only when no SystemCurrentTime is stored or the current app
     * time does not contain the stored one, so an unchanged stored time blocks repeat fetches.
     * Type 3 always fetches, and other types do nothing.
     */
    public void onEventMainThread(MainActionShow event) {
        switch (event.getType()) {

            case 1:
                String newDate = MyApplication.getAppCurrentTime();
                if (newDate != null) {
                    String oldDate = SharePreferenceUtil.getInstance(this).getData("SystemCurrentTime");
                    if (oldDate == null) {
                        getActionFromNet(1);
                    } else {
                        if (!newDate.contains(oldDate)) {
                            getActionFromNet(1);
                        }
                    }
                }
                break;
            case 3:
                getActionFromNet(1);
                break;
            default:
                break;
        }
    }

    private PopupWindow bouncedWindow;


    /**
     * Replaced on each getActionFromNet call; the back key and the popup's own clicks dismiss only
     * the latest one.
     */
    private PopupWindowManager popupWindowManager;

    private NoticePopListResponseBean noticePopListResponseBean;

    /**
     * Replaces the one-page placeholder adapter with the server list. A missing response or an
     * empty list leaves the placeholder showing.
     */
    private void showActionImage(ViewPager viewPager) {
        if (noticePopListResponseBean != null) {
            List<PopImage> list = noticePopListResponseBean.getPop_list();
            if (list != null && list.size() > 0) {
                MainActionPopAdapter adater = new MainActionPopAdapter(MainActivity.this, list);
                adater.setOnImageClick(new MainActionPopAdapter.onImageClick() {
                    @Override
                    public void onClick(View v) {
                        popupWindowManager.clickDismissPopupWindow();
                    }
                });
                viewPager.setAdapter(adater);
            }
        }
    }

    /**
     * Builds a new popup with a scaling page carousel on each call. It starts with a single empty
     * PopImage so the pager has a page before data arrives. Only type 1 requests the server list,
     * but SystemCurrentTime is stored for any type.
     */
    private void getActionFromNet(int type) {
        LayoutInflater mInflator = LayoutInflater.from(this);
        //动态加载layout布局，进行弹窗关联
        View rootView = mInflator.inflate(R.layout.activity_main_dialog, null);
        View parentView = getWindow().getDecorView();
        popupWindowManager = new PopupWindowManager.Builder(this, rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true).parentView(parentView).animalStyle(R.style.popwin_anim_style).builder();
        popupWindowManager.setPopupWindowAttributes(this, 0.25f, 1.0f);

        TextView tv_action_more = (TextView) rootView.findViewById(R.id.tv_action_more);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        List<PopImage> list = new ArrayList<>();
        list.add(new PopImage());
        MainActionPopAdapter adater = new MainActionPopAdapter(MainActivity.this, list);
        viewPager.setAdapter(adater);
        // Keeps up to three pages on each side alive, so the overlapping neighbours are already
        // laid out.
        viewPager.setOffscreenPageLimit(3);
        // A negative margin of 12 dp makes neighbouring pages overlap the current one, while
        // ScaleTransformer transforms each page as it scrolls.
        viewPager.setPageMargin(ConvertUtil.dip2px(this, -12));
        viewPager.setPageTransformer(false, new ScaleTransformer());
        String date = MyApplication.getAppCurrentTime();
        // Stored before the request is sent, so even a failed fetch counts for the time check in
        // the event handlers.
        SharePreferenceUtil.getInstance(this).setData("SystemCurrentTime", date);
        adater.setOnImageClick(new MainActionPopAdapter.onImageClick() {
            @Override
            public void onClick(View v) {
                popupWindowManager.clickDismissPopupWindow();
            }
        });

        // Opens the URL stored under activity_url in the web view and closes the popup;
        // NoDoubleClickListener filters quick repeat taps.
        tv_action_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String url = SharePreferenceUtil.getInstance(MainActivity.this).getData("activity_url");
                Intent intent = new Intent(MainActivity.this, LoanWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                startActivity(intent);
                popupWindowManager.clickDismissPopupWindow();
            }
        });
        if (type == 1) {//网络请求

            HttpApi.notice().getPopboxList(this, new BaseRequestBean(), new HttpResultInterface() {

                @Override
                public void onSuccess(String result) {
                    noticePopListResponseBean = ConvertUtil.toObject(result, NoticePopListResponseBean.class);
                    showActionImage(viewPager);
                }

                @Override
                public void onFailed(HttpError error) {
                    Log.d("haha", "haha");
                }
            });


        }
    }

    /**
     * Uses the same time gate as type 1 of the MainActionShow handler. Null events and other types
     * are ignored.
     */
    public void onEventMainThread(MainPopImageEvent event) {
        if (event != null && event.getType() == 1) {
            String newDate = MyApplication.getAppCurrentTime();
            if (newDate != null) {
                String oldDate = SharePreferenceUtil.getInstance(this).getData("SystemCurrentTime");
                if (oldDate == null) {
                    getActionFromNet(1);
                } else if (!newDate.contains(oldDate)) {
                    getActionFromNet(1);
                }
            }
        }
    }

    public void onEventMainThread() {

    }

    /** A refused loan closes the pay screen; its message is shown here, under every screen. */
    public void onEventMainThread(PayLeanResultEvent event) {
        showToast(event.getMessage());
    }

    /**
     * Acts only on events that carry an UpdateBean. The refresh events this activity posts itself
     * arrive here as well.
     */
    public void onEventMainThread(FragmentRefreshEvent event) {
        if (event.getUpdateBean() != null) {
            updateVersion(event.getUpdateBean());
        }
    }

    /**
     * Type 0 switches to toTabIndex when it differs from the shown tab, rebroadcasts the refresh,
     * and opens the certification center when gotoLiftquota is 6. Type 1 returns to the first tab,
     * and type 2 only rebroadcasts. changeTab runs before setChecked, so the listener's own
     * changeTab call finds odlState already set and returns early. A ChangeTabMainEvent only
     * checks the button, leaving the switch and its login check to the listener.
     */
    public void onEventMainThread(UIBaseEvent event) {
        if (event instanceof RefreshUIEvent) {
            int code = ((RefreshUIEvent) event).getType();
            int isgotoLiftQuota = ((RefreshUIEvent) event).getGotoLiftquota();
            if (code == 0) {
                if (toTabIndex != odlState) {
                    changeTab(toTabIndex);
                    ((RadioButton) findViewById(getCheckIdByStatus(toTabIndex))).setChecked(true);
                }
                EventBus.getDefault().post(new FragmentRefreshEvent(code));
                //认证中心
                if (isgotoLiftQuota == 6) {
                    UMCountUtil.instance().onClick("certification_pageview", "认证中心");
                    Intent intent = new Intent(this, CertificationCenterActivity.class);
                    startActivity(intent);
                }
            } else if (code == 1) {
                changeTab(FragmentFactory.FragmentStatus.Lend);
                rb_lend.setTextColor(Color.parseColor("#333b52"));
                ((RadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Lend))).setChecked(true);// 默认选中第一个
                EventBus.getDefault().post(new FragmentRefreshEvent(code));
            } else if (code == 2) {
                EventBus.getDefault().post(new FragmentRefreshEvent(code));
            }
        } else if (event instanceof ChangeTabMainEvent) {
            ((RadioButton) findViewById(getCheckIdByStatus(((ChangeTabMainEvent) event).getTab()))).setChecked(true);//选中

        } else if (event instanceof MainTabFindControlEvent) {
            // These two events can hide or show the find and second tabs; hiding a tab does not
            // change which tab is checked.
            if (((MainTabFindControlEvent) event).isShow()) {
                ((RadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Find))).setVisibility(View.VISIBLE);
            } else {
                ((RadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Find))).setVisibility(View.GONE);
            }
        } else if (event instanceof MainTabHotSaleControlEvent) {
            if (((MainTabHotSaleControlEvent) event).isShow()) {
                ((RadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend))).setVisibility(View.VISIBLE);
            } else {
                ((RadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend))).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a tab to its button id, with None falling back to the first tab. Every lookup of the
     * account, first or second tab also logs an analytics click, including internal lookups for
     * icons and events, not just user taps.
     */
    public int getCheckIdByStatus(FragmentFactory.FragmentStatus tab) {
        switch (tab) {
            case Account:
                UMCountUtil.instance().onClick("main_activity_tab_mine", "首页-我的");
                return R.id.rb_account;
            case Lend:
                UMCountUtil.instance().onClick("main_activity_tab_recycle", "首页-回收");
                return R.id.rb_lend;
            case RentLend:
                UMCountUtil.instance().onClick("main_activity_tab_repayment", "首页-热卖");
                return R.id.rb_rent_lend;
            case Find:
                return R.id.rb_find;
        }
        return R.id.rb_lend;
    }

    private FragmentFactory.FragmentStatus odlState = FragmentFactory.FragmentStatus.None;

    /**
     * Returns early when the tab is already shown, then swaps the fragment and sets the status
     * bar: transparent and drawn underneath for the first tab, black with fitted system windows
     * for the others. For None the fragment change still runs, but odlState keeps the previous
     * tab, so a later request for that tab is skipped.
     */
    public void changeTab(FragmentFactory.FragmentStatus which) {

        if (which == odlState) {//判重
            return;
        }

        FragmentFactory.changeFragment(getSupportFragmentManager(), which, R.id.container);

        switch (which) {
            case Account:
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black).init();
                break;
            case Lend:
                mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
                break;
            case RentLend:
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black).init();
                break;
            case Find:
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black).init();
                break;
            case None:
                return;
        }
        odlState = which;
    }

    @Override
    public void loadData() {

    }

    /**
     * Posts a BenefitEvent with the application context and type 2; onResume calls this every
     * time.
     */
    public void getActionPop() {

        EventBus.getDefault().post(new BenefitEvent(this.getApplicationContext(), 2));

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back in priority order: an open bouncedWindow, then the notice popup, then the
        // exit check. A first press shows a toast and records the time; a second press within 2000
        // ms finishes, notifies MobclickAgent and exits the process. Example: presses at 10000 and
        // 11500 ms are 1500 apart, so the second exits, while a 2500 ms gap only shows the toast
        // again. Returns true so the system does not handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (bouncedWindow != null && bouncedWindow.isShowing()) {
                bouncedWindow.dismiss();
            } else if (popupWindowManager != null && popupWindowManager.isPopupWindowShowing()) {
                popupWindowManager.clickDismissPopupWindow();
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    MobclickAgent.onKillProcess(this);
                    System.exit(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last toasted back press; starting at zero makes the first press always show the
     * toast.
     */
    private long exitTime = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bouncedWindow != null && bouncedWindow.isShowing()) {
            bouncedWindow.dismiss();
        }
        // Matches the register in initView, so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to UMShareAPI so the sharing SDK receives the activity results it
        // waits for.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doSomeJump() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
