// Stand-in for com.moor.imkf.model.entity.Peer (7moor chat SDK): a service group to chat with.
package com.moor.imkf.model.entity;

import java.io.Serializable;

public class Peer implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
