// Stand-in for com.moor.imkf.GetPeersListener (7moor customer-service chat SDK).
package com.moor.imkf;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

public interface GetPeersListener {
    void onSuccess(List<Peer> peers);

    void onFailed();
}
