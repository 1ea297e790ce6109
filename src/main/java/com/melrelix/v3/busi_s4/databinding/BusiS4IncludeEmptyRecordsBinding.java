/*
 * Binds layout busi_s4_include_empty_records, a ConstraintLayout holding an image view and two
 * text views, to non-null fields. inflate builds the layout and hands its root to bind, which
 * checks the three IDs in order and throws NullPointerException naming the first one absent.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_s4.R;

public final class BusiS4IncludeEmptyRecordsBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so this layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyDevice;

  /**
   * The two tip fields share a type, so their constructor arguments can be swapped without a
   * compile error; bind passes tip 1 before tip 2.
   */
  @NonNull
  public final AppCompatTextView tvEmptyDeviceTip1;

  @NonNull
  public final AppCompatTextView tvEmptyDeviceTip2;

  private BusiS4IncludeEmptyRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmptyDevice, @NonNull AppCompatTextView tvEmptyDeviceTip1,
      @NonNull AppCompatTextView tvEmptyDeviceTip2) {
    this.rootView = rootView;
    this.ivEmptyDevice = ivEmptyDevice;
    this.tvEmptyDeviceTip1 = tvEmptyDeviceTip1;
    this.tvEmptyDeviceTip2 = tvEmptyDeviceTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root.
   */
  @NonNull
  public static BusiS4IncludeEmptyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so inflate returns the new root even when a parent is given;
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static BusiS4IncludeEmptyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_s4_include_empty_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4IncludeEmptyRecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.iv_empty_device;
      AppCompatImageView ivEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty_device_tip_1;
      AppCompatTextView tvEmptyDeviceTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDeviceTip1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_device_tip_2;
      AppCompatTextView tvEmptyDeviceTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDeviceTip2 == null) {
        break missingId;
      }

      return new BusiS4IncludeEmptyRecordsBinding((ConstraintLayout) rootView, ivEmptyDevice,
          tvEmptyDeviceTip1, tvEmptyDeviceTip2);
    }
    // When iv_empty_device is missing, the message ends in id/iv_empty_device and the text views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
