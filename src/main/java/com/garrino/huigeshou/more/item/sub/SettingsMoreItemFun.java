/*
 * Makes a "more" menu row open the settings screen and passes along the loaded account content.
 * While mMoreContentBean is null, a tap is refused with a pull-to-refresh hint. Otherwise one UM
 * click event is counted and SettingActivity starts with the bean as its "bean" extra.
 */
package com.garrino.huigeshou.more.item.sub;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.more.AccountFragment;
import com.garrino.huigeshou.more.item.MoreItemFun;
import com.garrino.huigeshou.more.setting.SettingActivity;
import com.garrino.huigeshou.repository.http.entity.user.MoreContentBean;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.utils.ToastUtil;

public class SettingsMoreItemFun extends MoreItemFun {

    public SettingsMoreItemFun(MainActivity activity, AccountFragment fragment, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(activity, fragment, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();

        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (mMoreContentBean == null) {
                    ToastUtil.showToast(activity, "数据异常，请下拉刷新");
                    return;
                }

                UMCountUtil.instance().onClick("main_account","设置");

                Intent intent = new Intent(activity, SettingActivity.class);
                // The null check above guarantees that SettingActivity never receives a null
                // "bean" extra from this row.
                intent.putExtra("bean", mMoreContentBean);
                startActivity(intent);
            }
        });


    }
}
