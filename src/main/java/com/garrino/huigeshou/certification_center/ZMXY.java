package com.garrino.huigeshou.certification_center;

/**
 * 芝麻授信
 */

class ZMXY extends Default {
}
