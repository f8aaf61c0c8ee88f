// Replaces OkGo 3.x BitmapCallback. Working replacement: decodes the body with BitmapFactory.
// The result comes to onSuccess, a failure to onError (which logs it), on the main thread.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class BitmapCallback {
    public abstract void onSuccess(Response<Bitmap> response);

    public void onError(Response<Bitmap> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        byte[] bytes = response.body().bytes();
        // Decodes at full size, while OkGo's BitmapCallback can also scale the image down to a
        // given maximum width and height.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
