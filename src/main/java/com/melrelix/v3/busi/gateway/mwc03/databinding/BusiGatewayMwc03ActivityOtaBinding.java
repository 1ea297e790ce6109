/*
 * Binds the ota layout. inflate creates the tree, and bind finds the single RecyclerView by id
 * under the LinearLayout root. If that view is absent, bind throws a NullPointerException with the
 * resource name, so a returned binding always holds a non-null list.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03ActivityOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView firmwareVersionList;

  private BusiGatewayMwc03ActivityOtaBinding(@NonNull LinearLayout rootView,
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
  public static BusiGatewayMwc03ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the view is added to it below, and only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03ActivityOtaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.firmware_version_list;
      // Searched among rootView's descendants, not rootView itself, so a root that is itself the
      // list is not found.
      RecyclerView firmwareVersionList = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionList == null) {
        break missingId;
      }

      return new BusiGatewayMwc03ActivityOtaBinding((LinearLayout) rootView, firmwareVersionList);
    }
    // With a single lookup, reaching here means firmware_version_list was absent; getResourceName
    // yields its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
