/*
 * Opens a certification item's web page. onClick builds an explicit intent to LoanWebViewActivity
 * carrying the item's title and url, and starts it from the certification centre screen.
 */
package com.garrino.huigeshou.certification_center;

import android.content.Intent;

import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaDetailBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;

/**
 * 其它认证项; the web-page items (Work, Bank, Phone, Card, More, ZMXY, PayCard,
 * SocialSecurityCard) open the same way and extend it.
 */

class Default implements CertificationFunFactory.ClickListener {
    /**
     * Opens the item's page; the page's form marks the item done.
     */
    @Override
    public void onClick(int real_verify_status, LiftQuotaDetailBean item, CertificationCenterActivity activity) {
        // The receiving screen reads these extras by key, so the keys must match its own.
        Intent intent = new Intent();
        intent.putExtra("title",item.getTitle());
        intent.putExtra("url",item.getUrl());
        intent.setClass(activity, LoanWebViewActivity.class);
        activity.startActivity(intent);
    }
}
