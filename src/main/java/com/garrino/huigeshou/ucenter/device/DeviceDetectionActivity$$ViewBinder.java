/*
 * Connects the views of the device-detection layout to the fields of DeviceDetectionActivity and
 * sends clicks on nine of them to its onViewClicked. bind creates an InnerUnbinder, whose
 * constructor does every lookup and attaches every listener in one pass. unbind undoes that work:
 * it clears the activity's fields, detaches the listeners and drops the target. The returned
 * Unbinder must be kept by the caller and unbound only once, because a second call throws.
 */
package com.garrino.huigeshou.ucenter.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.ui.title.TitleView;
import com.sflin.csstextview.CSSTextView;

public class DeviceDetectionActivity$$ViewBinder<T extends DeviceDetectionActivity> implements ViewBinder<T> {
  /**
   * The lookups run at once inside the new InnerUnbinder, so the layout must already be inflated
   * in source when bind is called.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target together with the nine clickable views, so that unbind can still reach
   * those views after it has cleared the target's fields.
   */
  protected static class InnerUnbinder<T extends DeviceDetectionActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, and that null is the sign that the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * These private copies exist because unbind nulls the activity's rlWifi and similar fields
     * before it removes listeners. Without these copies the views could no longer be reached at
     * that point.
     */
    private View rlWifiView;

    private View rlSimView;

    private View rlMicrophoneView;

    private View rlFrontCameraView;

    private View rlBackCameraView;

    private View rlRepairView;

    private View rlChargeView;

    private View rlColorView;

    private View btnNextView;

    /**
     * Every lookup here is a required one, so a missing id stops construction with an exception.
     * The quoted description is the text that exception uses to name the field, or the field and
     * method, that wanted the view.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleView.class);
      target.tvDeviceMoney = finder.findRequiredViewAsType(source, R.id.tv_device_money, "field 'tvDeviceMoney'", CSSTextView.class);
      target.tvPhoneBrand = finder.findRequiredViewAsType(source, R.id.tv_phone_brand, "field 'tvPhoneBrand'", TextView.class);
      target.tvSystemVersion = finder.findRequiredViewAsType(source, R.id.tv_system_version, "field 'tvSystemVersion'", TextView.class);
      target.tvStorageCapacity = finder.findRequiredViewAsType(source, R.id.tv_storage_capacity, "field 'tvStorageCapacity'", TextView.class);
      target.tvWifi = finder.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
      // Clickable views follow a three-step pattern: a plain lookup, a cast into the typed field,
      // and a copy of the raw view kept for unbind. The description names both the field and
      // onViewClicked, so a missing view reports both users.
      View view = finder.findRequiredView(source, R.id.rl_wifi, "field 'rlWifi' and method 'onViewClicked'");
      target.rlWifi = (RelativeLayout) finder.castView(view, R.id.rl_wifi, "field 'rlWifi'");
      rlWifiView = view;
      // DebouncingOnClickListener collapses rapid repeated taps into a single dispatch, so one
      // burst of taps opens at most one picker or starts at most one save.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All nine listeners call the same method; onViewClicked tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
      target.tvSim = finder.findRequiredViewAsType(source, R.id.tv_sim, "field 'tvSim'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_sim, "field 'rlSim' and method 'onViewClicked'");
      target.rlSim = (RelativeLayout) finder.castView(view, R.id.rl_sim, "field 'rlSim'");
      rlSimView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvMicrophone = finder.findRequiredViewAsType(source, R.id.tv_microphone, "field 'tvMicrophone'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_microphone, "field 'rlMicrophone' and method 'onViewClicked'");
      target.rlMicrophone = (RelativeLayout) finder.castView(view, R.id.rl_microphone, "field 'rlMicrophone'");
      rlMicrophoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvFrontCamera = finder.findRequiredViewAsType(source, R.id.tv_front_camera, "field 'tvFrontCamera'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_front_camera, "field 'rlFrontCamera' and method 'onViewClicked'");
      target.rlFrontCamera = (RelativeLayout) finder.castView(view, R.id.rl_front_camera, "field 'rlFrontCamera'");
      rlFrontCameraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvBackCamera = finder.findRequiredViewAsType(source, R.id.tv_back_camera, "field 'tvBackCamera'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_back_camera, "field 'rlBackCamera' and method 'onViewClicked'");
      target.rlBackCamera = (RelativeLayout) finder.castView(view, R.id.rl_back_camera, "field 'rlBackCamera'");
      rlBackCameraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvRepair = finder.findRequiredViewAsType(source, R.id.tv_repair, "field 'tvRepair'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_repair, "field 'rlRepair' and method 'onViewClicked'");
      target.rlRepair = (RelativeLayout) finder.castView(view, R.id.rl_repair, "field 'rlRepair'");
      rlRepairView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCharge = finder.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_charge, "field 'rlCharge' and method 'onViewClicked'");
      target.rlCharge = (RelativeLayout) finder.castView(view, R.id.rl_charge, "field 'rlCharge'");
      rlChargeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvColor = finder.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_color, "field 'rlColor' and method 'onViewClicked'");
      target.rlColor = (RelativeLayout) finder.castView(view, R.id.rl_color, "field 'rlColor'");
      rlColorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Unlike the eight RelativeLayout rows, the next button is cast to TextView, matching the
      // type of the btnNext field.
      view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
      target.btnNext = (TextView) finder.castView(view, R.id.btn_next, "field 'btnNext'");
      btnNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The remaining views are display-only, so they get typed lookups and no listeners.
      target.tvDeviceParameters = finder.findRequiredViewAsType(source, R.id.tv_device_parameters, "field 'tvDeviceParameters'", TextView.class);
      target.tvWifiLeft = finder.findRequiredViewAsType(source, R.id.tv_wifi_left, "field 'tvWifiLeft'", TextView.class);
      target.tvSimLeft = finder.findRequiredViewAsType(source, R.id.tv_sim_left, "field 'tvSimLeft'", TextView.class);
      target.tvMicrophoneLeft = finder.findRequiredViewAsType(source, R.id.tv_microphone_left, "field 'tvMicrophoneLeft'", TextView.class);
      target.tvBackCameraLeft = finder.findRequiredViewAsType(source, R.id.tv_back_camera_left, "field 'tvBackCameraLeft'", TextView.class);
      target.tvRepairLeft = finder.findRequiredViewAsType(source, R.id.tv_repair_left, "field 'tvRepairLeft'", TextView.class);
      target.tvChargeLeft = finder.findRequiredViewAsType(source, R.id.tv_charge_left, "field 'tvChargeLeft'", TextView.class);
      target.tvFrontCameraLeft = finder.findRequiredViewAsType(source, R.id.tv_front_camera_left, "field 'tvFrontCameraLeft'", TextView.class);
      target.tvColorLeft = finder.findRequiredViewAsType(source, R.id.tv_color_left, "field 'tvColorLeft'", TextView.class);
      target.ivPhoneImage = finder.findRequiredViewAsType(source, R.id.iv_phone_image, "field 'ivPhoneImage'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Because target is nulled on the first call, calling unbind a second time throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is cleared so the activity holds no references to its views once
      // unbinding is done.
      target.layoutTitle = null;
      target.tvDeviceMoney = null;
      target.tvPhoneBrand = null;
      target.tvSystemVersion = null;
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
      target.ivPhoneImage = null;

      // Removing the listeners cuts the link from each view to its anonymous listener, and through
      // that listener to the captured target.
      rlWifiView.setOnClickListener(null);
      rlWifiView = null;
      rlSimView.setOnClickListener(null);
      rlSimView = null;
      rlMicrophoneView.setOnClickListener(null);
      rlMicrophoneView = null;
      rlFrontCameraView.setOnClickListener(null);
      rlFrontCameraView = null;
      rlBackCameraView.setOnClickListener(null);
      rlBackCameraView = null;
      rlRepairView.setOnClickListener(null);
      rlRepairView = null;
      rlChargeView.setOnClickListener(null);
      rlChargeView = null;
      rlColorView.setOnClickListener(null);
      rlColorView = null;
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      // Done last, after every view and listener is released; this is the marker checked by the
      // guard at the start of unbind.
      this.target = null;
    }
  }
}
