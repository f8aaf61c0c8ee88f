// Replaces OkGo 3.x GetRequest. Working replacement: runs a GET with OkHttp and hands the
// converted body to the callback on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Takes any callback, so the untyped OkGo.get(url).execute(new BitmapCallback(){..}) compiles too. */
    public void execute(Callback<?> callback) {
        run(callback);
    }

    private <R> void run(final Callback<R> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            deliver(callback, Response.<R>error(e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<R>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<R> result;
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code());
                    }
                    R body = callback.convertResponse(raw);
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

    private static <R> void deliver(final Callback<R> callback, final Response<R> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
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
