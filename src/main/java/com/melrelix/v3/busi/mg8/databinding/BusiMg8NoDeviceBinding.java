/*
 * Binds the busi_mg8_no_device layout, exposing a tip text view, a RelativeLayout, a
 * pull-for-refresh text view and a tip image as public fields. inflate builds the tree without
 * attaching it, optionally adds it to the parent, and then calls bind. bind resolves all four ids
 * in order and builds the binding only when every lookup succeeds. getRoot returns the
 * ConstraintLayout root for the caller to show or attach.
 */
package com.melrelix.v3.busi.mg8.databinding;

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

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8NoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView noDeviceTip;

  /**
   * Typed as RelativeLayout, so the view at no_device_tip_layout must be one. noDeviceTip is
   * looked up by its own id from the root, whatever its place in the hierarchy.
   */
  @NonNull
  public final RelativeLayout noDeviceTipLayout;

  @NonNull
  public final AppCompatTextView pullForRefresh;

  @NonNull
  public final AppCompatImageView tipImage;

  private BusiMg8NoDeviceBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg8NoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent at hand; the returned root is unattached and the
    // caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8NoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg8_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8NoDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is no_device_tip, no_device_tip_layout, pull_for_refresh, tip_image. If only tip_image
    // is absent, the first three lookups succeed, id ends as R.id.tip_image, and the message names
    // that resource.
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

      return new BusiMg8NoDeviceBinding((ConstraintLayout) rootView, noDeviceTip,
          noDeviceTipLayout, pullForRefresh, tipImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception text
    // names the view readably rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
