/*
 * A confirmation dialog built from dialog_cancle_save that the back key and outside taps cannot
 * close. The cancel text always dismisses it. The confirm text does nothing until a caller passes
 * a listener to setSureClickListener. setContent replaces the message only when the text is not
 * blank.
 */
package com.garrino.huigeshou.ucenter.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.utils.StringUtil;

public class CancleSaveDialgog extends Dialog {
    private Context mContext;
    private TextView tv_title,tv_content,tv_cancle,tv_sure;

    public CancleSaveDialgog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public CancleSaveDialgog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The layout must be set before init runs, because findViewById finds the dialog's views
        // only after setContentView.
        setContentView(R.layout.dialog_cancle_save);
        init();
    }

    private void init() {
        // With both turned off, the dialog closes only through the cancel text or through whatever
        // the confirm listener does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);

        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setSureClickListener(View.OnClickListener listener) {
        tv_sure.setOnClickListener(listener);
    }

    public void setContent(String content) {
        // When StringUtil.isBlank reports the text blank, the message the layout already shows
        // stays in place.
        if (!StringUtil.isBlank(content)) {
            tv_content.setText(content);
        }
    }
}
