/*
 * Builds the account tab. onViewCreated wires two fixed entries and pull-to-refresh, then loadInfo
 * fills the phone line from preferences and asks the user API for the page content. On success,
 * showItems rebuilds ll_more_items from the returned list, creating one MoreItemFun subclass per
 * recognised key; each of those constructors adds its own row to the container. loadInfo runs on
 * creation, on every pull and each time the tab is shown again, so the container is cleared before
 * each rebuild to keep rows from doubling.
 */
package com.garrino.huigeshou.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyBaseFragment;
import com.garrino.huigeshou.more.item.sub.OnlineConsultMoreItemFun;
import com.garrino.huigeshou.more.item.sub.PerfectInfoMoreItemFun;
import com.garrino.huigeshou.more.item.sub.SettingsMoreItemFun;
import com.garrino.huigeshou.more.lend_record.TransactionRecordActivity;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.user.MoreContentBean;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.ucenter.device.MyOrderActivity;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的 tab: 我的回收, 我的购买 and the rows the server lists (user().getInfo), one MoreItemFun per
 * known key: "online_consult", "perfect_info", "setting".
 */
public class AccountFragment extends MyBaseFragment {

    /**
     * Its refresh spinner is ended in both callbacks, including for loads that no pull started.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Emptied and refilled by showItems; the rows themselves are added by the MoreItemFun
     * constructors, not here.
     */
    private LinearLayout ll_more_items;
    private TextView tv_phone;

    /**
     * Empty public constructor, which the framework needs to recreate fragments by reflection.
     */
    public AccountFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setTitle("我的");
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        ll_more_items = (LinearLayout) view.findViewById(R.id.ll_more_items);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        view.findViewById(R.id.tv_my_recycle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TransactionRecordActivity.class));
            }
        });
        view.findViewById(R.id.tv_my_purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadInfo();
            }
        });
        // The first load happens here, after the views it writes to have been found; tv_phone must
        // be set before loadInfo runs.
        loadInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment is kept while hidden, so a return to the tab (perhaps as another user)
        // reloads it.
        if (!hidden) {
            loadInfo();
        }
    }

    private void loadInfo() {
        // The stored name shows at once, before the request returns.
        tv_phone.setText(SharePreferenceUtil.getInstance(getActivity()).getData("Uname"));
        HttpApi.user().getInfo(getActivity(), new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                refreshLayout.finishRefresh();
                // The "item" field is parsed again into MoreContentBean; showItems returns early
                // if this comes out null.
                MoreContentBean bean = ConvertUtil.toObject(JSON.parseObject(result).getString("item"), MoreContentBean.class);
                showItems(bean);
            }

            @Override
            public void onFailed(HttpError error) {
                refreshLayout.finishRefresh();
                // The callback may arrive after the fragment has left its activity, so the toast
                // is shown only while one is attached.
                if (getActivity() != null) {
                    ViewUtil.showToast(getActivity(), error.getErrMessage());
                }
            }
        });
    }

    private void showItems(MoreContentBean bean) {
        ll_more_items.removeAllViews();
        // The clear comes first, so an empty or missing list leaves the section blank instead of
        // showing old rows.
        if (bean == null || bean.getList() == null || getActivity() == null) {
            return;
        }
        // The cast requires the host to be MainActivity, since each row keeps it in order to start
        // screens.
        MainActivity activity = (MainActivity) getActivity();
        // Keys other than the three below get no row, and a repeated key gives a repeated row.
        for (MoreContentBean.MoreItem item : bean.getList()) {
            if ("online_consult".equals(item.getKey())) {
                new OnlineConsultMoreItemFun(activity, this, ll_more_items, bean, item);
            } else if ("perfect_info".equals(item.getKey())) {
                new PerfectInfoMoreItemFun(activity, this, ll_more_items, bean, item);
            } else if ("setting".equals(item.getKey())) {
                new SettingsMoreItemFun(activity, this, ll_more_items, bean, item);
            }
        }
    }
}
