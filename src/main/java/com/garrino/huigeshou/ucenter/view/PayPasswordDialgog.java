/*
 * A payment-password dialog from dialog_pay_password that shows an amount and a bank name above an
 * MNPasswordEditText. Callers read the input through addTextChangedListener. The close icon
 * dismisses the dialog. The forget link clears the entered password and opens
 * ForgetPayPwdActivity, passing the stored "Uname" value as the "phone" extra. The dialog itself
 * stays open while that activity starts.
 */
package com.garrino.huigeshou.ucenter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.ucenter.password.pay.ForgetPayPwdActivity;
import com.garrino.huigeshou.util.SharePreferenceUtil;

public class PayPasswordDialgog extends Dialog {
    private Context mContext;
    private ImageView iv_shut;
    private TextView tv_money, tv_bankname, tv_forget_pwd,tvMoenyTip,tvBankNameTip;
    private MNPasswordEditText mPswEditText;

    public PayPasswordDialgog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public PayPasswordDialgog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_pay_password);
        // init runs next and sets both of these to false, so in the end back presses and outside
        // taps do not close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        iv_shut = (ImageView) findViewById(R.id.iv_shut);

        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_bankname = (TextView) findViewById(R.id.tv_bankname);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);

        mPswEditText = (MNPasswordEditText) findViewById(R.id.mPswEditText);

        tvMoenyTip = (TextView) findViewById(R.id.tv_money_tip);
        tvBankNameTip = (TextView) findViewById(R.id.tv_bankname_tip);

        iv_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means the typed password is not still in the field when the user
                // comes back from the reset screen.
                clearText();
                Intent intent = new Intent(mContext, ForgetPayPwdActivity.class);
                String phone = SharePreferenceUtil.getInstance(mContext).getData("Uname");
                intent.putExtra("phone", phone);
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context given to the constructor
                // needs to be an Activity for this start to work.
                mContext.startActivity(intent);
            }
        });
    }

    public void addTextChangedListener(TextWatcher textWatcher){
        // clearText sets the text to empty, and that change also reaches these watchers, so they
        // receive empty input as well as typed digits.
        mPswEditText.addTextChangedListener(textWatcher);
    }

    public void setContent(String money, String bankname) {
        // Both strings are shown exactly as given, so any currency sign or formatting must already
        // be in them.
        tv_money.setText(money);
        tv_bankname.setText(bankname);
    }

    public void clearText(){
        mPswEditText.setText("");
    }
}
