package com.garrino.huigeshou.certification_center;

/**
 * 卡认证
 */

class Card extends Default {
}
