/*
 * Downloads a list of image URLs one by one on a new background thread, decodes each into a
 * BitmapDrawable with the application's resources, and reports once on the main thread through
 * LoadImageCallBack. The result is all or nothing: one failed URL discards the rest.
 */
package com.garrino.huigeshou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garrino.framework.http.okhttp.HttpClient;
import com.garrino.huigeshou.component.MyApplication;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the tab bar icons: every URL to a Drawable, in the same order, on a worker thread.
 */
public class TabBarImageLoader {

    /**
     * Exactly one of the two methods is called per load.
     */
    public interface LoadImageCallBack {
        void onSuccess(Drawable[] drawables);

        void onFailure();
    }

    /** Calls back on the main thread: onSuccess with all drawables, or onFailure if any fails. */
    public static void loadImageFromInet(final String[] urls, final LoadImageCallBack callBack) {
        // Each call starts its own thread; nothing limits how many loads run together.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Drawable[] drawables = new Drawable[urls.length];
                boolean ok = true;
                // Stops at the first failure: with three URLs and the second failing, the third is
                // never fetched. An empty array succeeds with an empty result.
                for (int i = 0; i < urls.length && ok; i++) {
                    try {
                        Response response = HttpClient.client().newCall(new Request.Builder().url(urls[i]).build()).execute();
                        try {
                            // A non-2xx answer or bytes that do not decode as an image both count
                            // as a failure.
                            Bitmap bitmap = response.isSuccessful() && response.body() != null
                                    ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                            if (bitmap == null) {
                                ok = false;
                            } else {
                                drawables[i] = new BitmapDrawable(MyApplication.app.getResources(), bitmap);
                            }
                        } finally {
                            // Closed in all cases, so the connection is released even when
                            // decoding throws.
                            response.close();
                        }
                    } catch (Exception e) {
                        ok = false;
                    }
                }
                // Copied to a final variable so the inner Runnable can read it.
                final boolean success = ok;
                HttpClient.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callBack.onSuccess(drawables);
                        } else {
                            callBack.onFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
