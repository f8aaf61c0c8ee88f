/*
 * Opens PersonalDetailActivity from the certification centre with a bare explicit intent. Unlike
 * the web-page items, it passes neither the item nor its status on.
 */
package com.garrino.huigeshou.certification_center;

import android.content.Intent;

import com.garrino.huigeshou.certification_center.person_info.PersonalDetailActivity;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaDetailBean;

/**
 * 个人信息
 */

class Personal implements CertificationFunFactory.ClickListener {
    @Override
    public void onClick(int real_verify_status, LiftQuotaDetailBean item, CertificationCenterActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalDetailActivity.class);
        activity.startActivity(intent);
    }
}
