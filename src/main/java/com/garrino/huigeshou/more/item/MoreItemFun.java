/*
 * Base of the account page rows. Subclasses only override addListener, and the base constructor
 * builds, titles and attaches the row before calling it, so root is ready there while subclass
 * fields are not yet set.
 */
package com.garrino.huigeshou.more.item;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.more.AccountFragment;
import com.garrino.huigeshou.repository.http.entity.user.MoreContentBean;

/**
 * One row of the account page. The constructor inflates the row with the item's title into the
 * given LinearLayout and then calls addListener(), where subclasses attach their tap to root.
 */
public abstract class MoreItemFun {
    protected MainActivity activity;
    protected View root;
    protected MoreContentBean mMoreContentBean;

    public MoreItemFun(MainActivity activity, AccountFragment fragment, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        this.activity = activity;
        this.mMoreContentBean = mMoreContentBean;
        root = LayoutInflater.from(activity).inflate(R.layout.item_more_row, moreItemRootView, false);
        ((TextView) root.findViewById(R.id.tv_more_row_title)).setText(item.getTitle());
        moreItemRootView.addView(root);
        // Called from the constructor, so an override runs before the subclass's own field
        // initialisers and constructor body.
        addListener();
    }

    /**
     * The default does nothing, leaving a row with no tap action.
     */
    protected void addListener() {
    }

    protected void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
