/*
 * Robolectric tests that walk the app shell from the launch router through the splash screen to
 * MainActivity. They check the preferences the config load writes, the home tabs and their
 * colours, the update and activity popups, tab changes driven by EventBus events, and exit on a
 * double back press. The state is process-wide: SharePreferenceUtil, the default EventBus and the
 * shadow application's started-activity queue all carry over between steps. That is why
 * subscribers are unregistered in finally and each started intent is consumed in order. A custom
 * runner rewrites MainActivity's System.exit call into a no-op, so the exit test can finish
 * without ending the JVM.
 */
package com.garrino.huigeshou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.garrino.huigeshou.certification_center.CertificationCenterActivity;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.SelectURLActivity;
import com.garrino.huigeshou.component.SplashActivity;
import com.garrino.huigeshou.events.*;
import com.garrino.huigeshou.lend.confirm.ConfirmLoanActivity;
import com.garrino.huigeshou.repository.http.entity.app.UpdateBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.bank.password.BankInputPwdActivity;
import com.garrino.huigeshou.ucenter.init.RegisterPhoneActivity;
import com.garrino.huigeshou.util.SchemeTool;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.utils.ConvertUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.*;
import org.robolectric.shadows.*;
import org.robolectric.util.Function;

import java.io.File;
import java.lang.invoke.*;
import java.util.*;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Launch router, config, splash, home shell, update prompt, activity popup, tab events, exit. */
@RunWith(ShellJobsTest.NoExitRunner.class)
public class ShellJobsTest extends AppTestBase {

    /** MainActivity's exit ends the process with System.exit; here that call does nothing. */
    public static class NoExitRunner extends RobolectricTestRunner {
        /**
         * Only forwards to RobolectricTestRunner; the changes are in the two overrides below.
         */
        public NoExitRunner(Class<?> c) throws InitializationError {
            super(c);
        }

        /**
         * The target that System.exit(int) calls are bound to. It must keep exit's (int) void
         * signature, because findStatic looks it up with the intercepted call's type.
         */
        public static void ignore(int status) {
        }

        /** Made again by name inside the sandbox, so public with a no-arg constructor. */
        public static class NoExit extends Interceptor {
            public NoExit() {
                // MethodRef names the calls this interceptor catches: System.exit, whatever its
                // caller.
                super(new MethodRef(System.class, "exit"));
            }

            @Override
            public Function<Object, Object> handle(MethodSignature s) {
                // Both hooks do nothing. handle returns a function that yields null for every
                // call, and getMethodHandle binds the call to ignore.
                return (c, self, args) -> null;
            }

            @Override
            public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
                return MethodHandles.lookup().findStatic(NoExitRunner.class, "ignore", type);
            }
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            // Keeps the default interceptors and adds NoExit, so Robolectric's own rewrites stay
            // in force.
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new NoExit());
            return all;
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
            // Adds MainActivity to the classes the sandbox instruments, so that the exit call
            // inside it passes through the interceptors.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m))
                    .addInstrumentedClass("com.garrino.huigeshou.MainActivity").build();
        }
    }

    /** Public for EventBus: codes of the FragmentRefreshEvents posted. */
    public static class Refreshes {
        public final List<Integer> codes = new ArrayList<>();

        /**
         * onEvent is the handler name EventBus finds by reflection. Events that carry an
         * UpdateBean are update prompts, not refreshes, so they are not recorded.
         */
        public void onEvent(FragmentRefreshEvent e) {
            if (e.getUpdateBean() == null) codes.add(e.getCode());
        }
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    private SharePreferenceUtil sp() {
        return SharePreferenceUtil.getInstance(app);
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by "|". A check
     * such as contains("取消|") therefore matches a button whose text ends exactly there.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private boolean shown(MainActivity m, String tag) {
        android.support.v4.app.Fragment f = m.getSupportFragmentManager().findFragmentByTag(tag);
        // isVisible needs the fragment to be added, not hidden and to have a view, so a tab that
        // has been switched away from reads false.
        return f != null && f.isVisible();
    }

    @Test
    public void routerRemembersHostAndOpensLinks() {
        // hostPort is host() without its first seven characters, the scheme prefix, which is the
        // form the field takes and stores.
        String hostPort = host().substring(7), page = host() + "/page/help";
        // The page url is encoded so that its slashes survive as a single query value. skip_code
        // 108 later opens it in the web screen.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("koudaikj://app?skip_code=108&url=" + Uri.encode(page)));
        SelectURLActivity select = start(SelectURLActivity.class, view);
        type(select, R.id.et_git, hostPort);
        select.findViewById(R.id.tv_git).performClick();
        assertEquals(hostPort, sp().getData("domainset"));
        // The typed host is stored under "domainset" and the config is loaded from it again. The
        // wait lasts until the service URLs point at the new host.
        waitFor(() -> (host() + "/api/creditAppIndex").equals(MyApplication.getConfig().getServiceUrl("creditAppIndex")));
        next(SplashActivity.class);
        // Six seconds covers the splash countdown, which the splash test below times at about five
        // seconds. Only after MainActivity has run is the kept link opened.
        idle(6000);
        next(MainActivity.class);
        idle(500);
        assertEquals(page, nextIntent(LoanWebViewActivity.class).getStringExtra("url"));

        // while the app runs, a url extra (no action) opens only a page of the backend
        pushUrl("http://example.org/x");
        // A url outside the backend's host starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        pushUrl(page);
        assertEquals(page, nextIntent(LoanWebViewActivity.class).getStringExtra("url"));

        // the next launch offers the remembered host and hands a jumpUri extra on
        select = start(SelectURLActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("jumpUri", "koudaikj://app/applogin"));
        // The field is filled from the stored "domainset", so the second launch needs no typing.
        assertEquals(hostPort, text(select, R.id.et_git));
        select.findViewById(R.id.tv_git).performClick();
        next(SplashActivity.class);
        idle(6000);
        next(MainActivity.class);
        idle(500);
        // The jumpUri extra "applogin" survives the splash screen and lands on
        // RegisterPhoneActivity once the main screen is up.
        nextIntent(RegisterPhoneActivity.class);
    }

    private void pushUrl(String url) {
        // Builds the router with only a url extra and no action. This is how a link arrives while
        // the app is already running.
        org.robolectric.android.controller.ActivityController<SelectURLActivity> select = Robolectric.buildActivity(
                SelectURLActivity.class, new Intent().setClass(app, SelectURLActivity.class).putExtra("url", url));
        // Not being the task root marks that an app task already exists. The router must then
        // finish in onCreate instead of starting the launch flow.
        shadowOf(select.get()).setIsTaskRoot(false);
        assertTrue(select.create().get().isFinishing());
    }

    @Test
    public void schemeLinksRouteByKind() {
        // Any started Activity works as the context here.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain https link opens the web screen, 201 opens the loan confirm screen with its
        // money extra, and 202 opens the password screen in repay mode. A 108 link without a url
        // and an unknown code (999) start nothing.
        SchemeTool.jump(Uri.parse("https://example.org/x"), a);
        assertEquals("https://example.org/x", nextIntent(LoanWebViewActivity.class).getStringExtra("url"));
        SchemeTool.jump(Uri.parse("koudaikj://app?skip_code=201&money=500"), a);
        assertEquals("500", nextIntent(ConfirmLoanActivity.class).getStringExtra("money"));
        SchemeTool.jump(Uri.parse("koudaikj://app?skip_code=202&money=80"), a);
        assertEquals(BankInputPwdActivity.TAG_OPERATE_REPAY,
                nextIntent(BankInputPwdActivity.class).getStringExtra(BankInputPwdActivity.TAG_OPERATE));
        SchemeTool.jump(Uri.parse("koudaikj://app?skip_code=108"), a);
        SchemeTool.jump(Uri.parse("koudaikj://app?skip_code=999"), a);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void configLoadStoresWhatScreensRead() {
        // One launch loads the config, which must leave each value in the preference key that a
        // later screen reads. update_msg is stored as UpdateBean JSON.
        launch();
        assertEquals(host() + "/img/splash.png", sp().getData("splash_image_url"));
        assertEquals(1, sp().getIntData("is_show_ad", 0));
        assertEquals(host() + "/page/activity", sp().getData("activity_url"));
        assertEquals(host() + "/page/find", sp().getData("jhjj_page_url"));
        assertEquals("3000000", sp().getData("br_apicode"));
        assertEquals("9.0.0", ConvertUtil.toObject(sp().getData("update_msg"), UpdateBean.class).getNew_version());
        assertTrue(sp().getBoolData("boolean_show_hot_dot", false));
        assertEquals(1, sp().getIntData("is_show_pop", 0));
        assertEquals(host() + "/api/FacePlusIdcard", MyApplication.getConfig().getServiceUrl("FacePlusIdcard"));
    }

    @Test
    public void splashCountsDownSkipsAndOpensAd() {
        SplashActivity splash = launch();
        idle(2000);
        // At 2 s the label reads 3 and then drops by one each second; one second after 1 (about 5
        // s) MainActivity starts. On the first launch the ad image has not been saved yet, so the
        // ad stays hidden.
        assertEquals("跳过3", text(splash, R.id.tv_passAd));
        assertNotEquals(View.VISIBLE, splash.findViewById(R.id.rl_splashAd).getVisibility()); // first launch: no ad
        idle(1000);
        assertEquals("跳过2", text(splash, R.id.tv_passAd));
        idle(1000);
        assertEquals("跳过1", text(splash, R.id.tv_passAd));
        idle(1000);
        nextIntent(MainActivity.class);

        // The ad shows only once splash.9.png exists in imgPath, so the next launches wait for
        // that download.
        waitFor(() -> new File(MyApplication.app.imgPath, "splash.9.png").exists());
        splash = launch();
        idle(2000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_splashAd).getVisibility());
        // Skip opens the main screen at once, without waiting for the count.
        click(splash, R.id.tv_passAd);
        nextIntent(MainActivity.class);

        splash = launch();
        idle(2000);
        click(splash, R.id.splash_img);
        Intent web = nextIntent(LoanWebViewActivity.class);
        assertEquals(host() + "/img/splash_ad.png", web.getStringExtra("url"));
        // JumpToHome "1" is handed to the web screen together with the ad url.
        assertEquals("1", web.getStringExtra("JumpToHome"));
        assertTrue(splash.isFinishing());
        idle(5000);
        assertNull(shadowOf(app).getNextStartedActivity()); // the countdown was dropped
    }

    @Test
    public void homeTabsLoginAndColours() {
        MainActivity main = launchMain();
        // The tab title comes from the tab bar list, and mdrawables is filled when the icons are
        // loaded. The top drawable is a StateListDrawable, so the icon follows the checked state.
        waitFor(() -> "回收".equals(main.rb_lend.getText().toString()) && main.mdrawables != null);
        assertTrue(main.rb_lend.getCompoundDrawables()[1] instanceof StateListDrawable);
        assertEquals("#ffffff", sp().getData("BgColor"));
        assertTrue(shown(main, "Lend"));
        // The RentLend tab needs a login. Without one, RegisterPhoneActivity opens and the Lend
        // tab stays checked.
        click(main, R.id.rb_rent_lend);
        nextIntent(RegisterPhoneActivity.class);
        assertTrue(main.rb_lend.isChecked());
        back(main);
        click(main, R.id.rb_find);
        assertTrue(shown(main, "Find"));
        // The checked tab's text turns #333b52 and every other tab's text #666666.
        assertEquals(Color.parseColor("#333b52"), main.rb_find.getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), main.rb_lend.getCurrentTextColor());
        // After register(main), the same click opens RentLend instead of the login screen.
        register(main);
        click(main, R.id.rb_rent_lend);
        assertTrue(shown(main, "RentLend"));
        assertEquals(Color.parseColor("#333b52"), main.rb_rent_lend.getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), main.rb_find.getCurrentTextColor());
    }

    /**
     * has_upgrade is always 1; forced sets is_force_upgrade, and size and features only fill the
     * dialog text.
     */
    private static UpdateBean update(String version, int forced) {
        UpdateBean b = new UpdateBean();
        b.setNew_version(version);
        b.setHas_upgrade(1);
        b.setIs_force_upgrade(forced);
        b.setArd_size("1KB");
        b.setNew_features("新功能");
        return b;
    }

    @Test
    public void updatePromptAndForcedUpdate() {
        launchMain();
        Dialog offered = ShadowDialog.getLatestDialog();
        assertTrue(offered.isShowing());
        String shown = texts(offered.getWindow().getDecorView());
        assertTrue(shown, shown.contains("更新提示") && shown.contains("取消|") && shown.contains("更新|"));
        // Once the prompt has been shown, update_msg is no longer in the preferences.
        assertNull(sp().getData("update_msg"));

        // A forced update for a newer version opens a second dialog that has no cancel button.
        post(new FragmentRefreshEvent(update("9.1.0", 1)));
        Dialog forced = ShadowDialog.getLatestDialog();
        assertNotSame(offered, forced);
        shown = texts(forced.getWindow().getDecorView());
        assertTrue(shown, shown.contains("更新|") && !shown.contains("取消"));

        // Version 0.0.1 is not newer, so no dialog appears and the forced one stays the latest.
        post(new FragmentRefreshEvent(update("0.0.1", 1)));
        assertSame(forced, ShadowDialog.getLatestDialog());
    }

    @Test
    public void activityPopupOnceADay() {
        MainActivity main = launchMain();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null); // the home page asks for it once the tabs are up
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ViewPager pager = (ViewPager) pop.getContentView().findViewById(R.id.viewpager);
        // The pager fills from a later answer, so it is awaited until it holds two pages.
        waitFor(() -> pager.getAdapter().getCount() == 2);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // The refresh asks for the popup again. It must not be shown a second time on the same
        // day, and MainActionShow(1) must not replace it either.
        refresh.autoRefresh(); // the home page asks again: shown once a day
        waitFor(() -> !refresh.isRefreshing());
        post(new MainActionShow(1));
        assertSame(pop, shadowOf(app).getLatestPopupWindow());
        idle(1100);
        pop.getContentView().findViewById(R.id.tv_action_more).performClick();
        // "More" opens the activity_url stored by the config load and closes the popup.
        assertEquals(host() + "/page/activity", nextIntent(LoanWebViewActivity.class).getStringExtra("url"));
        assertFalse(pop.isShowing());
        post(new MainActionShow(3));
        // MainActionShow(3) brings up a new popup even though one was already shown that day.
        assertNotSame(pop, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void eventsChangeTabs() {
        MainActivity main = launchMain();
        Refreshes refreshes = new Refreshes();
        // The default bus is process-wide, so the subscriber is removed in finally; otherwise it
        // would keep collecting codes in later tests.
        EventBus.getDefault().register(refreshes);
        try {
            post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Find));
            assertTrue(main.rb_find.isChecked() && shown(main, "Find"));
            post(new RefreshUIEvent(1));
            assertTrue(main.rb_lend.isChecked() && shown(main, "Lend") && !shown(main, "Find"));
            // A second argument of 6 opens the certification centre instead of switching tabs.
            post(new RefreshUIEvent(0, 6));
            nextIntent(CertificationCenterActivity.class);
            post(new RefreshUIEvent(2));
            // Each RefreshUIEvent is passed on as a FragmentRefreshEvent with the same code, in
            // posting order.
            assertEquals("[1, 0, 2]", refreshes.codes.toString());
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
        // These events set tab visibility directly; false hides the tab with GONE, so it takes no
        // space.
        post(new MainTabFindControlEvent(false));
        post(new MainTabHotSaleControlEvent(false));
        assertEquals(View.GONE, main.rb_find.getVisibility());
        assertEquals(View.GONE, main.rb_rent_lend.getVisibility());
        post(new MainTabFindControlEvent(true));
        assertEquals(View.VISIBLE, main.rb_find.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = launchMain();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null); // the activity popup
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the popup is open, back closes it and no toast appears.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back); // first closes the popup
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        // 2.5 s is longer than the two-second window, so the third press only shows the toast
        // again (count 2).
        idle(2500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // 1.5 s is inside the window, so the fourth press finishes the activity. Its System.exit
        // runs as a no-op under NoExitRunner.
        idle(1500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
