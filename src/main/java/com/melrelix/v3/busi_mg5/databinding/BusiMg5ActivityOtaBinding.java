/*
 * Binds the busi_mg5_activity_ota layout, a LinearLayout root with one RecyclerView found by ID.
 * inflate builds the tree and passes its root to bind, which returns a binding only if that view
 * exists and throws otherwise.
 */
package com.melrelix.v3.busi_mg5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5ActivityOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView firmwareVersionList;

  private BusiMg5ActivityOtaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView firmwareVersionList) {
    this.rootView = rootView;
    this.firmwareVersionList = firmwareVersionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg5ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg5ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root for bind, while parent still sets its layout params.
    View root = inflater.inflate(R.layout.busi_mg5_activity_ota, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg5ActivityOtaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.firmware_version_list;
      RecyclerView firmwareVersionList = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new BusiMg5ActivityOtaBinding((LinearLayout) rootView, firmwareVersionList);
    }
    // id still holds firmware_version_list, the only ID this binding checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
