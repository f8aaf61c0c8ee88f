/*
 * Makes a "more" menu row open the certification centre when tapped. addListener keeps the base
 * class setup and then sets a click handler on the root view. Each tap logs two UM click events,
 * one under the account page and one as a certification page view, and then starts
 * CertificationCenterActivity.
 */
package com.garrino.huigeshou.more.item.sub;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.certification_center.CertificationCenterActivity;
import com.garrino.huigeshou.more.AccountFragment;
import com.garrino.huigeshou.more.item.MoreItemFun;
import com.garrino.huigeshou.repository.http.entity.user.MoreContentBean;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;

public class PerfectInfoMoreItemFun extends MoreItemFun {

    public PerfectInfoMoreItemFun(MainActivity activity, AccountFragment fragment, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(activity, fragment, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();

        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Unlike the settings and chat rows, this row does not check mMoreContentBean, so
                // it opens even before the account data has loaded.
                UMCountUtil.instance().onClick("main_account","完善资料");
                UMCountUtil.instance().onClick("certification_pageview","认证中心");

                Intent intent = new Intent(activity, CertificationCenterActivity.class);
                startActivity(intent);
            }
        });


    }
}
