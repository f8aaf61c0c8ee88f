/*
 * Posts a file and extra text fields as a multipart form, with an optional sessionid header, and
 * turns the answer into listener calls. upLoadFile and upIDLoadFile share upload; the listener's
 * type decides which onSuccess runs. The body is read in full before any callback, and onProgress
 * is reported once only, after the answer arrives.
 */
package com.garrino.huigeshou.util.file;

import com.garrino.framework.http.okhttp.HttpClient;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.util.file.listener.BaseProgressListener;
import com.garrino.huigeshou.util.file.listener.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart picture upload. The answer follows the envelope rules: code 0 is a success, another
 * code or a transport failure calls onFailed with the message. Callbacks run on the HTTP thread.
 */
public class FileUtil {

    /**
     * Filled by the caller: upLoadKey names the file part, fileSrc is a path, extraParms are text
     * fields.
     */
    public static class FileBean {
        private String upLoadKey;
        private String fileSrc;
        /**
         * Insertion order is kept, so the fields are sent in the order they were added.
         */
        private Map<String, String> extraParms = new LinkedHashMap<>();

        public void setUpLoadKey(String upLoadKey) {
            this.upLoadKey = upLoadKey;
        }

        public void setFileSrc(String fileSrc) {
            this.fileSrc = fileSrc;
        }

        public void addExtraParms(String key, String value) {
            extraParms.put(key, value);
        }
    }

    public static void upLoadFile(String url, String sessionid, FileBean bean, ProgressListener listener) {
        upload(url, sessionid, bean, listener);
    }

    /** As upLoadFile; the listener's onSuccess(call, response, result) gets the data text. */
    public static void upIDLoadFile(String url, String sessionid, FileBean bean, BaseProgressListener listener) {
        upload(url, sessionid, bean, listener);
    }

    private static void upload(String url, String sessionid, FileBean bean, final ProgressListener listener) {
        File file = new File(bean.fileSrc);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text fields go before the file part.
        for (Map.Entry<String, String> e : bean.extraParms.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        body.addFormDataPart(bean.upLoadKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request.Builder rb = new Request.Builder().url(url).post(body.build());
        // The header is left out for null or "", but a blank such as " " is still sent.
        if (sessionid != null && sessionid.length() > 0) {
            rb.header("sessionid", sessionid);
        }
        // Read before sending; a missing file gives 0.
        final long length = file.length();
        HttpClient.client().newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException's own message is replaced by a fixed network error text.
                listener.onFailed(call, new Exception("网络异常"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                // The body is consumed and closed here, so listeners can read the status and
                // headers of response but not its body.
                response.close();
                // The only progress report, with both counts equal to the file length and done
                // true.
                listener.onProgress(length, length, true);
                String[] data = new String[1];
                // parseEnvelope fills data[0] with the data text when it returns no error.
                HttpError error = response.isSuccessful() ? HttpClient.parseEnvelope(text, data)
                        : new HttpError(HttpClient.ERR_NETWORK, "网络异常", text);
                if (error != null) {
                    listener.onFailed(call, new Exception(error.getErrMessage()));
                } else if (listener instanceof BaseProgressListener) {
                    ((BaseProgressListener) listener).onSuccess(call, response, data[0]);
                } else {
                    listener.onSuccess(call, response);
                }
            }
        });
    }
}
