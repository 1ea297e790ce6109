/*
 * Binds the busi_mwc03_activity_ota layout, whose LinearLayout root must contain a RecyclerView
 * with id firmware_version_list; inflate builds the tree and passes it to bind, which either
 * returns a binding holding that list or throws.
 */
package com.melrelix.v3.busi.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03ActivityOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView firmwareVersionList;

  private BusiMwc03ActivityOtaBinding(@NonNull LinearLayout rootView,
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
  public static BusiMwc03ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, and it fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.busi_mwc03_activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc03ActivityOtaBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a break here always means firmware_version_list is missing and the
    // message names it.
    missingId: {
      id = R.id.firmware_version_list;
      RecyclerView firmwareVersionList = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionList == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException at this cast.
      return new BusiMwc03ActivityOtaBinding((LinearLayout) rootView, firmwareVersionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
