// Stand-in for com.bairong.mobile.BrAgent (BaiRong risk-data SDK). Plain stand-in: collects and
// sends nothing; calls are only logged.
package com.bairong.mobile;

import android.content.Context;
import android.util.Log;

public class BrAgent {
    public static void setPermissionRequestCode(int code) {
        Log.d("BrAgent", "setPermissionRequestCode " + code);
    }

    public static void brInit(Context context, String apiCode) {
        Log.d("BrAgent", "brInit (stand-in, nothing sent)");
    }
}
