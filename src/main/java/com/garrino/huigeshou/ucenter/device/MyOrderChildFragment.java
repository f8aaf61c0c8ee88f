/*
 * getInstance stores the status in the arguments, onViewCreated binds the adapter to the shared
 * list and starts loadOrders, and the reply refills that list in place before the adapter is told
 * to redraw. The empty-state text shows whenever the list ends up empty, on success or failure.
 */
package com.garrino.huigeshou.ucenter.device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyBaseFragment;
import com.garrino.huigeshou.more.lend_record.TransactionRecordAdapter;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.loan.TransactionBean;
import com.garrino.huigeshou.repository.http.entity.loan.TransactionRecordListBean;
import com.garrino.huigeshou.repository.http.param.loan.TransactionRequestBean;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of 我的购买: the user's recycle orders of one status (1 all, 2 to pay, 3 to receive,
 * 4 done).
 */
public class MyOrderChildFragment extends MyBaseFragment {

    private ListView lv_order;
    private TextView tv_empty;
    private TransactionRecordAdapter mAdapter;
    /**
     * The same instance is handed to the adapter and is only ever cleared and refilled after that,
     * never reassigned.
     */
    private List<TransactionRecordListBean> mbean = new ArrayList<>();

    /**
     * Use this factory: loadOrders reads the status from the arguments, and getArguments returns
     * null on a fragment created without them.
     */
    public static MyOrderChildFragment getInstance(int type) {
        MyOrderChildFragment fragment = new MyOrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order_child, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_order = (ListView) view.findViewById(R.id.lv_order);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        mAdapter = new TransactionRecordAdapter(mbean, getActivity());
        lv_order.setAdapter(mAdapter);
        loadOrders();
    }

    private void loadOrders() {
        StatusRequestBean bean = new StatusRequestBean();
        // One request with page 1 and size 100, so only the first 100 orders of the status are
        // shown; a user with 130 orders sees 100.
        bean.setPage(1);
        bean.setPagsize(100);
        // Falls back to status 1 when the arguments lack a type key.
        bean.status = getArguments().getInt("type", 1);
        HttpApi.loan().getMyLoanOrders(getActivity(), bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                TransactionBean transactionBean = ConvertUtil.toObject(result, TransactionBean.class);
                // Cleared before the null check, so a reply that fails to parse or has no item
                // leaves an empty list and shows the empty text.
                mbean.clear();
                if (transactionBean != null && transactionBean.getItem() != null) {
                    mbean.addAll(transactionBean.getItem());
                }
                mAdapter.notifyDataSetChanged();
                tv_empty.setVisibility(mbean.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(HttpError error) {
                // The previous rows stay on failure; the empty text shows only if nothing was
                // loaded before.
                tv_empty.setVisibility(mbean.isEmpty() ? View.VISIBLE : View.GONE);
                // Skips the toast when the fragment is no longer attached.
                if (getActivity() != null) {
                    ViewUtil.showToast(getActivity(), error.getErrMessage());
                }
            }
        });
    }

    /**
     * TransactionRequestBean has no status field; the server filters by form key "status".
     */
    static class StatusRequestBean extends TransactionRequestBean {
        private int status;
    }
}
