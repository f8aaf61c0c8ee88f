/*
 * Downloads a file from a URL into the app's external files directory on a new background thread
 * and then opens it with the system package installer. The thread streams the response body to
 * disk in 8 KB chunks. It then posts install() to the main thread through handler, and install()
 * builds a content Uri from the FileProvider and starts ACTION_VIEW. Any exception, whether from
 * the request, a non-2xx status, the disk write or starting the installer, ends in onUpdateFailed;
 * only a started installer gives onUpdateComplete. updateListener is always called on the main
 * thread and may be left null.
 */
package com.garrino.huigeshou.ucenter.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new app version with OkHttp into the app's external files directory, then starts
 * the install screen through the FileProvider. The result goes to UpdateListener on the main
 * thread.
 */
public class UpdateView {
    private final Activity activity;
    /**
     * Bound to the main looper so the listener and startActivity run on the UI thread, whatever
     * thread does the download.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateListener updateListener;

    public interface UpdateListener {
        void onUpdateComplete();

        void onUpdateFailed();
    }

    public UpdateView(Activity activity) {
        this.activity = activity;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void downloadNewVersionApk(final String url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call writes to fileName in the external files dir and replaces an older
                    // file of the same name.
                    final File file = new File(activity.getExternalFilesDir(null), fileName);
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        if (!response.isSuccessful()) {
                            // Throwing here sends a non-2xx response into the outer catch, so for
                            // example a 404 reports failure and writes no file.
                            throw new IOException("HTTP " + response.code());
                        }
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                            }
                        } finally {
                            // Closing in finally releases the file even when a read or write
                            // throws midway.
                            out.close();
                        }
                    } finally {
                        // Closing the OkHttp Response also closes its body stream, in both the
                        // success and the failure case.
                        response.close();
                    }
                    // The file is complete and closed at this point, so the installer never sees a
                    // partly written file.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failure to start the installer, such as a Uri the FileProvider
                            // cannot map, reports onUpdateFailed instead of crashing the main
                            // thread.
                            try {
                                install(file);
                            } catch (Exception e) {
                                if (updateListener != null) updateListener.onUpdateFailed();
                                return;
                            }
                            if (updateListener != null) updateListener.onUpdateComplete();
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (updateListener != null) updateListener.onUpdateFailed();
                        }
                    });
                }
            }
        }).start();
    }

    private void install(File file) {
        // The authority string must match the FileProvider declared for the app, and that provider
        // must cover the external files directory where the file was saved.
        Uri uri = FileProvider.getUriForFile(activity, "com.garrino.huigeshou.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Lets the installer read the content Uri, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
