/*
 * Binds the app_fragment_minew layout to a holder exposing its two ConstraintLayout children,
 * llAboutUs and llContactUs, under a ConstraintLayout root; inflate builds the tree and bind
 * resolves both ids or throws.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

public final class AppFragmentMinewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout llAboutUs;

  public final ConstraintLayout llContactUs;

  private AppFragmentMinewBinding(ConstraintLayout rootView, ConstraintLayout llAboutUs,
      ConstraintLayout llContactUs) {
    this.rootView = rootView;
    this.llAboutUs = llAboutUs;
    this.llContactUs = llContactUs;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppFragmentMinewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppFragmentMinewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent only for layout parameters; it is added to the
    // parent afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_fragment_minew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppFragmentMinewBinding bind(View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // About-us is resolved first, so when both children are missing the error names ll_about_us;
      // each lookup rewrites id so the thrown message names the view that was absent.
      id = R.id.ll_about_us;
      ConstraintLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      ConstraintLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      return new AppFragmentMinewBinding((ConstraintLayout) rootView, llAboutUs, llContactUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
