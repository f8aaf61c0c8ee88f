// Stand-in for com.megvii.idcardlib.IDCardScanActivity (megvii ID-card scanner screen). Plain
// stand-in: without a licence there is no scan; it closes at once with RESULT_CANCELED.
package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

public class IDCardScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
