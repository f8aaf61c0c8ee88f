/*
 * Click handler for the emergency contact item: it records an analytics event and opens
 * AuthEmergencyContactActivity, passing the item's read-contacts tip flag as the showTip extra.
 */
package com.garrino.huigeshou.certification_center;

import android.content.Intent;

import com.garrino.huigeshou.certification_center.emergency_contact.AuthEmergencyContactActivity;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaDetailBean;
import com.garrino.huigeshou.util.um.UMCountUtil;

/**
 * 紧急联系人
 */

class Contact implements CertificationFunFactory.ClickListener {
    @Override
    public void onClick(int real_verify_status, LiftQuotaDetailBean item, CertificationCenterActivity activity) {
        /**
         * 埋点，紧急联系人
         */
        UMCountUtil.instance().onClick("certification_contact_pageview","紧急联系人");
        Intent intent = new Intent();
        // The flag was copied onto each item from the response in
        // CertificationFunViewHolder.initData; real_verify_status is not used here.
        intent.putExtra("showTip",item.isShowReadContactsTip());
        intent.setClass(activity, AuthEmergencyContactActivity.class);
        activity.startActivity(intent);
    }
}
