/*
 * Turns the busi_mg8_activity_ota layout, a LinearLayout root whose one required child is the
 * firmware_version_list RecyclerView, into a typed object. inflate creates the tree and passes it
 * to bind. bind returns a binding when that list is found and otherwise throws a
 * NullPointerException naming its id.
 */
package com.melrelix.v3.busi.mg8.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8ActivityOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView firmwareVersionList;

  private BusiMg8ActivityOtaBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg8ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root comes back rather than parent. addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mg8_activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8ActivityOtaBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here always reports firmware_version_list as the missing id.
    missingId: {
      id = R.id.firmware_version_list;
      RecyclerView firmwareVersionList = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BusiMg8ActivityOtaBinding((LinearLayout) rootView, firmwareVersionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
