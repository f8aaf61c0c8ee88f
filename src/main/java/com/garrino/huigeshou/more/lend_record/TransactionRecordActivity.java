/*
 * Shows the user's paged recycle order list with pull-down refresh and pull-up load-more. Both
 * gestures call requestData with the shared page counter, and getTranactionListener handles every
 * response. Page 1 replaces the contents of mbean, later pages append to it, and the adapter reads
 * that same list. On a failed or unparsable response, or on an empty result, the counter steps
 * back so the next pull retries the same page, and the retry popup calls requestData again.
 * loadData does nothing, so requests come only from pull events and from that popup.
 */
package com.garrino.huigeshou.more.lend_record;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.loan.TransactionBean;
import com.garrino.huigeshou.repository.http.entity.loan.TransactionRecordListBean;
import com.garrino.huigeshou.repository.http.param.loan.TransactionRequestBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.ViewUtil;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.garrino.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends MyBaseActivity {

    private TitleView mTitle;
    private RelativeLayout layout_nodata;
    private LinearLayout layout_havedata;
    private PullToRefreshListView refreshListView;
    /**
     * Holds the last parsed response so the refund help button can read its link_url.
     */
    private TransactionBean mTransactionBean ;
    private TransactionRecordAdapter mAdapter;
    /**
     * Passed to the adapter by reference, so rows added or cleared here appear once
     * notifyDataSetChanged is called.
     */
    private List<TransactionRecordListBean> mbean = new ArrayList<>();
    /**
     * A 1-based page counter: pull-down always resets it to 1, and the failure branches move it
     * back by one when it is above 1.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_record);
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("我的回收");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        mTitle.setRightTextButton("退款帮助");
        layout_nodata = (RelativeLayout) findViewById(R.id.layout_nodata);
        layout_havedata = (LinearLayout) findViewById(R.id.layout_havedata);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh);
        mAdapter = new TransactionRecordAdapter(mbean,this);
        refreshListView.setAdapter(mAdapter);
    }

    @Override
    public void initLisenter() {

        mTitle.showLeftButton(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {

                finish();
            }
        });
        mTitle.showRightButton(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                //点击"退款帮助" UM统计代码
                UMCountUtil.instance().onClick("loanRecord","退款帮助");

                // The link comes from the last response, so the button does nothing until a
                // response with a non-blank link_url has arrived.
                if (mTransactionBean != null ){
                    if (!StringUtil.isBlank(mTransactionBean.getLink_url())){
                        Intent intent = new Intent(TransactionRecordActivity.this,LoanWebViewActivity.class);
                        intent.putExtra("title","");
                        intent.putExtra("url",mTransactionBean.getLink_url());
                        startActivity(intent);
                    }
                }

            }
        });
        refreshListView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {
            @Override
            public void onPullUpLoad() {
                // Incremented before the request; the listener decrements it again if that page
                // fails to load or leaves the list empty.
                page++;
                requestData(page);
            }

            @Override
            public void onPullDownRefresh() {
                page = 1;
                requestData(page);


            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the list to refresh automatically after a 500 ms delay each time the screen
        // resumes.
        refreshListView.setIsNeedAutoRefresh(true, true, 500L);
    }

    private void requestData(int page){

        TransactionRequestBean transactionRequestBean = new TransactionRequestBean();
        transactionRequestBean.setPage(page);
        // The page size is pageSize (10), the same value used below to decide whether more pages
        // exist.
        transactionRequestBean.setPagsize(pageSize);
        HttpApi.loan().getMyLoanOrders(this,transactionRequestBean,getTranactionListener);
    }

    HttpResultInterface getTranactionListener = new HttpResultInterface() {
        @Override
        public void onSuccess(String sResultData) {
            refreshListView.onFinishRefresh();
            mTransactionBean  = ConvertUtil.toObject(sResultData,TransactionBean.class);
            // An unparsable body, or one without an item list, is handled like a network failure:
            // the page is rolled back and the no-connection popup is shown.
            if (mTransactionBean == null || mTransactionBean.getItem()  == null) { // 如果获取不到数据
                refreshListView.onFinishRefresh();
                if (page > 1) {
                    page--;
                }
                showToast("网络出错,请稍候再试");
                connectException(null, ViewUtil.TAG_POP_STYLE_NOCONNECT);
            }else { // 获取数据
                // On page 1 the old rows are cleared and the status view is removed before the new
                // rows are added, so a refresh replaces the list rather than appending to it.
                if(page == 1){
                    mbean.clear();
                    status.removeView();
                    mbean.addAll(mTransactionBean.getItem());
                }else{
                    mbean.addAll(mTransactionBean.getItem());
                }
                // Example: a page of 7 items is fewer than 10, so load-more is turned off; a full
                // page of 10 leaves it on.
                if (mTransactionBean.getItem().size() < pageSize) {
                    refreshListView.setPullLoadEnable(false);
                } else {
                    refreshListView.setPullLoadEnable(true);
                }
                // mAdapter.getCount() is the total across all loaded pages, so 15 rows after page
                // 2 do not trigger this; it steps back only while the whole list is under one
                // page.
                if (mAdapter.getCount() < pageSize && page > 1) {
                    page--;
                }
                // With no rows at all, the no-record popup is shown instead of the no-connection
                // one.
                if (mAdapter.getCount() < 1) {
                    if (page > 1) {
                        page--;
                    }
                    connectException(null, ViewUtil.TAG_POP_STYLE_NORECORD);
                }
                mAdapter.notifyDataSetChanged();
            }
            // Runs after both branches, so a failed parse while the list is empty also shows the
            // no-data layout.
            if (mbean.size() == 0) {
                layout_nodata.setVisibility(View.VISIBLE);
                layout_havedata.setVisibility(View.INVISIBLE);
            } else {
                layout_nodata.setVisibility(View.INVISIBLE);
                layout_havedata.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailed(HttpError httpError) {
            refreshListView.onFinishRefresh();
            // Mirrors the parse-failure branch: the counter steps back so the same page is
            // requested again.
            if (page > 1) {
                page--;
            }
            showToast("网络出错,请稍候再试");
            connectException(null, ViewUtil.TAG_POP_STYLE_NOCONNECT);
        }
    };

    private void connectException(HttpError httpError, String style) {
        ViewUtil.showDefaultPopWin(this, httpError, new ViewUtil.IOnTouchRefresh() {
            @Override
            public void refresh() {
                // Retries with the current page value, which the failure branches have already
                // rolled back.
                requestData(page);
            }
        }, style);
    }

    @Override
    public void handleMessage(Message msg) {
    }

}
