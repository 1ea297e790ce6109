/*
 * Provides typed access to a gateway-list row with four text views, two values and their two
 * titles. inflate creates the view tree and passes it to bind, which looks up each text view by ID
 * in a set order; the binding exists only if every one is found, otherwise bind throws with the
 * resource name of the first missing view.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ItemDistributionGatewayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvItemIp;

  @NonNull
  public final AppCompatTextView tvItemIpTitle;

  @NonNull
  public final AppCompatTextView tvItemMac;

  @NonNull
  public final AppCompatTextView tvItemMacTitle;

  private BusiMg3ItemDistributionGatewayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvItemIp, @NonNull AppCompatTextView tvItemIpTitle,
      @NonNull AppCompatTextView tvItemMac, @NonNull AppCompatTextView tvItemMacTitle) {
    this.rootView = rootView;
    this.tvItemIp = tvItemIp;
    this.tvItemIpTitle = tvItemIpTitle;
    this.tvItemMac = tvItemMac;
    this.tvItemMacTitle = tvItemMacTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ItemDistributionGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached and without parent-derived layout params;
    // the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemDistributionGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater compute layout params while
    // still returning the row itself; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mg3_item_distribution_gateway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemDistributionGatewayListBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: tv_item_ip, tv_item_ip_title, tv_item_mac, tv_item_mac_title. If the first
    // three resolve and tv_item_mac_title is missing, the fourth break leaves id at
    // tv_item_mac_title, and the thrown message ends with that resource name.
    missingId: {
      id = R.id.tv_item_ip;
      AppCompatTextView tvItemIp = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIp == null) {
        break missingId;
      }

      id = R.id.tv_item_ip_title;
      AppCompatTextView tvItemIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIpTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_mac;
      AppCompatTextView tvItemMac = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMac == null) {
        break missingId;
      }

      id = R.id.tv_item_mac_title;
      AppCompatTextView tvItemMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMacTitle == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new BusiMg3ItemDistributionGatewayListBinding((ConstraintLayout) rootView, tvItemIp,
          tvItemIpTitle, tvItemMac, tvItemMacTitle);
    }
    // Resolves the integer ID held at the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
