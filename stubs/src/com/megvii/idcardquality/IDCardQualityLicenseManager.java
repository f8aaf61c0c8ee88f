// Stand-in for com.megvii.idcardquality.IDCardQualityLicenseManager (megvii ID-card SDK). Plain
// stand-in that always refuses: checkCachedLicense() is 0 (no licence), whatever was asked before.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {
    public IDCardQualityLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        // Always 0 here; the SDK's manager answers above 0 when a licence is cached.
        return 0;
    }
}
