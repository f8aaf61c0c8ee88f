/*
 * Base class for Robolectric tests that drive the app through its real screens against a local
 * BackendServer, started once and shared by every test. Activities are launched from the intents
 * the app itself fires. nextIntent takes the next started intent, and start builds the activity
 * through an ActivityController kept in a map, so back, recreate and the @After cleanup can move
 * its lifecycle. HTTP answers arrive on other threads, so waitFor alternates idling the main
 * looper with short sleeps until a condition holds, while idle and tap advance Robolectric's clock
 * for timed UI. launch, launchMain and register chain these into the common start: host selection,
 * splash, main screen, then a freshly registered user.
 */
package com.garrino.huigeshou;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrino.framework.http.okhttp.HttpClient;
import com.garrino.huigeshou.component.SelectURLActivity;
import com.garrino.huigeshou.ucenter.init.RegisterPhoneActivity;
import com.garrino.huigeshou.ucenter.password.login.RegisterPasswordActivity;
import com.garrino.huigeshou.component.SplashActivity;
import com.garrino.huigeshou.server.BackendServer;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.SharePreferenceUtil;

import com.garrino.huigeshou.find.FindOtherFragment;
import com.garrino.huigeshou.repayment.RepaymentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement once and drives the app the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    /**
     * Counts the numbers handed out in this JVM, which keeps newPhone results distinct even within
     * the same clock slice.
     */
    private static int phoneCount = 0;
    protected Application app;
    /**
     * Maps each activity started through start to its controller; recreate re-keys the entry to
     * the new instance.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the test's requests answer, then closes what it opened, so nothing of it reaches the
     * next test (late answers, EventBus, tab singletons).
     */
    @After
    public void closeActivities() {
        // Polls OkHttp's shared dispatcher, so only calls made through HttpClient.client() are
        // waited for.
        waitFor(() -> HttpClient.client().dispatcher().runningCallsCount() == 0);
        for (ActivityController<? extends Activity> controller : controllers.values()) {
            try {
                // Pause and stop come before destroy, following the platform lifecycle order.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        // These static tab instances outlive their activity, so they are cleared for the next
        // test's MainActivity.
        FindOtherFragment.sFragment = null;
        RepaymentFragment.sFragment = null;
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        phoneCount++;
        // Produces eleven digits: 139, four digits of the clock in microseconds modulo 10000, and
        // the zero-padded counter. For example, 527 and count 3 give 13905270003.
        return String.format("139%04d%04d", (int) (System.nanoTime() / 1000 % 10000), phoneCount);
    }

    protected void idle(long millis) {
        // Advances the looper's fake clock by the given time, running everything scheduled up to
        // then, such as delayed posts and countdowns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    protected void waitFor(Callable<Boolean> condition) {
        // Uses a real-time deadline of 15 s, because the HTTP threads run in real time.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // Sleeping gives real time to the HTTP threads before the next check.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test at once instead of being retried.
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Waits for the next activity the app starts and checks its class. */
    protected Intent nextIntent(Class<? extends Activity> cls) {
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes each intent it returns, so each intent is taken only once.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Waits for the next activity the app starts, checks its class and brings it up. */
    protected <T extends Activity> T next(Class<T> cls) {
        return start(cls, nextIntent(cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass fills in the component on the given intent, and setup takes the activity
        // through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The system re-creates the activity, as on a configuration change. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        // The old instance is dropped, and the re-created one is keyed to the same controller.
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        controllers.put(controller.recreate().get(), controller);
        return controller.get();
    }

    /** The user comes back to an activity that another screen covered. */
    protected void back(Activity activity) {
        // Runs the full cover-and-return sequence so the onRestart and onResume work happens; the
        // idle lets what they post finish.
        controllers.get(activity).pause().stop().restart().start().resume();
        idle(500);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        tap(view);
    }

    /** A tap after the 1.1 s that NoDoubleClickListener asks between taps. */
    protected void tap(View view) {
        idle(1100);
        view.performClick();
    }

    /** The first TextView under v showing exactly text, or null. */
    protected static View find(View v, String text) {
        // Searches depth-first in child order, so the first match in tree order wins, and the
        // whole text must match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    protected String host() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** The view is laid out inside the window, below the screen's title bar, and not hidden under it. */
    protected static void assertBelowTitle(View view) {
        // The title bar is searched from the view's root, so the view's own screen decides which
        // TitleView is compared.
        View title = title(view.getRootView());
        int[] at = new int[2], bar = new int[2];
        view.getLocationInWindow(at);
        title.getLocationInWindow(bar);
        // Example: a bar at 0 with height 48 gives bottom 48. A view at 60 with height 40 in an
        // 800-high window passes, while one at 30 sits under the bar and fails.
        int bottom = bar[1] + title.getHeight(), window = view.getRootView().getHeight();
        assertTrue("top " + at[1] + ", title bar to " + bottom + ", window " + window,
                view.getHeight() > 0 && at[1] >= bottom && at[1] + view.getHeight() <= window);
    }

    private static View title(View v) {
        // Does not descend into a TitleView; returns the first shown one found depth-first, or
        // null if none is shown.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof TitleView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = title(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return v instanceof TitleView && v.isShown() ? v : null;
    }

    /** Posts a form to the backend as the app does, with this user's session. */
    protected String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host() + path).openConnection();
        c.setDoOutput(true);
        // Sends the session id the app stored at login, so the backend applies the form to this
        // test's user.
        c.setRequestProperty("sessionid", SharePreferenceUtil.getInstance(app).getData("sessionid"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            String body = in.useDelimiter("\\A").next();
            // Any answer without code 0 fails, with the body as the message.
            assertTrue(body, body.contains("\"code\":0"));
            return body;
        }
    }

    /** What the certification screens and a detection leave on the backend, sent as their forms. */
    protected void certifyAndDetect() throws Exception {
        post("/credit-app/generateMobile", "manufactor=Apple&model=iPhone%20X&storageCapacity=64");
        post("/api/creditCardSavePersonInfo", "name=Zhang&id_number=110101199001011234&address=a&address_distinct=b");
        post("/api/creditCardSaveContacts", "name=Li&mobile=13800000000&relation=1");
        // Plain GETs of the done pages for tags 2 and 5, carrying the session in the query.
        for (int tag : new int[]{2, 5}) {
            new URL(host() + "/page/cert/" + tag + "/done?sessionid=" + SharePreferenceUtil.getInstance(app).getData("sessionid")).openStream().close();
        }
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String toast() {
        // Polls because the toast can follow a network answer; callers reset ShadowToast first
        // when an older toast could match.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The launch screen: types this machine's backend into the host field and confirms. */
    protected SplashActivity launch() {
        // Built directly from a launcher intent; it is not added to controllers.
        SelectURLActivity select = Robolectric.buildActivity(SelectURLActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        type(select, R.id.et_git, "127.0.0.1:" + server.getPort());
        select.findViewById(R.id.tv_git).performClick();
        // Waits until loadconfig is stored as true, before taking the splash start.
        waitFor(() -> SharePreferenceUtil.getInstance(app).getBoolData("loadconfig", false));
        return next(SplashActivity.class);
    }

    /** Launch, then the splash counts down into MainActivity. */
    protected MainActivity launchMain() {
        launch();
        // Six seconds of fake time let the splash countdown run out and start MainActivity.
        idle(6000);
        return next(MainActivity.class);
    }

    /** Registers a new user through the app's own screens, starting from a tab that asks for login. */
    protected String register(MainActivity main) {
        String phone = newPhone();
        click(main, R.id.rb_account);
        RegisterPhoneActivity registerPhone = next(RegisterPhoneActivity.class);
        // Granted beforehand, so tapping next goes straight on without a permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_SMS);
        type(registerPhone, R.id.et_phone_number, phone);
        click(registerPhone, R.id.tv_next);
        RegisterPasswordActivity registerPassword = next(RegisterPasswordActivity.class);
        // Uses the verification code the backend recorded for this number.
        type(registerPassword, R.id.et_code, server.lastCode(phone));
        type(registerPassword, R.id.et_password, "abc123");
        click(registerPassword, R.id.tv_register);
        waitFor(() -> com.garrino.huigeshou.component.MyApplication.getConfig().getLoginStatus());
        // Takes the screen the app opens after login, so later next calls see only newer intents;
        // back then resumes the main screen.
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
        back(main);
        return phone;
    }
}
