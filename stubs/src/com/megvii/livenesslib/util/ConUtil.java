// Stand-in for com.megvii.livenesslib.util.ConUtil (megvii demo util): a device id for licence
// requests (the stand-in licence manager refuses every request, so a fresh random id serves).
package com.megvii.livenesslib.util;

import android.content.Context;

import java.util.UUID;

public class ConUtil {
    public static String getUUIDString(Context context) {
        return UUID.randomUUID().toString();
    }
}
