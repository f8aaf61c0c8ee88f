package com.garrino.huigeshou.ucenter.bean;

/**
 * 确定回收更新数据
 */
public class RequestDoSureRecycleBean {

}
