/*
 * Wraps one private SharedPreferences file behind a single shared instance. Every accessor goes
 * through getInstance, which rebuilds the instance when the application object changes. Writes use
 * apply, so they reach memory at once and disk later.
 */
package com.garrino.huigeshou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrino.huigeshou.component.MyApplication;

/**
 * The app's preferences, one file "huigeshou". Strings and ints are kept as strings, booleans as
 * booleans.
 */
public class SharePreferenceUtil {
    private static SharePreferenceUtil instance;
    /**
     * The context the instance was built with, compared in getInstance to detect a new
     * application.
     */
    private final Context owner;
    private final SharedPreferences sp;

    private SharePreferenceUtil(Context appContext) {
        owner = appContext;
        sp = appContext.getSharedPreferences("huigeshou", Context.MODE_PRIVATE);
    }

    /**
     * The context is only used for the first call, and then only when the application is not
     * there yet (MainActivity calls this from a field initializer, before it has a base context).
     */
    public static synchronized SharePreferenceUtil getInstance(Context ctx) {
        // a new application (each Robolectric test has its own) gets its own preferences
        if (instance == null || (MyApplication.app != null && instance.owner != MyApplication.app)) {
            // The application object is preferred over ctx, so no Activity is ever held.
            instance = new SharePreferenceUtil(MyApplication.app != null ? MyApplication.app : ctx.getApplicationContext());
        }
        return instance;
    }

    /** null when absent. */
    public String getData(String key) {
        // Throws ClassCastException if the key holds a boolean written by setBoolData.
        return sp.getString(key, null);
    }

    public void setData(String key, String value) {
        // apply writes asynchronously; a null value removes the key.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolData(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void setBoolData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * "12" gives 12; absent (parseInt(null)), "abc" or a boolean under the key throws and gives
     * def.
     */
    public int getIntData(String key, int def) {
        try {
            return Integer.parseInt(sp.getString(key, null));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
