/*
 * Wires a "more" menu row so that a tap opens an online customer-service chat through the
 * IMChatManager SDK. A tap passes the network check in initCustomerTalk. If the app-wide
 * MyApplication.isKFSDK flag is already set, it goes straight to getPeers; otherwise
 * startKFService first initialises the SDK on a background thread. Once peers are known, getPeers
 * picks the route: a PeerDialog for several peers, or ChatActivity directly with the single peer's
 * id or an empty id. The loading dialog is created in addListener, so that method must run before
 * any tap reaches initCustomerTalk.
 */
package com.garrino.huigeshou.more.item.sub;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.more.AccountFragment;
import com.garrino.huigeshou.more.item.MoreItemFun;
import com.garrino.huigeshou.repository.http.entity.user.MoreContentBean;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.huigeshou.util.Tools;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.utils.ToastUtil;
import com.m7.imkfsdk.chat.ChatActivity;
import com.m7.imkfsdk.chat.LoadingFragmentDialog;
import com.m7.imkfsdk.chat.PeerDialog;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class OnlineConsultMoreItemFun extends MoreItemFun {

    /**
     * Shown while the SDK starts up; both the already-initialised branch and both init callbacks
     * dismiss it.
     */
    private LoadingFragmentDialog loadingDialog;

    public OnlineConsultMoreItemFun(MainActivity activity, AccountFragment fragment, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(activity, fragment, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();

        loadingDialog = new LoadingFragmentDialog();

        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // A null content bean means the account data has not loaded, so the row asks the
                // user to pull down to refresh instead of opening chat.
                if (mMoreContentBean == null) {
                    ToastUtil.showToast(activity, "数据异常，请下拉刷新");
                    return;
                }

                initCustomerTalk();
            }
        });
    }



    private void initCustomerTalk() {
        if (!Utils.isNetWorkConnected(activity)) {
            Toast.makeText(activity, "当前没有网络连接", Toast.LENGTH_SHORT).show();
        }else {
            // Shown before the branch so the background start-up path has an open dialog to
            // dismiss when its callback fires.
            loadingDialog.show(activity.getFragmentManager(), "");
            // The init listener below sets this flag, and it is shared app-wide, so after one
            // successful init later taps skip straight to the peer lookup.
            if (MyApplication.isKFSDK) {
                loadingDialog.dismiss();

                getPeers();
            } else {
                startKFService();
            }
        }
    }

    private void getPeers() {

        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> peers) {

                // Example: three peers open a PeerDialog with the list as the "Peers" argument and
                // type "init"; one peer opens chat with its id; an empty list opens chat with an
                // empty peer id.
                if (peers.size() > 1) {
                    PeerDialog dialog = new PeerDialog();
                    Bundle b = new Bundle();
                    // Bundle stores only Serializable values here, so this cast depends on the
                    // list object the SDK returns being Serializable at runtime.
                    b.putSerializable("Peers", (Serializable) peers);
                    b.putString("type", "init");
                    dialog.setArguments(b);
                    dialog.show(activity.getFragmentManager(), "");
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
     * The listener is registered before init is called on the new thread, so the result of this
     * init reaches it.
     */
    private void startKFService() {

        new Thread() {
            @Override
            public void run() {
                //客服系统初始化
                IMChatManager.getInstance()
                        .setOnInitListener(new InitListener() {
                            @Override
                            public void oninitSuccess() {
                                // Setting the flag here lets later taps bypass startKFService and
                                // call getPeers directly.
                                MyApplication.isKFSDK = true;
                                loadingDialog.dismiss();

                                        getPeers();

                                Log.d("MyApplication", "sdk初始化成功");
                            }

                            @Override
                            public void onInitFailed() {
                                // Clearing the flag means the next tap will attempt the
                                // initialisation again.
                                MyApplication.isKFSDK = false;
                                loadingDialog.dismiss();
                                Toast.makeText(activity, "客服初始化失败", Toast.LENGTH_SHORT).show();
                                Log.d("MyApplication", "sdk初始化失败, 请填写正确的accessid");

                            }
                        });

                // The display name joins the stored "Uname" preference and the phone model with a
                // colon, giving the form name:model.
                String userName = SharePreferenceUtil.getInstance(activity).getData("Uname") + ":" + Tools.device().getPhoneModel();

                IMChatManager.getInstance().init(MyApplication.getInstance(), "action", "YOUR_KF_ACCESS_ID", userName, "userId");
            }
        }.start();

    }

    /**
     * The peer id travels to ChatActivity as the "PeerId" extra; getPeers passes an empty string
     * when the peer list is empty.
     */
    private void startChatActivity(String peerId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("PeerId", peerId);
        startActivity(intent);
    }


}
