/*
 * Holds one DialogBean, with its id, image, close point and active part, as its only field.
 */
package com.garrino.huigeshou.lend.confirm;

import com.garrino.huigeshou.repository.http.entity.app.DialogBean;

public class LoanSuccessBean {

    private DialogBean dialog;

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }
}
