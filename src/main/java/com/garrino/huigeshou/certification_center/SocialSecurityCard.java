package com.garrino.huigeshou.certification_center;

/**
 * 社保卡
 */

class SocialSecurityCard extends Default {
}
