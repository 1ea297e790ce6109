/*
 * Binds the busi_mg5_no_device layout, a ConstraintLayout root with two text views, an image view
 * and a RelativeLayout, to four public fields. Both inflate overloads end in bind, which either
 * returns an instance with every field set or throws, naming the first view it could not find. The
 * root is cast to ConstraintLayout only after all four lookups succeed.
 */
package com.melrelix.v3.busi_mg5.databinding;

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

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5NoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView noDeviceTip;

  /**
   * bind finds each view by ID anywhere below the root, so the other fields do not depend on
   * whether they sit inside this layout or beside it.
   */
  @NonNull
  public final RelativeLayout noDeviceTipLayout;

  @NonNull
  public final AppCompatTextView pullForRefresh;

  @NonNull
  public final AppCompatImageView tipImage;

  private BusiMg5NoDeviceBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * A null parent means the root's layout params are not built for any container, and nothing is
   * attached.
   */
  @NonNull
  public static BusiMg5NoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; attaching is left to addView, which
   * throws NullPointerException when attachToParent is true and parent is null.
   */
  @NonNull
  public static BusiMg5NoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg5_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up no_device_tip, no_device_tip_layout, pull_for_refresh and tip_image in that order; if
   * the last two are both missing, only pull_for_refresh is reported, because its break skips the
   * tip_image check.
   */
  @NonNull
  public static BusiMg5NoDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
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

      return new BusiMg5NoDeviceBinding((ConstraintLayout) rootView, noDeviceTip, noDeviceTipLayout,
          pullForRefresh, tipImage);
    }
    // Only reached through a break, turning the id of the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
