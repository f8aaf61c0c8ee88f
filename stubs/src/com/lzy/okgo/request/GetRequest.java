// Replaces OkGo 3.x GetRequest. Working replacement: runs a GET with OkHttp and hands the
// converted body to the callback on the main thread.
package com.lzy.okgo.request;

import android.graphics.Bitmap;

import com.garrino.framework.http.okhttp.HttpClient;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Only GET with a BitmapCallback; OkGo's requests take any Callback<T> and also carry params,
 * headers and tags.
 */
public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /** Any T, so the untyped OkGo.get(url).execute(new BitmapCallback(){..}) compiles too. */
    public void execute(final BitmapCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            deliver(callback, Response.<Bitmap>error(e));
            return;
        }
        HttpClient.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<Bitmap>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<Bitmap> result;
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code());
                    }
                    Bitmap body = callback.convertResponse(raw);
                    if (body == null) {
                        throw new IOException("empty body");
                    }
                    result = Response.success(body);
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    raw.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static void deliver(final BitmapCallback callback, final Response<Bitmap> response) {
        HttpClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
