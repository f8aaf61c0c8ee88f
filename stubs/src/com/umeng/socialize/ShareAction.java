// Stand-in for com.umeng.socialize.ShareAction (Umeng share). Plain stand-in: there is no share
// service; share() only logs what it would share, and to which platform.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "share to " + platform + ": " + web.getTitle() + " " + web.toUrl());
    }
}
