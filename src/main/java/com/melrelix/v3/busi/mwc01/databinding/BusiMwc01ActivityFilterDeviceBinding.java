/*
 * Binds the device-filter screen: a LinearLayout root containing a TabLayout, three text views,
 * six image icons, five RecyclerViews, a seek bar, a switch and five grouping layouts. The inflate
 * overloads build the tree from the layout and feed it to bind, which looks up all twenty-two
 * child views by ID in a fixed order. If every lookup succeeds, bind returns a binding with all
 * fields set. Otherwise it throws a NullPointerException naming the first ID not found. Callers
 * read the views through the public final fields.
 */
package com.melrelix.v3.busi.mwc01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melrelix.v3.busi.mwc01.R;

/**
 * Holds the root privately and each child publicly; instances exist only through bind, since the
 * constructor is private.
 */
public final class BusiMwc01ActivityFilterDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_confirm and common_tabLayout are also looked up by other screens' bindings. Each lookup
   * searches only under its own rootView, so the same ID in another layout does not interfere.
   */
  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final TabLayout commonTabLayout;

  @NonNull
  public final AppCompatTextView currentConfigModelTv;

  @NonNull
  public final AppCompatImageView deviceModelAddBtn;

  @NonNull
  public final LinearLayout deviceModelLayout;

  @NonNull
  public final RecyclerView deviceModelRecyclerView;

  @NonNull
  public final ConstraintLayout deviceModelTitleLayout;

  @NonNull
  public final AppCompatImageView macAddBtn;

  @NonNull
  public final RecyclerView macRecyclerView;

  @NonNull
  public final ConstraintLayout macTitleLayout;

  @NonNull
  public final AppCompatImageView majorAddBtn;

  @NonNull
  public final RecyclerView majorRecyclerView;

  @NonNull
  public final AppCompatImageView minorAddBtn;

  @NonNull
  public final RecyclerView minorRecyclerView;

  @NonNull
  public final LinearLayout rssiItemLayout;

  @NonNull
  public final LinearLayout rssiProgressbarLayout;

  @NonNull
  public final AppCompatSeekBar rssiSeekbar;

  @NonNull
  public final AppCompatTextView rssiTv;

  @NonNull
  public final AppCompatImageView scanMacBtn;

  @NonNull
  public final SwitchCompat switchRssi;

  @NonNull
  public final AppCompatImageView uuidAddBtn;

  @NonNull
  public final RecyclerView uuidRecyclerView;

  /**
   * The twenty-two parameters follow the same order as the lookups in bind and the arguments in
   * its return. Many parameters share a type (six AppCompatImageView, five RecyclerView), so a
   * reordered list would still compile but bind views to the wrong fields.
   */
  private BusiMwc01ActivityFilterDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull TabLayout commonTabLayout,
      @NonNull AppCompatTextView currentConfigModelTv,
      @NonNull AppCompatImageView deviceModelAddBtn, @NonNull LinearLayout deviceModelLayout,
      @NonNull RecyclerView deviceModelRecyclerView,
      @NonNull ConstraintLayout deviceModelTitleLayout, @NonNull AppCompatImageView macAddBtn,
      @NonNull RecyclerView macRecyclerView, @NonNull ConstraintLayout macTitleLayout,
      @NonNull AppCompatImageView majorAddBtn, @NonNull RecyclerView majorRecyclerView,
      @NonNull AppCompatImageView minorAddBtn, @NonNull RecyclerView minorRecyclerView,
      @NonNull LinearLayout rssiItemLayout, @NonNull LinearLayout rssiProgressbarLayout,
      @NonNull AppCompatSeekBar rssiSeekbar, @NonNull AppCompatTextView rssiTv,
      @NonNull AppCompatImageView scanMacBtn, @NonNull SwitchCompat switchRssi,
      @NonNull AppCompatImageView uuidAddBtn, @NonNull RecyclerView uuidRecyclerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.commonTabLayout = commonTabLayout;
    this.currentConfigModelTv = currentConfigModelTv;
    this.deviceModelAddBtn = deviceModelAddBtn;
    this.deviceModelLayout = deviceModelLayout;
    this.deviceModelRecyclerView = deviceModelRecyclerView;
    this.deviceModelTitleLayout = deviceModelTitleLayout;
    this.macAddBtn = macAddBtn;
    this.macRecyclerView = macRecyclerView;
    this.macTitleLayout = macTitleLayout;
    this.majorAddBtn = majorAddBtn;
    this.majorRecyclerView = majorRecyclerView;
    this.minorAddBtn = minorAddBtn;
    this.minorRecyclerView = minorRecyclerView;
    this.rssiItemLayout = rssiItemLayout;
    this.rssiProgressbarLayout = rssiProgressbarLayout;
    this.rssiSeekbar = rssiSeekbar;
    this.rssiTv = rssiTv;
    this.scanMacBtn = scanMacBtn;
    this.switchRssi = switchRssi;
    this.uuidAddBtn = uuidAddBtn;
    this.uuidRecyclerView = uuidRecyclerView;
  }

  /**
   * Narrows the View return of the ViewBinding interface to LinearLayout, matching the cast in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc01ActivityFilterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01ActivityFilterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate uses parent only to build the root's layout params. Attaching happens
    // next, so attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.busi_mwc01_activity_filter_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws on a missing child, the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static BusiMwc01ActivityFilterDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves id at the view that failed. For
    // example, if rssi_seekbar is absent, the sixteen views before it are found, the five from
    // rssi_tv through uuid_recyclerView are skipped, and the message names rssi_seekbar.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById returns its result at the type of the receiving variable, so a view of
      // the wrong class under this ID fails with ClassCastException rather than yielding null.
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.common_tabLayout;
      TabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.current_config_model_tv;
      AppCompatTextView currentConfigModelTv = ViewBindings.findChildViewById(rootView, id);
      if (currentConfigModelTv == null) {
        break missingId;
      }

      id = R.id.device_model_add_btn;
      AppCompatImageView deviceModelAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelAddBtn == null) {
        break missingId;
      }

      id = R.id.device_model_layout;
      LinearLayout deviceModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelLayout == null) {
        break missingId;
      }

      id = R.id.device_model_recyclerView;
      RecyclerView deviceModelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_model_title_layout;
      ConstraintLayout deviceModelTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelTitleLayout == null) {
        break missingId;
      }

      id = R.id.mac_add_btn;
      AppCompatImageView macAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (macAddBtn == null) {
        break missingId;
      }

      id = R.id.mac_recyclerView;
      RecyclerView macRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (macRecyclerView == null) {
        break missingId;
      }

      id = R.id.mac_title_layout;
      ConstraintLayout macTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (macTitleLayout == null) {
        break missingId;
      }

      id = R.id.major_add_btn;
      AppCompatImageView majorAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (majorAddBtn == null) {
        break missingId;
      }

      id = R.id.major_recyclerView;
      RecyclerView majorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (majorRecyclerView == null) {
        break missingId;
      }

      id = R.id.minor_add_btn;
      AppCompatImageView minorAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (minorAddBtn == null) {
        break missingId;
      }

      id = R.id.minor_recyclerView;
      RecyclerView minorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (minorRecyclerView == null) {
        break missingId;
      }

      id = R.id.rssi_item_layout;
      LinearLayout rssiItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssiItemLayout == null) {
        break missingId;
      }

      id = R.id.rssi_progressbar_layout;
      LinearLayout rssiProgressbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssiProgressbarLayout == null) {
        break missingId;
      }

      id = R.id.rssi_seekbar;
      AppCompatSeekBar rssiSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rssiSeekbar == null) {
        break missingId;
      }

      id = R.id.rssi_tv;
      AppCompatTextView rssiTv = ViewBindings.findChildViewById(rootView, id);
      if (rssiTv == null) {
        break missingId;
      }

      id = R.id.scan_mac_btn;
      AppCompatImageView scanMacBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanMacBtn == null) {
        break missingId;
      }

      id = R.id.switch_rssi;
      SwitchCompat switchRssi = ViewBindings.findChildViewById(rootView, id);
      if (switchRssi == null) {
        break missingId;
      }

      id = R.id.uuid_add_btn;
      AppCompatImageView uuidAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (uuidAddBtn == null) {
        break missingId;
      }

      id = R.id.uuid_recyclerView;
      RecyclerView uuidRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uuidRecyclerView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups return non-null views. The cast throws
      // ClassCastException if the root is not a LinearLayout, and the argument order must match
      // the constructor's parameters.
      return new BusiMwc01ActivityFilterDeviceBinding((LinearLayout) rootView, btnConfirm,
          commonTabLayout, currentConfigModelTv, deviceModelAddBtn, deviceModelLayout,
          deviceModelRecyclerView, deviceModelTitleLayout, macAddBtn, macRecyclerView,
          macTitleLayout, majorAddBtn, majorRecyclerView, minorAddBtn, minorRecyclerView,
          rssiItemLayout, rssiProgressbarLayout, rssiSeekbar, rssiTv, scanMacBtn, switchRssi,
          uuidAddBtn, uuidRecyclerView);
    }
    // Reached only through a break; getResourceName converts the recorded ID to a full name ending
    // in id/ and the entry, such as id/rssi_seekbar in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, the same exception type
    // the other bindings throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
