/*
 * Sends analytics events through MobclickAgent from one shared instance. Each call wraps its label
 * in a one-entry map under the key label and passes the MyApplication.app context.
 */
package com.garrino.huigeshou.util.um;

import com.garrino.huigeshou.component.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts analytics events through MobclickAgent.
 */
public class UMCountUtil {
    private static final UMCountUtil INSTANCE = new UMCountUtil();

    public static UMCountUtil instance() {
        return INSTANCE;
    }

    public void onClick(String eventId, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("label", label);
        MobclickAgent.onEvent(MyApplication.app, eventId, map);
    }
}
