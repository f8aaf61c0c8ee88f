// Stand-in for com.megvii.livenessdetection.LivenessLicenseManager (megvii liveness SDK). Plain
// stand-in that always refuses: checkCachedLicense() is 0 (no licence), whatever was asked before.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        // Always 0 here; the SDK's manager answers above 0 when a licence is cached.
        return 0;
    }
}
