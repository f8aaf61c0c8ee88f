/*
 * Connects a MyOrderActivity to its layout: bind hands the finder, target and view source to
 * InnerUnbinder, whose constructor looks up every bound view, writes it into the activity's
 * package-visible fields and attaches click forwarding for the four tab rows. The returned
 * Unbinder is what holds those click-bearing views, so unbind must be called on it exactly once to
 * clear both the activity's fields and the listeners.
 */
package com.garrino.huigeshou.ucenter.device;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.ui.title.TitleView;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between construction and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the first tab row so unbind can detach its listener after the target's llOrder1 field
     * has been nulled; the three fields below do the same for rows two to four.
     */
    private View view2131689880;

    private View view2131689883;

    private View view2131689886;

    private View view2131689889;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with the quoted description if the id is absent from source, so
      // a layout missing any of these views stops binding here.
      target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleView.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      target.tvOrder1 = finder.findRequiredViewAsType(source, R.id.tv_order1, "field 'tvOrder1'", TextView.class);
      target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
      // The row is fetched once as a plain View, then cast for the field and reused as the click
      // source, so the field and the listener share the same instance.
      View view = finder.findRequiredView(source, R.id.ll_order1, "field 'llOrder1' and method 'onViewClicked'");
      target.llOrder1 = (LinearLayout) finder.castView(view, R.id.ll_order1, "field 'llOrder1'");
      view2131689880 = view;
      // The debounced listener forwards the clicked row to onViewClicked, which switches on its id
      // to pick the tab.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvOrder2 = finder.findRequiredViewAsType(source, R.id.tv_order2, "field 'tvOrder2'", TextView.class);
      target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
      view = finder.findRequiredView(source, R.id.ll_order2, "field 'llOrder2' and method 'onViewClicked'");
      target.llOrder2 = (LinearLayout) finder.castView(view, R.id.ll_order2, "field 'llOrder2'");
      view2131689883 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvOrder3 = finder.findRequiredViewAsType(source, R.id.tv_order3, "field 'tvOrder3'", TextView.class);
      target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
      view = finder.findRequiredView(source, R.id.ll_order3, "field 'llOrder3' and method 'onViewClicked'");
      target.llOrder3 = (LinearLayout) finder.castView(view, R.id.ll_order3, "field 'llOrder3'");
      view2131689886 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvOrder4 = finder.findRequiredViewAsType(source, R.id.tv_order4, "field 'tvOrder4'", TextView.class);
      target.view4 = finder.findRequiredView(source, R.id.view4, "field 'view4'");
      view = finder.findRequiredView(source, R.id.ll_order4, "field 'llOrder4' and method 'onViewClicked'");
      target.llOrder4 = (LinearLayout) finder.castView(view, R.id.ll_order4, "field 'llOrder4'");
      view2131689889 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance reaches this, because target was set to null at the
      // end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutTitle = null;
      target.viewpager = null;
      target.tvOrder1 = null;
      target.view1 = null;
      target.llOrder1 = null;
      target.tvOrder2 = null;
      target.view2 = null;
      target.llOrder2 = null;
      target.tvOrder3 = null;
      target.view3 = null;
      target.llOrder3 = null;
      target.tvOrder4 = null;
      target.view4 = null;
      target.llOrder4 = null;

      // Listeners are cleared through the saved views because the target's row fields were already
      // set to null above.
      view2131689880.setOnClickListener(null);
      view2131689880 = null;
      view2131689883.setOnClickListener(null);
      view2131689883 = null;
      view2131689886.setOnClickListener(null);
      view2131689886 = null;
      view2131689889.setOnClickListener(null);
      view2131689889 = null;

      this.target = null;
    }
  }
}
