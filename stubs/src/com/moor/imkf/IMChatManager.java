// Stand-in for com.moor.imkf.IMChatManager (7moor customer-service chat SDK). Plain stand-in:
// contacts no service. init() always succeeds (InitListener.oninitSuccess on the main thread);
// getPeers answers an empty list on the main thread.
package com.moor.imkf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.moor.imkf.model.entity.Peer;

import java.util.ArrayList;

public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private InitListener initListener;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public IMChatManager setOnInitListener(InitListener listener) {
        initListener = listener;
        return this;
    }

    public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
        Log.i("IMChatManager", "stand-in init for " + userName);
        final InitListener listener = initListener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.oninitSuccess();
                }
            }
        });
    }

    public void getPeers(final GetPeersListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new ArrayList<Peer>());
            }
        });
    }
}
