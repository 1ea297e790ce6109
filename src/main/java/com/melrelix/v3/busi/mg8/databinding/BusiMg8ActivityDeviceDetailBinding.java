/*
 * Turns the busi_mg8_activity_device_detail layout, a LinearLayout root with twenty-one required
 * child views, into one object with a final public field per view. inflate creates the view tree
 * and passes it to bind. bind checks each child id in alphabetical order and builds the binding
 * only when every view is present. The first absent id ends the search with a NullPointerException
 * naming it. The private constructor stores each view once, so callers can read any field directly
 * without a null check.
 */
package com.melrelix.v3.busi.mg8.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mg8.R;

/**
 * Implements ViewBinding, so code written against that interface can reach this screen's root
 * through getRoot alone.
 */
public final class BusiMg8ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout atCommandLayout;

  @NonNull
  public final AppCompatImageView copyIccidIv;

  @NonNull
  public final AppCompatImageView gnssIv;

  @NonNull
  public final ConstraintLayout gnssLocation;

  /**
   * Declared as plain View, so the lookup for gnss_location_line accepts any widget class the
   * layout uses there, and callers get only View methods on it.
   */
  @NonNull
  public final View gnssLocationLine;

  @NonNull
  public final AppCompatTextView gnssTv;

  @NonNull
  public final ConstraintLayout iccidCl;

  @NonNull
  public final AppCompatTextView iccidTv;

  @NonNull
  public final AppCompatTextView macTv;

  @NonNull
  public final ConstraintLayout networkTypeLayout;

  @NonNull
  public final AppCompatImageView networkTypeNextIcon;

  @NonNull
  public final AppCompatTextView networkTypeTv;

  @NonNull
  public final ConstraintLayout otaLayout;

  @NonNull
  public final AppCompatImageView otaNextIcon;

  @NonNull
  public final ConstraintLayout rebootLayout;

  @NonNull
  public final ConstraintLayout resetLayout;

  @NonNull
  public final AppCompatImageView resetNextIcon;

  @NonNull
  public final AppCompatImageView restartNextIcon;

  @NonNull
  public final AppCompatImageView shutdownIcon;

  @NonNull
  public final ConstraintLayout shutdownLayout;

  @NonNull
  public final ConstraintLayout simNetwork;

  /**
   * Parameter order matches bind's lookup order. A view added to or removed from the layout needs
   * a matching field, parameter, assignment and lookup step, or bind will not compile or will
   * throw.
   */
  private BusiMg8ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout atCommandLayout, @NonNull AppCompatImageView copyIccidIv,
      @NonNull AppCompatImageView gnssIv, @NonNull ConstraintLayout gnssLocation,
      @NonNull View gnssLocationLine, @NonNull AppCompatTextView gnssTv,
      @NonNull ConstraintLayout iccidCl, @NonNull AppCompatTextView iccidTv,
      @NonNull AppCompatTextView macTv, @NonNull ConstraintLayout networkTypeLayout,
      @NonNull AppCompatImageView networkTypeNextIcon, @NonNull AppCompatTextView networkTypeTv,
      @NonNull ConstraintLayout otaLayout, @NonNull AppCompatImageView otaNextIcon,
      @NonNull ConstraintLayout rebootLayout, @NonNull ConstraintLayout resetLayout,
      @NonNull AppCompatImageView resetNextIcon, @NonNull AppCompatImageView restartNextIcon,
      @NonNull AppCompatImageView shutdownIcon, @NonNull ConstraintLayout shutdownLayout,
      @NonNull ConstraintLayout simNetwork) {
    this.rootView = rootView;
    this.atCommandLayout = atCommandLayout;
    this.copyIccidIv = copyIccidIv;
    this.gnssIv = gnssIv;
    this.gnssLocation = gnssLocation;
    this.gnssLocationLine = gnssLocationLine;
    this.gnssTv = gnssTv;
    this.iccidCl = iccidCl;
    this.iccidTv = iccidTv;
    this.macTv = macTv;
    this.networkTypeLayout = networkTypeLayout;
    this.networkTypeNextIcon = networkTypeNextIcon;
    this.networkTypeTv = networkTypeTv;
    this.otaLayout = otaLayout;
    this.otaNextIcon = otaNextIcon;
    this.rebootLayout = rebootLayout;
    this.resetLayout = resetLayout;
    this.resetNextIcon = resetNextIcon;
    this.restartNextIcon = restartNextIcon;
    this.shutdownIcon = shutdownIcon;
    this.shutdownLayout = shutdownLayout;
    this.simNetwork = simNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind received, on every call.
    return rootView;
  }

  @NonNull
  public static BusiMg8ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the root element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the return value is the inflated root rather than parent, while
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.busi_mg8_activity_device_detail, parent, false);
    if (attachToParent) {
      // Only this branch uses parent, so a null parent is accepted only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as every listed id is found beneath rootView
   * and the root is a LinearLayout.
   */
  @NonNull
  public static BusiMg8ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the view that was
    // not found, and the code after the block reports it.
    missingId: {
      id = R.id.at_command_layout;
      ConstraintLayout atCommandLayout = ViewBindings.findChildViewById(rootView, id);
      if (atCommandLayout == null) {
        break missingId;
      }

      id = R.id.copy_iccid_iv;
      AppCompatImageView copyIccidIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIccidIv == null) {
        break missingId;
      }

      id = R.id.gnss_iv;
      AppCompatImageView gnssIv = ViewBindings.findChildViewById(rootView, id);
      if (gnssIv == null) {
        break missingId;
      }

      id = R.id.gnss_location;
      ConstraintLayout gnssLocation = ViewBindings.findChildViewById(rootView, id);
      if (gnssLocation == null) {
        break missingId;
      }

      id = R.id.gnss_location_line;
      // This view is checked like the typed ones: if gnss_location_line is missing, the whole bind
      // fails.
      View gnssLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (gnssLocationLine == null) {
        break missingId;
      }

      id = R.id.gnss_tv;
      AppCompatTextView gnssTv = ViewBindings.findChildViewById(rootView, id);
      if (gnssTv == null) {
        break missingId;
      }

      id = R.id.iccid_cl;
      ConstraintLayout iccidCl = ViewBindings.findChildViewById(rootView, id);
      if (iccidCl == null) {
        break missingId;
      }

      id = R.id.iccid_tv;
      AppCompatTextView iccidTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTv == null) {
        break missingId;
      }

      id = R.id.mac_tv;
      AppCompatTextView macTv = ViewBindings.findChildViewById(rootView, id);
      if (macTv == null) {
        break missingId;
      }

      id = R.id.network_type_layout;
      ConstraintLayout networkTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeLayout == null) {
        break missingId;
      }

      id = R.id.network_type_next_icon;
      AppCompatImageView networkTypeNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeNextIcon == null) {
        break missingId;
      }

      id = R.id.network_type_tv;
      AppCompatTextView networkTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeTv == null) {
        break missingId;
      }

      id = R.id.ota_layout;
      ConstraintLayout otaLayout = ViewBindings.findChildViewById(rootView, id);
      if (otaLayout == null) {
        break missingId;
      }

      id = R.id.ota_next_icon;
      AppCompatImageView otaNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (otaNextIcon == null) {
        break missingId;
      }

      id = R.id.reboot_layout;
      ConstraintLayout rebootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rebootLayout == null) {
        break missingId;
      }

      id = R.id.reset_layout;
      ConstraintLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.reset_next_icon;
      AppCompatImageView resetNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetNextIcon == null) {
        break missingId;
      }

      id = R.id.restart_next_icon;
      AppCompatImageView restartNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (restartNextIcon == null) {
        break missingId;
      }

      id = R.id.shutdown_icon;
      AppCompatImageView shutdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (shutdownIcon == null) {
        break missingId;
      }

      id = R.id.shutdown_layout;
      ConstraintLayout shutdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (shutdownLayout == null) {
        break missingId;
      }

      id = R.id.sim_network;
      ConstraintLayout simNetwork = ViewBindings.findChildViewById(rootView, id);
      if (simNetwork == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new BusiMg8ActivityDeviceDetailBinding((LinearLayout) rootView, atCommandLayout,
          copyIccidIv, gnssIv, gnssLocation, gnssLocationLine, gnssTv, iccidCl, iccidTv, macTv,
          networkTypeLayout, networkTypeNextIcon, networkTypeTv, otaLayout, otaNextIcon,
          rebootLayout, resetLayout, resetNextIcon, restartNextIcon, shutdownIcon, shutdownLayout,
          simNetwork);
    }
    // Example: if every view up to reboot_layout is present but reset_layout is absent, id equals
    // R.id.reset_layout. The message names reset_layout, and the five ids after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
