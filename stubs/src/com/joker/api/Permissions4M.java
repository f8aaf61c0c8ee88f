// Replaces com.joker.api.Permissions4M (2.x). Working replacement over the platform permission
// API. For each permission (with the request code at the same index):
//  - already granted: permissionGranted(code) at once;
//  - the system would show a rationale: permissionCustomRationale(code) when that listener is
//    set (the caller then asks by itself), else permissionRationale(code) and the request below;
//  - otherwise the permission is requested from a headless android.app.Fragment added to the
//    activity, so the result reaches this class even when the activity's own
//    onRequestPermissionsResult does not pass it on (the platform hands a fragment's permission
//    result straight to that fragment). Granted: permissionGranted(code); denied:
//    permissionDenied(code), or pageIntent(code, app settings intent) when the user chose
//    "don't ask again" and a page listener is set.
package com.joker.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.joker.api.wrapper.ListenerWrapper;

public class Permissions4M {

    public static Request get(Activity activity) {
        return new Request(activity);
    }

    public static class Request {
        private final Activity activity;
        private String[] permissions = new String[0];
        private int[] codes = new int[0];
        private ListenerWrapper.PermissionRequestListener listener;
        private ListenerWrapper.PermissionCustomRationaleListener rationaleListener;
        private ListenerWrapper.PermissionPageListener pageListener;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request requestCodes(int... codes) {
            this.codes = codes;
            return this;
        }

        public Request requestListener(ListenerWrapper.PermissionRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public Request requestCustomRationaleListener(ListenerWrapper.PermissionCustomRationaleListener listener) {
            rationaleListener = listener;
            return this;
        }

        /** Only the settings-page kind of page is offered; the type is accepted as given. */
        public Request requestPageType(int type) {
            return this;
        }

        public Request requestPage(ListenerWrapper.PermissionPageListener listener) {
            pageListener = listener;
            return this;
        }

        public void request() {
            for (int i = 0; i < permissions.length && i < codes.length; i++) {
                String permission = permissions[i];
                int code = codes[i];
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    if (listener != null) {
                        listener.permissionGranted(code);
                    }
                    continue;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    if (rationaleListener != null) {
                        rationaleListener.permissionCustomRationale(code);
                        continue;
                    }
                    if (listener != null) {
                        listener.permissionRationale(code);
                    }
                }
                if (Build.VERSION.SDK_INT < 23) {
                    if (listener != null) {
                        listener.permissionDenied(code);
                    }
                    continue;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.request = this;
                fragment.permission = permission;
                fragment.code = code;
                activity.getFragmentManager().beginTransaction()
                        .add(fragment, "permissions4m-" + code).commitAllowingStateLoss();
            }
        }

        void onResult(String permission, int code, boolean granted) {
            if (granted) {
                if (listener != null) {
                    listener.permissionGranted(code);
                }
            } else if (pageListener != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                pageListener.pageIntent(code, intent);
            } else if (listener != null) {
                listener.permissionDenied(code);
            }
        }
    }

    /** Headless fragment that asks for one permission and removes itself when answered. */
    public static class RequestFragment extends Fragment {
        Request request;
        String permission;
        int code;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(new String[]{permission}, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (request != null) {
                request.onResult(permission, code, grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }
}
