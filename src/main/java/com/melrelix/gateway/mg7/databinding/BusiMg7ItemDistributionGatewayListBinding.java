/*
 * Binds the busi_mg7_item_distribution_gateway_list layout, a ConstraintLayout holding four text
 * views: tvItemIp and tvItemMac with tvItemIpTitle and tvItemMacTitle. inflate hands the inflated
 * root to bind. bind looks up the four views by ID one at a time and either builds the binding
 * with all of them or throws a NullPointerException naming the first missing ID. Fields are final,
 * so the binding keeps the views found when bind ran.
 */
package com.melrelix.gateway.mg7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ItemDistributionGatewayListBinding implements ViewBinding {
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

  private BusiMg7ItemDistributionGatewayListBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg7ItemDistributionGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ItemDistributionGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in the inflater so that root is the layout's top view,
    // not parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.busi_mg7_item_distribution_gateway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ItemDistributionGatewayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break from the labeled block leaves it at the ID that
      // failed, and the code after the block reports that ID.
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

      // Last of the four lookups; reaching the return below means all four views exist.
      id = R.id.tv_item_mac_title;
      AppCompatTextView tvItemMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMacTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout.
      return new BusiMg7ItemDistributionGatewayListBinding((ConstraintLayout) rootView, tvItemIp,
          tvItemIpTitle, tvItemMac, tvItemMacTitle);
    }
    // The numeric ID is turned into its resource name so the message reads, for example, with
    // tv_item_ip_title absent, as the prefix followed by that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
