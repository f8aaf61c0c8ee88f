/*
 * Small helper with no state of its own, whose two methods pass straight through to Glide for
 * images and to HttpClient for cancelling.
 */
package com.garrino.huigeshou.repository.http;

import com.bumptech.glide.Glide;
import com.garrino.framework.http.okhttp.HttpClient;
import com.garrino.imageloader.ui.KDLCImageView;

/**
 * Shared HTTP helper: request cancelling by owner and image loading.
 */
public class BaseHttp {

    /** Loads a remote URL or a "file://" path into the view. */
    public void onLoadImage(String url, KDLCImageView view) {
        // Using the application context ties the load to the application's lifetime rather than to
        // one activity.
        Glide.with(view.getContext().getApplicationContext()).load(url).into(view);
    }

    /** Cancels the pending requests made with this tag (the context passed to HttpApi). */
    public void cancelRequest(Object tag) {
        HttpClient.cancel(tag);
    }
}
