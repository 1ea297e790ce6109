/*
 * Binds the busi_mg5_activity_device_config layout, a LinearLayout root with twenty child views
 * found by ID: nine ConstraintLayouts, seven image views and four text views. inflate builds the
 * tree and passes its root to bind. bind looks up all twenty views in one fixed order and builds
 * the binding only after the last one is found. The constructor is private and called from that
 * one place, so every public field of a returned binding holds a non-null view from the tree under
 * getRoot(). The fields are final, and each inflate call returns a new binding.
 */
package com.melrelix.v3.busi_mg5.databinding;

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

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5ActivityDeviceConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor from bind's lookups. The fields are
   * declared in the same order as those lookups.
   */
  @NonNull
  public final ConstraintLayout atCommandLayout;

  @NonNull
  public final AppCompatImageView copyIccidIv;

  @NonNull
  public final AppCompatImageView gnssIv;

  @NonNull
  public final ConstraintLayout gnssLocation;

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
   * Takes the root and the twenty views in the order bind finds them. It is private, so bind is
   * the only caller and every argument has already passed its null check.
   */
  private BusiMg5ActivityDeviceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout atCommandLayout, @NonNull AppCompatImageView copyIccidIv,
      @NonNull AppCompatImageView gnssIv, @NonNull ConstraintLayout gnssLocation,
      @NonNull AppCompatTextView gnssTv, @NonNull ConstraintLayout iccidCl,
      @NonNull AppCompatTextView iccidTv, @NonNull AppCompatTextView macTv,
      @NonNull ConstraintLayout networkTypeLayout, @NonNull AppCompatImageView networkTypeNextIcon,
      @NonNull AppCompatTextView networkTypeTv, @NonNull ConstraintLayout otaLayout,
      @NonNull AppCompatImageView otaNextIcon, @NonNull ConstraintLayout rebootLayout,
      @NonNull ConstraintLayout resetLayout, @NonNull AppCompatImageView resetNextIcon,
      @NonNull AppCompatImageView restartNextIcon, @NonNull AppCompatImageView shutdownIcon,
      @NonNull ConstraintLayout shutdownLayout, @NonNull ConstraintLayout simNetwork) {
    this.rootView = rootView;
    this.atCommandLayout = atCommandLayout;
    this.copyIccidIv = copyIccidIv;
    this.gnssIv = gnssIv;
    this.gnssLocation = gnssLocation;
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

  /**
   * Returns the same view bind was given, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg5ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg5ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root. With true the inflater would return
    // parent, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.busi_mg5_activity_device_config, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same tree that attachToRoot true would. A null
      // parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg5ActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Example: if the layout lacks both gnss_tv and sim_network, the walk stops at gnss_tv, the
      // fifth lookup, and only that ID appears in the exception.
      id = R.id.at_command_layout;
      // findChildViewById searches below rootView. If the view found has a different class, the
      // assignment throws ClassCastException instead of returning null.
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

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new BusiMg5ActivityDeviceConfigBinding((LinearLayout) rootView, atCommandLayout,
          copyIccidIv, gnssIv, gnssLocation, gnssTv, iccidCl, iccidTv, macTv, networkTypeLayout,
          networkTypeNextIcon, networkTypeTv, otaLayout, otaNextIcon, rebootLayout, resetLayout,
          resetNextIcon, restartNextIcon, shutdownIcon, shutdownLayout, simNetwork);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:id/name form, so the missing view can
    // be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
