package com.garrino.huigeshou.util;

import com.garrino.huigeshou.repository.http.entity.app.PublicNoticeBean;

import java.util.List;

/**
 * App-wide state.
 */
public class Constant {
    /** True while the update dialog or its download is on. */
    public static boolean IS_SHOW_UODATE_DAILOG = false;
    /** Cached public notices; may be null. */
    public static List<PublicNoticeBean> notices;
}
