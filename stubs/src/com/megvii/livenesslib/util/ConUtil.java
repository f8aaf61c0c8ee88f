// Stand-in for com.megvii.livenesslib.util.ConUtil (megvii demo util): a device id for licence
// requests, made once and kept in the stand-in's own preferences.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ConUtil {
    public static String getUUIDString(Context context) {
        SharedPreferences sp = context.getSharedPreferences("megvii_standin", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
