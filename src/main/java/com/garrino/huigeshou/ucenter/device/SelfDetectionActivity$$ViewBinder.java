/*
 * Binds SelfDetectionActivity to its layout in the Butter Knife manner. bind creates an
 * InnerUnbinder, and its constructor does the binding: it looks up each required view in source,
 * casts it and assigns it to the activity's field. It also routes clicks on eleven views to
 * target.onViewClicked through debouncing listeners. The unbinder keeps those clickable views in
 * its own fields, so unbind can null every bound activity field, detach the listeners and drop
 * target, after which a second unbind throws.
 */
package com.garrino.huigeshou.ucenter.device;

import android.view.View;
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

/**
 * Generic over subclasses of SelfDetectionActivity, so the same binder serves them, since the
 * fields and onViewClicked are inherited.
 */
public class SelfDetectionActivity$$ViewBinder<T extends SelfDetectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor; the caller must keep the returned
    // Unbinder to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity until unbind; a null target is the marker that bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends SelfDetectionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; for wifi through color and next, the same
     * View object is also stored in the activity's rl/btn field.
     */
    private View wifiView;

    private View simView;

    private View microphoneView;

    private View frontCameraView;

    private View backCameraView;

    private View repairView;

    private View chargeView;

    private View colorView;

    private View nextView;

    /**
     * Unlike the other clickable views, this one and phoneBrandView have no activity field, so
     * this is the only reference to them.
     */
    private View storageCapacityView;

    private View phoneBrandView;

    /**
     * Any missing view or wrong view type throws during construction, before later fields are
     * assigned, so a partly bound activity is possible only when construction fails.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view, so it must be captured into its own field before the next
      // lookup overwrites it.
      View view;
      // findRequiredViewAsType throws when the id is not found in source; the quoted description
      // is what the error message names.
      target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleView.class);
      target.tvDeviceMoney = finder.findRequiredViewAsType(source, R.id.tv_device_money, "field 'tvDeviceMoney'", CSSTextView.class);
      target.tvPhoneBrand = finder.findRequiredViewAsType(source, R.id.tv_phone_brand, "field 'tvPhoneBrand'", TextView.class);
      target.tvStorageCapacity = finder.findRequiredViewAsType(source, R.id.tv_storage_capacity, "field 'tvStorageCapacity'", TextView.class);
      target.tvWifi = finder.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
      // Looked up as a plain View first so one reference serves the cast activity field, the
      // listener bookkeeping field and the click hookup.
      view = finder.findRequiredView(source, R.id.rl_wifi, "field 'rlWifi' and method 'onViewClicked'");
      // castView converts to the type of the target field (RelativeLayout here, TextView for
      // btnNext) and throws on a mismatch.
      target.rlWifi = finder.castView(view, R.id.rl_wifi, "field 'rlWifi'");
      wifiView = view;
      // Butter Knife's debouncing listeners share one enabled flag that is re-enabled on the next
      // frame, so a second click on any of these views within the same frame is dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view calls the same method, which tells them apart by View id.
          target.onViewClicked(p0);
        }
      });
      target.tvSim = finder.findRequiredViewAsType(source, R.id.tv_sim, "field 'tvSim'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_sim, "field 'rlSim' and method 'onViewClicked'");
      target.rlSim = finder.castView(view, R.id.rl_sim, "field 'rlSim'");
      simView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvMicrophone = finder.findRequiredViewAsType(source, R.id.tv_microphone, "field 'tvMicrophone'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_microphone, "field 'rlMicrophone' and method 'onViewClicked'");
      target.rlMicrophone = finder.castView(view, R.id.rl_microphone, "field 'rlMicrophone'");
      microphoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvFrontCamera = finder.findRequiredViewAsType(source, R.id.tv_front_camera, "field 'tvFrontCamera'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_front_camera, "field 'rlFrontCamera' and method 'onViewClicked'");
      target.rlFrontCamera = finder.castView(view, R.id.rl_front_camera, "field 'rlFrontCamera'");
      frontCameraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvBackCamera = finder.findRequiredViewAsType(source, R.id.tv_back_camera, "field 'tvBackCamera'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_back_camera, "field 'rlBackCamera' and method 'onViewClicked'");
      target.rlBackCamera = finder.castView(view, R.id.rl_back_camera, "field 'rlBackCamera'");
      backCameraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvRepair = finder.findRequiredViewAsType(source, R.id.tv_repair, "field 'tvRepair'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_repair, "field 'rlRepair' and method 'onViewClicked'");
      target.rlRepair = finder.castView(view, R.id.rl_repair, "field 'rlRepair'");
      repairView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCharge = finder.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_charge, "field 'rlCharge' and method 'onViewClicked'");
      target.rlCharge = finder.castView(view, R.id.rl_charge, "field 'rlCharge'");
      chargeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvColor = finder.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_color, "field 'rlColor' and method 'onViewClicked'");
      target.rlColor = finder.castView(view, R.id.rl_color, "field 'rlColor'");
      colorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
      target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These labels and the phone type container are bound without click handlers; the activity
      // reads the label texts as picker titles.
      target.tvDeviceParameters = finder.findRequiredViewAsType(source, R.id.tv_device_parameters, "field 'tvDeviceParameters'", TextView.class);
      target.tvWifiLeft = finder.findRequiredViewAsType(source, R.id.tv_wifi_left, "field 'tvWifiLeft'", TextView.class);
      target.tvSimLeft = finder.findRequiredViewAsType(source, R.id.tv_sim_left, "field 'tvSimLeft'", TextView.class);
      target.tvMicrophoneLeft = finder.findRequiredViewAsType(source, R.id.tv_microphone_left, "field 'tvMicrophoneLeft'", TextView.class);
      target.tvBackCameraLeft = finder.findRequiredViewAsType(source, R.id.tv_back_camera_left, "field 'tvBackCameraLeft'", TextView.class);
      target.tvRepairLeft = finder.findRequiredViewAsType(source, R.id.tv_repair_left, "field 'tvRepairLeft'", TextView.class);
      target.tvChargeLeft = finder.findRequiredViewAsType(source, R.id.tv_charge_left, "field 'tvChargeLeft'", TextView.class);
      target.tvFrontCameraLeft = finder.findRequiredViewAsType(source, R.id.tv_front_camera_left, "field 'tvFrontCameraLeft'", TextView.class);
      target.tvColorLeft = finder.findRequiredViewAsType(source, R.id.tv_color_left, "field 'tvColorLeft'", TextView.class);
      target.llPhoneType = finder.findRequiredViewAsType(source, R.id.ll_phone_type, "field 'llPhoneType'", LinearLayout.class);
      target.tvStorageCapacityLeft = finder.findRequiredViewAsType(source, R.id.tv_storage_capacity_left, "field 'tvStorageCapacityLeft'", TextView.class);
      target.tvPhoneBrandLeft = finder.findRequiredViewAsType(source, R.id.tv_phone_brand_left, "field 'tvPhoneBrandLeft'", TextView.class);
      // The description names only the method because the activity has no field for this view.
      view = finder.findRequiredView(source, R.id.rl_storage_capacity, "method 'onViewClicked'");
      storageCapacityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_phone_brand, "method 'onViewClicked'");
      phoneBrandView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Must be called at most once; it reverses the constructor's field assignments and listener
     * hookups.
     */
    @Override
    public void unbind() {
      // Copied into a local so the null check and all writes use the same reference.
      T target = this.target;
      // A second unbind finds target null and fails here instead of throwing a
      // NullPointerException further down.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity fields lets the views be released even if the activity instance
      // outlives its layout.
      target.layoutTitle = null;
      target.tvDeviceMoney = null;
      target.tvPhoneBrand = null;
      target.tvStorageCapacity = null;
      target.tvWifi = null;
      target.rlWifi = null;
      target.tvSim = null;
      target.rlSim = null;
      target.tvMicrophone = null;
      target.rlMicrophone = null;
      target.tvFrontCamera = null;
      target.rlFrontCamera = null;
      target.tvBackCamera = null;
      target.rlBackCamera = null;
      target.tvRepair = null;
      target.rlRepair = null;
      target.tvCharge = null;
      target.rlCharge = null;
      target.tvColor = null;
      target.rlColor = null;
      target.btnNext = null;
      target.tvDeviceParameters = null;
      target.tvWifiLeft = null;
      target.tvSimLeft = null;
      target.tvMicrophoneLeft = null;
      target.tvBackCameraLeft = null;
      target.tvRepairLeft = null;
      target.tvChargeLeft = null;
      target.tvFrontCameraLeft = null;
      target.tvColorLeft = null;
      target.llPhoneType = null;
      target.tvStorageCapacityLeft = null;
      target.tvPhoneBrandLeft = null;

      // Removing the listeners drops the anonymous listener objects, which each hold target, from
      // the views.
      wifiView.setOnClickListener(null);
      wifiView = null;
      simView.setOnClickListener(null);
      simView = null;
      microphoneView.setOnClickListener(null);
      microphoneView = null;
      frontCameraView.setOnClickListener(null);
      frontCameraView = null;
      backCameraView.setOnClickListener(null);
      backCameraView = null;
      repairView.setOnClickListener(null);
      repairView = null;
      chargeView.setOnClickListener(null);
      chargeView = null;
      colorView.setOnClickListener(null);
      colorView = null;
      nextView.setOnClickListener(null);
      nextView = null;
      storageCapacityView.setOnClickListener(null);
      storageCapacityView = null;
      phoneBrandView.setOnClickListener(null);
      phoneBrandView = null;

      // Cleared last, so a failure part-way leaves target set and the state does not claim to be
      // fully unbound.
      this.target = null;
    }
  }
}
