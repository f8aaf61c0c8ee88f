package com.garrino.huigeshou.certification_center;

/**
 * 支付卡
 */

class PayCard extends Default {
}
