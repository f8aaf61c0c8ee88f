// Stand-in for com.megvii.livenesslib.LivenessActivity (megvii liveness-check screen). Plain
// stand-in: without a licence there is no check; it closes at once with RESULT_CANCELED.
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
