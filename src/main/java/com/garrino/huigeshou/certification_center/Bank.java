package com.garrino.huigeshou.certification_center;

/**
 * 收款银行卡
 */

class Bank extends Default {
}
