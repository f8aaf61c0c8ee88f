// Stand-in for com.megvii.licensemanager.Manager (megvii FaceID SDK licence fetcher). Plain
// stand-in: there is no licence server, so every request is refused; no licence is ever stored,
// and the registered managers keep answering checkCachedLicense() == 0.
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

public class Manager {
    public Manager(Context context) {
    }

    /**
     * Empty body here; the SDK keeps the registered manager so that a fetched licence reaches it.
     */
    public void registerLicenseManager(ILicenseManager licenseManager) {
    }

    /** Refused: returns null and registers nothing. */
    public String takeLicenseFromNetwork(String uuid) {
        Log.w("megvii.Manager", "licence refused (stand-in, no licence server)");
        return null;
    }
}
