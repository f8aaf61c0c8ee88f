package com.garrino.huigeshou.certification_center;

/**
 * 更多信息
 */

class More extends Default {
}
