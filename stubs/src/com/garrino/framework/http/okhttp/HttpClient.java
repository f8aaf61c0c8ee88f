// Replaces the OkHttp client inside the maker's HTTP library (com.garrino.framework.http); working
// replacement over okhttp3. Requests carry a tag (may be null) for cancel(tag). Answers follow the
// envelope {"code":int,"message":String,"data":...}; callbacks run on the main thread.
package com.garrino.framework.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    public static final int ERR_NETWORK = -1;
    public static final int ERR_PARSE = -2;

    private static OkHttpClient client;
    private static Handler handler;

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void runOnMain(Runnable r) {
        handler().post(r);
    }

    /** Posts r to the main thread under the request's tag, so that cancel(tag) can withdraw it. */
    private static void runOnMain(Runnable r, Object tag) {
        handler().postAtTime(r, tag, SystemClock.uptimeMillis());
    }

    /** POSTs the form; the header "sessionid" is sent when sessionid is not empty. */
    public static void post(Object tag, String url, String sessionid, Map<String, String> form, final HttpResultInterface cb) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request.Builder rb;
        try {
            rb = new Request.Builder().url(url).post(body.build()).tag(tag);
        } catch (RuntimeException e) {
            fail(tag, cb, new HttpError(ERR_NETWORK, "网络异常", String.valueOf(e.getMessage())));
            return;
        }
        if (sessionid != null && sessionid.length() > 0) {
            rb.header("sessionid", sessionid);
        }
        enqueue(rb.build(), cb);
    }

    /** POSTs the form and hands the whole body to cb. */
    public static void post(Object tag, String url, String sessionid, Map<String, String> form, final HttpResultZhuanjiInterface cb) {
        post(tag, url, sessionid, form, new WholeBody(cb));
    }

    /** GETs url and hands the whole body to cb. */
    public static void get(Object tag, String url, final HttpResultZhuanjiInterface cb) {
        HttpResultInterface whole = new WholeBody(cb);
        Request request;
        try {
            request = new Request.Builder().url(url).get().tag(tag).build();
        } catch (RuntimeException e) {
            fail(tag, whole, new HttpError(ERR_NETWORK, "网络异常", String.valueOf(e.getMessage())));
            return;
        }
        enqueue(request, whole);
    }

    /**
     * Cancels the queued and running calls made with this tag and withdraws their answers already
     * on their way to the main thread; their callbacks are not called.
     */
    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        handler().removeCallbacksAndMessages(tag);
        for (Call call : client().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /**
     * Applies the envelope rules to a body: code 0 gives the data as JSON text ("{}" when absent),
     * another code gives HttpError(code, message, data); a body that is not an envelope gives
     * HttpError(ERR_PARSE). Returns null on success and fills out[0] with the data text.
     */
    public static HttpError parseEnvelope(String body, String[] out) {
        JSONObject obj;
        try {
            obj = JSON.parseObject(body);
        } catch (RuntimeException e) {
            obj = null;
        }
        if (obj == null || !obj.containsKey("code")) {
            return new HttpError(ERR_PARSE, "数据解析异常", body);
        }
        Object data = obj.get("data");
        String dataText = data == null ? "{}" : JSON.toJSONString(data);
        int code = obj.getIntValue("code");
        if (code != 0) {
            return new HttpError(code, obj.getString("message"), dataText);
        }
        out[0] = dataText;
        return null;
    }

    private static void enqueue(final Request request, final HttpResultInterface cb) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(request.tag(), cb, new HttpError(ERR_NETWORK, "网络异常", String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body;
                final int status = response.code();
                try {
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (status < 200 || status >= 300) {
                            cb.onFailed(new HttpError(ERR_NETWORK, "网络异常", body));
                            return;
                        }
                        if (cb instanceof WholeBody) {
                            ((WholeBody) cb).zhuanji.onSuccess(body);
                            return;
                        }
                        String[] out = new String[1];
                        HttpError error = parseEnvelope(body, out);
                        if (error == null) {
                            cb.onSuccess(out[0]);
                        } else {
                            cb.onFailed(error);
                        }
                    }
                }, request.tag());
            }
        });
    }

    private static void fail(Object tag, final HttpResultInterface cb, final HttpError error) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onFailed(error);
            }
        }, tag);
    }

    private static class WholeBody implements HttpResultInterface {
        final HttpResultZhuanjiInterface zhuanji;

        WholeBody(HttpResultZhuanjiInterface zhuanji) {
            this.zhuanji = zhuanji;
        }

        @Override
        public void onSuccess(String result) {
            zhuanji.onSuccess(result);
        }

        @Override
        public void onFailed(HttpError error) {
            zhuanji.onFailed(error);
        }
    }
}
