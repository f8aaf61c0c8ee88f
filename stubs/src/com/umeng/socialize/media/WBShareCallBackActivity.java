// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (Umeng share, Weibo callback).
// Plain stand-in: there is no Weibo share, so the screen logs and closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WBShareCallBack", "stand-in: nothing to share back");
        finish();
    }
}
