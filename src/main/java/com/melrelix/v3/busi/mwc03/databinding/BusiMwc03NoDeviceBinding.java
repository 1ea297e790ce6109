/*
 * Binds the no-device layout, a ConstraintLayout root holding text views, an image view and a
 * RelativeLayout, into a holder with one final field per child. Both inflate overloads end in
 * bind, which resolves the four children in a fixed order. It builds the holder only when all four
 * are found; otherwise it throws an exception naming the first missing id.
 */
package com.melrelix.v3.busi.mwc03.databinding;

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

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03NoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView noDeviceTip;

  /**
   * Typed as RelativeLayout, so the view with this id in the layout must be one, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout noDeviceTipLayout;

  @NonNull
  public final AppCompatTextView pullForRefresh;

  @NonNull
  public final AppCompatImageView tipImage;

  /**
   * Reachable only from bind, so every field is set from a lookup that returned non-null.
   */
  private BusiMwc03NoDeviceBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMwc03NoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03NoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and calling it with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mwc03_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc03NoDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in the order tip text, tip layout, pull-for-refresh text, tip image. If only
      // tip_image were missing, all three earlier lookups succeed and the error names tip_image.
      id = R.id.no_device_tip;
      AppCompatTextView noDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTip == null) {
        break missingId;
      }

      id = R.id.no_device_tip_layout;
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

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
      return new BusiMwc03NoDeviceBinding((ConstraintLayout) rootView, noDeviceTip, noDeviceTipLayout,
          pullForRefresh, tipImage);
    }
    // getResourceName turns the failed id into its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
