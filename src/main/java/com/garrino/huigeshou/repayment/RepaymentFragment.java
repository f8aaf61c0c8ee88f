/*
 * Shows a paged, pull-to-refresh list of second-hand items loaded from the server, plus a
 * dismissible floating notice, and opens a customer-service chat when an item is tapped.
 * requestData fills data_list, which the adapter renders, and the page field tracks the last page
 * requested. Tapping a row records select_index, then initCustomerTalk goes straight to getPeers
 * if the chat SDK has already started (the process-wide MyApplication.isKFSDK flag), or runs
 * startKFService, whose success callback sets that flag and then calls getPeers. Data loads only
 * for a logged-in user, once when the view is created and again each time the fragment is shown.
 */
package com.garrino.huigeshou.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseFragment;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.app.PublicNoticeBean;
import com.garrino.huigeshou.repository.http.entity.loan.ReapymentBean;
import com.garrino.huigeshou.repository.http.entity.loan.ReapymentListBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.bean.RequestHotSaleBean;
import com.garrino.huigeshou.ucenter.bean.ResponseHotSaleBean;
import com.garrino.huigeshou.ucenter.view.SecondPhoneHotSaleAdapter;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.Constant;
import com.garrino.huigeshou.util.GoPhoneActivityUtil;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.huigeshou.util.Tools;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.garrino.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.ViewUtil;
import com.m7.imkfsdk.chat.ChatActivity;
import com.m7.imkfsdk.chat.LoadingFragmentDialog;
import com.m7.imkfsdk.chat.PeerDialog;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.gson.Gson;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepaymentFragment extends MyBaseFragment {

    /**
     * Shared instance reused by getInstance until onDestroyView resets it to null.
     */
    public static RepaymentFragment sFragment = null;

    /**
     * Returns the cached fragment, building a new one on the first call or after onDestroyView has
     * cleared sFragment.
     */
    public static RepaymentFragment getInstance() {
        if (sFragment == null) {
            sFragment = new RepaymentFragment();
        }
        return sFragment;
    }

    private View mView;
    private ImageView iv_close;
    private MainActivity mActivity;
    private TextView tv_repayment_status;

    private ReapymentBean mReapymentBean;
    private List<ReapymentListBean> mbean = new ArrayList<>();
    private RelativeLayout rl_info;
    private TitleView mTitle;
    private View public_Notice;
    private TextView tv_notice;
    private int button;
    private PullToRefreshListView refreshListView;
    private LinearLayout layout_nodata;

    private SecondPhoneHotSaleAdapter mAdapter;
    /**
     * Backing list handed to mAdapter in initView; requestData changes it in place and then
     * notifies the adapter, so it must stay the same list object.
     */
    private List<ResponseHotSaleBean.DataBean.ListBean> data_list = new ArrayList<>();
    /**
     * Last page requested: raised before a pull-up request, set to 1 on pull-down or on a
     * successful page-1 load, and lowered again when a later page fails.
     */
    private int page = 1;

    /**
     * Position of the tapped row; startKFService reads the item title at this index, so it must be
     * a valid index into data_list.
     */
    private int select_index = 0;
    /**
     * A new dialog is created on every tap, and either the direct SDK path or one of the init
     * callbacks dismisses it.
     */
    private LoadingFragmentDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_repayment_detail_main, null);
        // Casts the host to MainActivity; mActivity is used for the failure toast and the span
        // colours.
        mActivity = (MainActivity) getActivity();
        // initView must run here because onViewCreated uses refreshListView and public_Notice
        // right after.
        initView();
        initTitle();

        initLister();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a logged-in user triggers the first load, and the load-more footer is hidden until
        // results arrive.
        if (MyApplication.configUtil.getLoginStatus()) {
            refreshListView.hideFooterview(true);
            requestData(1);
        }
        // The notice comes from the shared Constant.notices list and is shown whether or not the
        // user is logged in.
        showPublicNotice(Constant.notices);
    }

    private void initView() {
        mTitle = (TitleView) mView.findViewById(R.id.title);
        refreshListView = (PullToRefreshListView) mView.findViewById(R.id.refresh);
        layout_nodata = (LinearLayout) mView.findViewById(R.id.layout_nodata);
        //悬浮框
        public_Notice = mView.findViewById(R.id.public_Notice);
        tv_notice = (TextView) public_Notice.findViewById(R.id.tv_notice);
        iv_close = (ImageView) public_Notice.findViewById(R.id.iv_close_info);
        mAdapter = new SecondPhoneHotSaleAdapter(data_list, getContext());
        refreshListView.setAdapter(mAdapter);
        refreshListView.setPullLoadEnable(true);
        refreshListView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {
            @Override
            public void onPullUpLoad() {
                // The page is advanced before the request; if it fails, onFailed steps it back so
                // the next pull-up asks for the same page again.
                page++;
                requestData(page);
            }

            @Override
            public void onPullDownRefresh() {
                page = 1;
                // Load-more is switched back on because the last-page check in requestData may
                // have turned it off.
                refreshListView.setPullLoadEnable(true);
                requestData(page);
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UMCountUtil.instance().onClick("consulting_service", "咨询客服");
                // Remembered so startKFService can put the tapped item's title into the client
                // info.
                select_index = position;
                initCustomerTalk();
            }
        });
    }

    private void initTitle() {
        mTitle.setTitle("二手热卖");
    }

    private void initLister() {
    }


    //客服sdk
    private void initCustomerTalk() {
        loadingDialog = new LoadingFragmentDialog();
        // With no network the dialog is never shown and nothing else happens.
        if (!Utils.isNetWorkConnected(getContext())) {
            Toast.makeText(getContext(), "当前没有网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show(getActivity().getFragmentManager(), "");
        // Once init has succeeded, later taps skip initialisation and go straight to the peer
        // lookup.
        if (MyApplication.isKFSDK) {
            loadingDialog.dismiss();
            getPeers();
        } else {
            startKFService();
        }
    }

    /**
     * Asks the chat SDK for peers. With more than one, a PeerDialog shows the list, passed as
     * "Peers" with type "init"; with exactly one, the chat opens with that peer's id; with none,
     * it opens with an empty id. A failed lookup does nothing.
     */
    private void getPeers() {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {

            @Override
            public void onSuccess(List<Peer> peers) {
                if (peers.size() > 1) {
                    PeerDialog dialog = new PeerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Peers", (Serializable) peers);
                    bundle.putString("type", "init");
                    dialog.setArguments(bundle);
                    dialog.show(getActivity().getFragmentManager(), "");
                } else if (peers.size() == 1) {
                    startChatActivity(peers.get(0).getId());
                } else {
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * The chat screen receives the chosen peer id under the extra key "PeerId".
     */
    private void startChatActivity(String peerId) {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("PeerId", peerId);
        startActivity(intent);
    }

    private void startKFService() {
        final String title = data_list.get(select_index).getTitle();
        // Initialisation runs on a worker thread, and the listener is registered before init is
        // called so this call's result reaches it.
        new Thread() {
            @Override
            public void run() {
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        // Setting the shared flag makes later taps in initCustomerTalk go straight
                        // to getPeers.
                        MyApplication.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MyApplication", "sdk初始化成功");
                    }

                    @Override
                    public void onInitFailed() {
                        MyApplication.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(getContext(), "客服初始化失败", Toast.LENGTH_SHORT).show();
                        Log.d("MyApplication", "sdk初始化失败, 请填写正确的accessid");
                    }
                });
                // The user name is read from shared preferences under the key "Uname".
                String Uname = SharePreferenceUtil.getInstance(getContext()).getData("Uname");
                // The client info reads "Uname:model---咨询商品:title" and uses the item tapped,
                // read on the main thread before this thread starts.
                String clientInfoString = Uname + ":" + Tools.device().getPhoneModel() + "---咨询商品:" + title;
                IMChatManager.getInstance().init(MyApplication.getInstance(), "action", "YOUR_ACCESS_ID", clientInfoString, "userId");
            }
        }.start();
    }

    /**
     * 二手热卖
     *
     * @param page
     */
    private void requestData(final int page) {

        // Hides the no-data or no-network panel before every request so an old message does not
        // stay on screen.
        layout_nodata.setVisibility(View.GONE);

        RequestHotSaleBean bean = new RequestHotSaleBean();

        bean.setPage(page);
        // Both callbacks capture the page argument rather than the field, so each response is
        // judged by the page it was asked for.
        HttpApi.card().get_hotsale_list(getContext(), bean, new HttpResultZhuanjiInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                try {
                    // A malformed body or a missing data or list object throws here and ends up in
                    // the catch below.
                    ResponseHotSaleBean resultBean = new Gson().fromJson(result, ResponseHotSaleBean.class);
                    // Page 1 replaces the list, sets the page counter back to 1 and decides between
                    // the list and the no-data view; any later page only appends.
                    if (page == 1) {
                        List<ResponseHotSaleBean.DataBean.ListBean> list1 = resultBean.getData().getList();
                        if (list1.size() > 0) {
                            showNodata(false);
                        } else {
                            showNodata(true);
                        }
                        data_list.clear();
                        data_list.addAll(list1);
                        // Resets the field because onHiddenChanged and the retry tap call
                        // requestData(1) while the field may still hold a higher page.
                        RepaymentFragment.this.page = 1;
                    } else {
                        data_list.addAll(resultBean.getData().getList());
                    }
                    mAdapter.notifyDataSetChanged();

                    // Ends both the pull-down and the load-more animations, since either one may
                    // have started this request.
                    refreshListView.onFinishRefresh();
                    refreshListView.stopLoadMore();
                    refreshListView.hideFooterview(true);
                    // The last page is reached once currPage times pageSize covers totalCount,
                    // e.g. page 2 of size 10 gives 20, which is at least 18, so pull-up loading is
                    // switched off, and any earlier page switches it on again. A non-numeric field
                    // throws here and is caught below, after the list has already been updated.
                    if (Integer.parseInt(resultBean.getData().getPagination().getCurrPage()) * Integer.parseInt(resultBean.getData().getPagination().getPageSize()) >= Integer.parseInt(resultBean.getData().getPagination().getTotalCount())) {
                        refreshListView.setPullLoadEnable(false);
                    } else {
                        refreshListView.setPullLoadEnable(true);
                    }
                } catch (Exception e) {
                    // JSON 解析数据出错
                    Log.e("tag", "onSuccess");
                    // On a parse failure only the pull-down indicator is finished.
                    refreshListView.onFinishRefresh();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                refreshListView.onFinishRefresh();
                // Only pages after the first are rolled back: a failed page-3 load leaves page at
                // 2, so the next pull-up asks for page 3 again.
                if (page > 1) {
                    RepaymentFragment.this.page = page - 1;
                }
                Toast.makeText(mActivity, "网络出错,请稍候再试", Toast.LENGTH_LONG).show();
                // The error panel appears after any failed page, including later pages with
                // earlier rows already loaded.
                showNoNetWork();
            }
        });
    }

    //显示无网络信号
    private void showNoNetWork() {
        // Sets up the shared empty panel for the offline case: offline icon and message, confirm
        // button hidden, and the icon becomes a retry that reloads page 1 for a logged-in user.
        layout_nodata.setVisibility(View.VISIBLE);
        ((ImageView) mView.findViewById(R.id.iv_emotion)).setImageResource(R.drawable.icon_noconnect);
        ((TextView) mView.findViewById(R.id.tv_message)).setText("无网络信号");
        mView.findViewById(R.id.iv_emotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_nodata.setVisibility(View.GONE);
                if (MyApplication.configUtil.getLoginStatus()) {
                    requestData(1);
                }
            }
        });
        ((TextView) mView.findViewById(R.id.btn_confirm)).setVisibility(View.GONE);
    }

    //显示无数据
    private void showNodata(boolean b) {
        ((TextView) mView.findViewById(R.id.btn_confirm)).setVisibility(View.VISIBLE);
        // Called only with page-1 results. The confirm button is shown either way; true swaps the
        // list for the empty panel with a button into the sell-phone flow, and false restores the
        // list.
        if (b) {
            layout_nodata.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
            ((ImageView) mView.findViewById(R.id.iv_emotion)).setImageResource(R.drawable.icon_norecord);
            ((TextView) mView.findViewById(R.id.tv_message)).setText("敬请期待");
            ((TextView) mView.findViewById(R.id.btn_confirm)).setText(R.string.sell_phone_at_once);
            mView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the shared MyApplication.record_amount_button value to
                    // GoPhoneActivityUtil to pick the screen to open.
                    GoPhoneActivityUtil.switchToActivity(getActivity(), MyApplication.record_amount_button);
                }
            });
            mView.findViewById(R.id.iv_emotion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the icon only hides the panel; the list stays hidden until a
                    // non-empty page 1 calls showNodata(false).
                    layout_nodata.setVisibility(View.GONE);
                }
            });
        } else {
            layout_nodata.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 字符拦截
     *
     * @param textView 需要改变的控件
     * @param fullText 全部字段
     * @param stopText 需要变色的文字
     * @param s        另一段需要变色的文字(可为空)
     */
    public void StringInterceptionChangeRed(TextView textView, String fullText, String stopText, String s) {
        // Colours the first occurrence of stopText, and of s when given, in the theme colour. For
        // example, fullText "pay 100 now" with stopText "100" gives t = 4 and d = 7, which covers
        // the three digits.
        int t = fullText.indexOf(stopText);
        int d = t + stopText.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        // A null or empty s skips the second span.
        if (!"".equals(s) && s != null) {
            int t1 = fullText.indexOf(s);
            int d1 = t1 + s.length();
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.theme_color)), t1,
                    d1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the span would also take the
        // colour, while text at its start would not.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.theme_color)), t, d,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeStatus();
        // Clearing the singleton makes getInstance build a new fragment the next time it is
        // called.
        sFragment = null;
    }


    /**
     * 悬浮公告
     *
     * @param notices
     */
    private void showPublicNotice(List<PublicNoticeBean> notices) {
        // An empty or missing notice list hides the banner at once.
        if (notices == null || notices.size() == 0) {
            public_Notice.setVisibility(View.GONE);
            return;
        }
        PublicNoticeBean PublicNoticeBean = null;
        // The loop has no break, so if several notices have position_id "3", the last one wins.
        for (final PublicNoticeBean bean : notices
                ) {
            if ("3".equals(bean.getPosition_id())) {
                PublicNoticeBean = bean;
            }
        }
        if (PublicNoticeBean == null) {
            public_Notice.setVisibility(View.GONE);
            return;
        }
        boolean repaymentnotid = false;
        // Dismissal is stored per notice id under "RepayMentNoticeId=<id>", defaulting to false,
        // so a notice with a new id is shown again.
        repaymentnotid = SharePreferenceUtil.getInstance(getActivity()).getBoolData("RepayMentNoticeId=" + PublicNoticeBean.getId(), repaymentnotid);
        if (repaymentnotid) {
            public_Notice.setVisibility(View.GONE);
            return;
        }
        final String noticeId = PublicNoticeBean.getId();
        // Whenever tv_notice loses focus, the listener asks for focus back, so the notice text
        // keeps focus.
        tv_notice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    tv_notice.requestFocus();
                }
            }
        });
        // Enlarges the close button's touch area by 3dp on every side using the context inherited
        // from the base fragment.
        int padding = ConvertUtil.dip2px(context, 3);
        ViewUtil.expandViewTouchDelegate(iv_close, padding, padding, padding, padding);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the dismissal for this notice id so the banner stays hidden on later
                // views.
                SharePreferenceUtil.getInstance(getActivity()).setBoolData("RepayMentNoticeId=" + noticeId, true);
                public_Notice.setVisibility(View.GONE);
            }
        });
        tv_notice.setText(PublicNoticeBean.getTitle());
        public_Notice.setVisibility(View.VISIBLE);
        // With a URL, tapping the notice opens it in LoanWebViewActivity under the extra "url",
        // guarded against double taps; without one, any earlier click listener is cleared.
        if (!TextUtils.isEmpty(PublicNoticeBean.getUrl())) {
            final String url = PublicNoticeBean.getUrl();
            tv_notice.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(getActivity(), LoanWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        } else {
            tv_notice.setOnClickListener(null);
        }
        tv_notice.requestFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again to a logged-in user, page 1 reloads, replacing the
        // list and resetting the page counter.
        if (!hidden) {
            if (MyApplication.configUtil.getLoginStatus()) {
                requestData(1);
            }
        }
    }
}
