/*
 * Six write-only strings, three for each contact. HttpApi posts the declared fields, so each field
 * name is the key it is sent under, and renaming a field changes the request. There are only
 * setters, so nothing can be read back from this bean.
 */
package com.garrino.huigeshou.repository.http.param.card;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

/**
 * Form of card().saveContacts: the first and the spare emergency contact.
 */
public class ContactsRequestBean extends BaseRequestBean {
    private String name;
    private String mobile;
    private String relation;
    /**
     * The _spare fields repeat the first three for the second contact and are set independently of
     * them.
     */
    private String name_spare;
    private String mobile_spare;
    private String relation_spare;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setName_spare(String name_spare) {
        this.name_spare = name_spare;
    }

    public void setMobile_spare(String mobile_spare) {
        this.mobile_spare = mobile_spare;
    }

    public void setRelation_spare(String relation_spare) {
        this.relation_spare = relation_spare;
    }
}
