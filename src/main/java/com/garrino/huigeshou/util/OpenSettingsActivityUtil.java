/*
 * Opens the system's app details settings page for this app's own package.
 */
package com.garrino.huigeshou.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page of the system settings.
 */
public class OpenSettingsActivityUtil {

    public static void openSettingsActivity(Activity activity) {
        // Builds the URI "package:" plus the package name, which the details action needs to
        // choose the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
