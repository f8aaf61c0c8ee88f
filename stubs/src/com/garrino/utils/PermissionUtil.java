// Replacement of the maker's library com.garrino.utils (PermissionUtil): working replacement written from its callers.
package com.garrino.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /** (sic) True when the camera permission is granted and the camera can be opened. */
    public static boolean isCamareAviable(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
