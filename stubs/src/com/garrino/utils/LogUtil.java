// Replacement of the maker's library com.garrino.utils (LogUtil): working replacement written from its callers.
package com.garrino.utils;

public class LogUtil {

    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
