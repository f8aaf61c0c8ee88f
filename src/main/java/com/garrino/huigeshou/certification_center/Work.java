package com.garrino.huigeshou.certification_center;

/**
 * 工作信息
 */

class Work extends Default {
}
