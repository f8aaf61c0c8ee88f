// Stand-in for the licence-manager interface of the megvii FaceID SDK. Plain stand-in.
package com.megvii.licensemanager;

public interface ILicenseManager {
    long checkCachedLicense();
}
