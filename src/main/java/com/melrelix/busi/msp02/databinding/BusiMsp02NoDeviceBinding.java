/*
 * Binds the no_device layout to typed fields: a ConstraintLayout root with the no_device_tip text,
 * the no_device_tip_layout RelativeLayout, the pull_for_refresh text and tip_image. inflate
 * creates the tree and hands it to bind, which requires all four ids. bind reports the first
 * missing one in a NullPointerException and builds the instance only when none is missing.
 */
package com.melrelix.busi.msp02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.busi.msp02.R;

public final class BusiMsp02NoDeviceBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView noDeviceTip;

  @NonNull
  public final RelativeLayout noDeviceTipLayout;

  @NonNull
  public final AppCompatTextView pullForRefresh;

  @NonNull
  public final AppCompatImageView tipImage;

  private BusiMsp02NoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView noDeviceTip, @NonNull RelativeLayout noDeviceTipLayout,
      @NonNull AppCompatTextView pullForRefresh, @NonNull AppCompatImageView tipImage) {
    this.rootView = rootView;
    this.noDeviceTip = noDeviceTip;
    this.noDeviceTipLayout = noDeviceTipLayout;
    this.pullForRefresh = pullForRefresh;
    this.tipImage = tipImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsp02NoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsp02NoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout parameters. Attaching happens below, so the
    // binding's root is the ConstraintLayout itself, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.busi_msp02_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsp02NoDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.no_device_tip;
      AppCompatTextView noDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTip == null) {
        break missingId;
      }

      id = R.id.no_device_tip_layout;
      // Must be a RelativeLayout or a subclass. A different view type at this id throws
      // ClassCastException on assignment rather than reaching the missing-id path.
      RelativeLayout noDeviceTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTipLayout == null) {
        break missingId;
      }

      id = R.id.pull_for_refresh;
      AppCompatTextView pullForRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullForRefresh == null) {
        break missingId;
      }

      id = R.id.tip_image;
      AppCompatImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even after
      // all four lookups succeeded.
      return new BusiMsp02NoDeviceBinding((ConstraintLayout) rootView, noDeviceTip,
          noDeviceTipLayout, pullForRefresh, tipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
