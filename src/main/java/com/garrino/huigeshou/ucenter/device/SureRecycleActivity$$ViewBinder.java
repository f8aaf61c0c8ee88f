/*
 * Binds the views of SureRecycleActivity's layout to the activity's fields and attaches click
 * handlers to two of them. bind hands the work to an InnerUnbinder, whose constructor does every
 * lookup through the Finder against the given source. The unbinder keeps the target and the two
 * clickable views, so unbind can clear the fields and detach the listeners. Each bind is undone by
 * one unbind call; a second call on the same unbinder throws.
 */
package com.garrino.huigeshou.ucenter.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.ui.title.TitleView;
import com.sflin.csstextview.CSSTextView;

public class SureRecycleActivity$$ViewBinder<T extends SureRecycleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the two views that got listeners; a null target marks the bindings
   * as cleared.
   */
  protected static class InnerUnbinder<T extends SureRecycleActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on the verification-code view.
     */
    private View view2131689929;

    /**
     * Kept only so unbind can remove the click listener set on the confirm button.
     */
    private View view2131689988;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType looks the id up in source and casts it to the given class; if
      // the view is missing, ButterKnife throws, and the quoted text names the field in that
      // error.
      target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleView.class);
      target.tvDeviceValue = finder.findRequiredViewAsType(source, R.id.tv_device_value, "field 'tvDeviceValue'", TextView.class);
      target.tvDeposit = finder.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
      target.tvAdvanceCharge = finder.findRequiredViewAsType(source, R.id.tv_advance_charge, "field 'tvAdvanceCharge'", TextView.class);
      target.tvRetainage = finder.findRequiredViewAsType(source, R.id.tv_retainage, "field 'tvRetainage'", TextView.class);
      target.tvRecoveryPeriod = finder.findRequiredViewAsType(source, R.id.tv_recovery_period, "field 'tvRecoveryPeriod'", TextView.class);
      target.tvDeadline = finder.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
      target.tvBank = finder.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
      target.ckAgreement = finder.findRequiredViewAsType(source, R.id.ck_agreement, "field 'ckAgreement'", CheckBox.class);
      target.tvLoanAgreement = finder.findRequiredViewAsType(source, R.id.tv_loan_agreement, "field 'tvLoanAgreement'", CSSTextView.class);
      target.rlAgreement = finder.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rlAgreement'", LinearLayout.class);
      target.etVerification = finder.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
      // The verification-code view is fetched as a plain View first because it both fills
      // tvVerification and receives a click listener.
      view = finder.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
      target.tvVerification = finder.castView(view, R.id.tv_verification, "field 'tvVerification'");
      view2131689929 = view;
      // Both listeners forward to the same onViewClicked, which tells the two views apart by id;
      // the debouncing listener ignores clicks that follow too closely on one another.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlVerification = finder.findRequiredViewAsType(source, R.id.rl_verification, "field 'rlVerification'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
      target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      view2131689988 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.btnDone = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", TextView.class);
      target.llShadow = finder.findRequiredViewAsType(source, R.id.ll_shadow, "field 'llShadow'", LinearLayout.class);
      target.tvLoanNotice = finder.findRequiredViewAsType(source, R.id.tv_loan_notice, "field 'tvLoanNotice'", CSSTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here with a clear message
      // instead of on the listener fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutTitle = null;
      target.tvDeviceValue = null;
      target.tvDeposit = null;
      target.tvAdvanceCharge = null;
      target.tvRetainage = null;
      target.tvRecoveryPeriod = null;
      target.tvDeadline = null;
      target.tvBank = null;
      target.ckAgreement = null;
      target.tvLoanAgreement = null;
      target.rlAgreement = null;
      target.etVerification = null;
      target.tvVerification = null;
      target.rlVerification = null;
      target.btnSure = null;
      target.btnDone = null;
      target.llShadow = null;
      target.tvLoanNotice = null;

      // Detaching the listeners removes the views' references to the listeners, which hold the
      // activity.
      view2131689929.setOnClickListener(null);
      view2131689929 = null;
      view2131689988.setOnClickListener(null);
      view2131689988 = null;

      this.target = null;
    }
  }
}
