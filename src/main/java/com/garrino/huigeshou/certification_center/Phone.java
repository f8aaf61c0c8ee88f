package com.garrino.huigeshou.certification_center;

/**
 * 运营商认证
 */

class Phone extends Default {
}
