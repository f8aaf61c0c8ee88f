// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, SMS
}
