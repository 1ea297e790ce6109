/*
 * Binds the distribution gateway list item layout: a ConstraintLayout root with four text views,
 * an IP value and its title, and a MAC value and its title. inflate loads the layout detached from
 * the parent and hands its root to bind. bind fetches the four children in a fixed order, and the
 * first absent one aborts with an exception naming its id. A returned instance therefore always
 * carries all four views.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gItemDistributionGatewayListBinding implements ViewBinding {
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

  /**
   * Stores the views bind found; the constructor itself checks nothing.
   */
  private BusiMsr01Wifi4gItemDistributionGatewayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvItemIp, @NonNull AppCompatTextView tvItemIpTitle,
      @NonNull AppCompatTextView tvItemMac, @NonNull AppCompatTextView tvItemMacTitle) {
    this.rootView = rootView;
    this.tvItemIp = tvItemIp;
    this.tvItemIpTitle = tvItemIpTitle;
    this.tvItemMac = tvItemMac;
    this.tvItemMacTitle = tvItemMacTitle;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which is the view to place in a list or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gItemDistributionGatewayListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gItemDistributionGatewayListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view the item root; attaching happens only through the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_item_distribution_gateway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gItemDistributionGatewayListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookup order decides which id the message reports. With tv_item_ip_title and tv_item_mac
    // both absent, id is left at R.id.tv_item_ip_title when the block breaks, so that name is
    // reported.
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

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new BusiMsr01Wifi4gItemDistributionGatewayListBinding((ConstraintLayout) rootView,
          tvItemIp, tvItemIpTitle, tvItemMac, tvItemMacTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
