/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.garrino.huigeshou.repository.http.entity.notice;

public class RedPackageBean {
}
