/*
 * Callbacks for FileUtil uploads.
 */
package com.garrino.huigeshou.util.file.listener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Upload callbacks; they run on the HTTP thread, not the main thread.
 */
public interface ProgressListener {
    /**
     * FileUtil calls this once, after the answer, with both counts equal to the file length and
     * done true.
     */
    void onProgress(long currentBytes, long contentLength, boolean done);

    void onSuccess(Call call, Response response);

    void onFailed(Call call, Exception exception);
}
