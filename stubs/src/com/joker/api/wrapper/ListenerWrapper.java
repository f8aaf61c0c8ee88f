// Replaces com.joker.api.wrapper.ListenerWrapper (Permissions4M 2.x). Working replacement: the
// callbacks of a Permissions4M request.
package com.joker.api.wrapper;

import android.content.Intent;

public interface ListenerWrapper {

    interface PermissionRequestListener {
        void permissionGranted(int code);

        void permissionDenied(int code);

        void permissionRationale(int code);
    }

    interface PermissionCustomRationaleListener {
        void permissionCustomRationale(int code);
    }

    interface PermissionPageListener {
        void pageIntent(int code, Intent intent);
    }
}
