/*
 * Holds the chosen backend's addresses, the parsed remote config and the stored login state in one
 * place. setConfig parses the config answer, keeps its dataUrl map for getServiceUrl, copies the
 * switches and URLs into the shared preferences, starts the splash ad download and posts EventBus
 * events. Login state and the user record are read from the same preferences file that setConfig
 * writes, through prefs(). getServiceUrl returns null until a config answer has been accepted, so
 * callers must load the config first.
 */
package com.garrino.huigeshou.util;

import android.content.pm.ApplicationInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrino.framework.http.okhttp.HttpClient;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.events.MainPopImageEvent;
import com.garrino.huigeshou.events.MainTabFindControlEvent;
import com.garrino.huigeshou.repository.http.entity.app.ConfigItemBean;
import com.garrino.huigeshou.repository.http.entity.app.ConfigResponseBean;
import com.garrino.huigeshou.repository.http.entity.user.UserInfoBean;
import com.garrino.huigeshou.ucenter.bean.StartUpImageBean;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The backend choice, the remote config (endpoint map) and the login state.
 */
public class ConfigUtil {
    /** Set by the launch screen: http://HOST/credit/web/credit-app/config */
    public static String CUR_SERVICE_CONFIG_URL;
    /** Set by the launch screen: http://HOST */
    public static String CUR_SERVICE_IP;
    public static boolean needFirstRelease = false;

    /** True for a page of the chosen backend, the only pages that a url handed in from outside opens. */
    public static boolean isServiceUrl(String url) {
        return url != null && url.startsWith(CUR_SERVICE_IP + "/");
    }

    /** The config's dataUrl object as the server sent it, so keys keep the server's spelling. */
    private JSONObject dataUrl;
    private UserInfoBean userInfo;

    public boolean isDebug() {
        // False before the application object is set, whatever the build.
        return MyApplication.app != null
                && (MyApplication.app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True while a session id is stored. */
    public boolean getLoginStatus() {
        return !StringUtil.isBlank(prefs().getData("sessionid"));
    }

    public UserInfoBean getUserInfo() {
        // Parsed once and then kept; while nothing is stored the field stays null and the
        // preference is read again on each call.
        if (userInfo == null) {
            String json = prefs().getData("user_info");
            if (!StringUtil.isBlank(json)) {
                userInfo = JSON.parseObject(json, UserInfoBean.class);
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // Putting a null string into SharedPreferences removes the key, so null clears the stored
        // user.
        prefs().setData("user_info", userInfo == null ? null : JSON.toJSONString(userInfo));
    }

    /** The endpoint URL the config names under key, or null before the config is loaded. */
    public String getServiceUrl(String key) {
        return dataUrl == null ? null : dataUrl.getString(key);
    }

    /**
     * Takes the config answer {"code":0,"data":{"item":ConfigItemBean}}: keeps dataUrl and writes
     * the preferences the screens read, then posts the popup and Find-tab events.
     */
    public void setConfig(String body) {
        JSONObject root;
        try {
            // Any parse error leaves the previous config and preferences in place.
            root = JSON.parseObject(body);
        } catch (RuntimeException e) {
            return;
        }
        if (root == null || root.getIntValue("code") != 0 || root.getJSONObject("data") == null) {
            return;
        }
        // The data is read twice: once into the bean for the typed fields, once as raw JSON below,
        // so dataUrl keeps the server's key spelling.
        ConfigResponseBean response = ConvertUtil.toObject(root.getString("data"), ConfigResponseBean.class);
        ConfigItemBean item = response == null ? null : response.getItem();
        if (item == null) {
            return;
        }
        // Null when the item has no dataUrl, which makes getServiceUrl return null for every key.
        dataUrl = root.getJSONObject("data").getJSONObject("item").getJSONObject("dataUrl");
        SharePreferenceUtil sp = prefs();
        StartUpImageBean startUp = item.getStart_up_image();
        String adImg = startUp == null ? null : startUp.getAd_img();
        // A null value removes the key, so a config without a start-up image clears the previous
        // splash URL.
        sp.setData("splash_image_url", startUp == null ? null : startUp.getDef_img());
        sp.setData("KEY_NOTICE_ACTION_URL", adImg);
        // Stored as text, the way SharePreferenceUtil.getIntData reads numbers back.
        sp.setData("is_show_ad", String.valueOf(item.getIs_show_ad()));
        sp.setData("is_show_pop", String.valueOf(item.getIs_show_pop()));
        sp.setData("activity_url", item.getActivity_url());
        String jhjj = item.getJhjj_page_url();
        sp.setData("jhjj_page_url", jhjj);
        sp.setData("br_apicode", item.getBr_apicode());
        sp.setData("update_msg", item.getUpdate_msg() == null ? null : JSON.toJSONString(item.getUpdate_msg()));
        // Only the value 1 turns the dot on; 0 or any other number turns it off.
        sp.setBoolData("boolean_show_hot_dot", item.getIs_show_hotdot() == 1);
        // Marks that a config answer has been accepted at least once.
        sp.setBoolData("loadconfig", true);
        if (!StringUtil.isBlank(adImg)) {
            saveSplashAd(adImg);
        }
        // The popup event is posted only when is_show_pop is 1.
        if (item.getIs_show_pop() == 1) {
            EventBus.getDefault().post(new MainPopImageEvent(1));
        }
        // The Find tab is on exactly when the page URL is non-blank, e.g. "" or null gives false.
        EventBus.getDefault().post(new MainTabFindControlEvent(!StringUtil.isBlank(jhjj)));
    }

    /** Caches the splash ad picture as imgPath/splash.9.png, which SplashActivity shows. */
    private void saveSplashAd(String url) {
        // Every download overwrites the same file, so the newest ad replaces the older one.
        final File file = new File(MyApplication.app.imgPath, "splash.9.png");
        Request request;
        try {
            // OkHttp throws IllegalArgumentException for a URL it cannot parse; then nothing is
            // downloaded.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            return;
        }
        // Runs asynchronously; a failed request leaves the previously saved file as it was.
        HttpClient.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                } finally {
                    // Closes the response whatever happened above, releasing the connection.
                    response.close();
                }
            }
        });
    }

    private static SharePreferenceUtil prefs() {
        return SharePreferenceUtil.getInstance(MyApplication.app);
    }
}
