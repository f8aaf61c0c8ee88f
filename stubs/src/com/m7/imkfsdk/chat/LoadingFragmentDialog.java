// Stand-in for com.m7.imkfsdk.chat.LoadingFragmentDialog (7moor chat UI module): a plain
// DialogFragment that shows a spinner.
package com.m7.imkfsdk.chat;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ProgressBar;

public class LoadingFragmentDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
