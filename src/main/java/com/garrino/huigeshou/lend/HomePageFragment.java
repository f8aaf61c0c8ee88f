/*
 * Registers with EventBus for its whole lifetime, from onCreate to onDestroy. onViewCreated builds
 * the ApplyLoanViewHolder and loads the home index; a pull or a FragmentRefreshEvent reloads it.
 * On success the index updates the shared MyApplication values, fills the holder and posts the tab
 * and popup events for MainActivity. Either outcome ends the pull spinner, and a failure keeps the
 * last good data on screen.
 */
package com.garrino.huigeshou.lend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseFragment;
import com.garrino.huigeshou.events.FragmentRefreshEvent;
import com.garrino.huigeshou.events.MainPopImageEvent;
import com.garrino.huigeshou.events.MainTabFindControlEvent;
import com.garrino.huigeshou.events.MainTabHotSaleControlEvent;
import com.garrino.huigeshou.lend.home_page.ApplyLoanViewHolder;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.app.NewHomeIndexResponseBean;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

/**
 * 回收 tab: the apply-loan block filled from the home index; pull or a FragmentRefreshEvent
 * reloads it.
 */
public class HomePageFragment extends MyBaseFragment {

    /**
     * Both callbacks call finishRefresh, so the spinner always stops, including after the first
     * load that no pull started.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Null until onViewCreated; the event handler checks it so that an early event starts no load.
     */
    private ApplyLoanViewHolder holder;

    public HomePageFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's life, wider than its view's. EventBus finds
        // onEventMainThread by its name and delivers to it on the main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.ll_apply_loan);
        holder = new ApplyLoanViewHolder(this, root, refreshLayout, scrollView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadIndex();
            }
        });
        // Loads once per view creation; hiding the fragment to switch tabs keeps its view, so
        // switching back does not reload.
        loadIndex();
    }

    /**
     * Any FragmentRefreshEvent triggers a reload, whether it carries a code or an updateBean.
     */
    public void onEventMainThread(FragmentRefreshEvent event) {
        if (holder != null) {
            loadIndex();
        }
    }

    private void loadIndex() {
        HttpApi.app().getIndex(getActivity(), new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                refreshLayout.finishRefresh();
                NewHomeIndexResponseBean bean = ConvertUtil.toObject(result, NewHomeIndexResponseBean.class);
                // A body that does not convert changes nothing beyond the stopped spinner; the
                // statics and holder keep their previous values.
                if (bean == null) {
                    return;
                }
                // The values of pullIndexData that other screens read (button labels, the sell
                // button of the empty hot-sale list, the detection log), so they follow this index.
                MyApplication.record_amount_button = bean.getAmount_button();
                // Both amounts are copied every time, unlike the names below, which keep their
                // previous value when blank.
                MyApplication.record_phone_price_amount = bean.getAmount();
                // A blank name keeps the earlier value, for example the default "立即回收".
                if (!StringUtil.isBlank(bean.getButton_name())) {
                    MyApplication.home_button_name = bean.getButton_name();
                }
                if (!StringUtil.isBlank(bean.getRecycle_button_name())) {
                    MyApplication.recycle_button_name = bean.getRecycle_button_name();
                }
                if (!StringUtil.isBlank(bean.getAuth_name())) {
                    MyApplication.auth_name = bean.getAuth_name();
                }
                if (!StringUtil.isBlank(bean.getImageUrl())) {
                    MyApplication.phone_type_image_url = bean.getImageUrl();
                }
                // The statics are updated first, so anything the holder reads from MyApplication
                // already reflects this index.
                holder.setData(bean);
                // Boolean.TRUE.equals makes a null flag count as false instead of failing on
                // unboxing.
                EventBus.getDefault().post(new MainTabHotSaleControlEvent(Boolean.TRUE.equals(bean.getHot_sale_phone_enable())));
                // The config load posts these before MainActivity exists; repeat them once the tabs are
                // up (MainActivity shows the popup once a day).
                SharePreferenceUtil sp = SharePreferenceUtil.getInstance(getActivity());
                // Visibility follows the stored page URL, not the index just loaded.
                EventBus.getDefault().post(new MainTabFindControlEvent(!StringUtil.isBlank(sp.getData("jhjj_page_url"))));
                // A missing key reads as 0, so the popup is requested only when the stored value
                // is exactly 1.
                if (sp.getIntData("is_show_pop", 0) == 1) {
                    EventBus.getDefault().post(new MainPopImageEvent(1));
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Failure also ends the pull; the statics and holder keep the last successful
                // index.
                refreshLayout.finishRefresh();
                // The callback can arrive after the fragment has left its activity, so the toast
                // is shown only while one is attached.
                if (getActivity() != null) {
                    ViewUtil.showToast(getActivity(), error.getErrMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops any event from being delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
