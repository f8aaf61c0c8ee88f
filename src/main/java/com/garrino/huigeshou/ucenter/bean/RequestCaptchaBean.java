package com.garrino.huigeshou.ucenter.bean;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

/**
 * 获取手机验证码
 */
public class RequestCaptchaBean extends BaseRequestBean {

}
