/*
 * Abstract listener whose three-argument onSuccess receives the answer's data text; FileUtil calls
 * it in place of the two-argument one.
 */
package com.garrino.huigeshou.util.file.listener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Upload callbacks that also get the answer's data text.
 */
public abstract class BaseProgressListener implements ProgressListener {
    public abstract void onSuccess(Call call, Response response, String result);
}
