// Stand-in for com.moor.imkf.InitListener (7moor customer-service chat SDK): init result callback.
package com.moor.imkf;

public interface InitListener {
    void oninitSuccess();

    void onInitFailed();
}
