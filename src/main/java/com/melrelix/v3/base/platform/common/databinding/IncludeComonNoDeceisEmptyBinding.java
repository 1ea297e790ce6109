/*
 * Binds the include_comon_no_deceis_empty layout to a ConstraintLayout root and four children: a
 * Guideline, two AppCompatTextViews and an AppCompatImageView. Both inflate overloads pass the
 * inflated root to bind. bind requires all four children before constructing, so a binding with a
 * null field cannot be built.
 */
package com.melrelix.v3.base.platform.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.R;

public final class IncludeComonNoDeceisEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ConstraintLayout Guideline, so bind fails with ClassCastException if the view
   * under empty_guide_line is some other class.
   */
  @NonNull
  public final Guideline emptyGuideLine;

  @NonNull
  public final AppCompatTextView noDeviceTip;

  @NonNull
  public final AppCompatTextView pullForRefresh;

  @NonNull
  public final AppCompatImageView tipImage;

  private IncludeComonNoDeceisEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline emptyGuideLine, @NonNull AppCompatTextView noDeviceTip,
      @NonNull AppCompatTextView pullForRefresh, @NonNull AppCompatImageView tipImage) {
    this.rootView = rootView;
    this.emptyGuideLine = emptyGuideLine;
    this.noDeviceTip = noDeviceTip;
    this.pullForRefresh = pullForRefresh;
    this.tipImage = tipImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeComonNoDeceisEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeComonNoDeceisEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is this
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.include_comon_no_deceis_empty, parent, false);
    // The root is added only at this point, which needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeComonNoDeceisEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Order decides what is reported: with no_device_tip and tip_image both absent, the block
    // breaks at no_device_tip, and tip_image is never looked up.
    missingId: {
      id = R.id.empty_guide_line;
      Guideline emptyGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (emptyGuideLine == null) {
        break missingId;
      }

      id = R.id.no_device_tip;
      AppCompatTextView noDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTip == null) {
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

      // Requires a ConstraintLayout root; other view types throw ClassCastException here.
      return new IncludeComonNoDeceisEmptyBinding((ConstraintLayout) rootView, emptyGuideLine,
          noDeviceTip, pullForRefresh, tipImage);
    }
    // Resolves the id of the first missing view to its name, for example one ending in
    // :id/pull_for_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
