/*
 * Binds a layout whose root is a LinearLayout to typed references for its TabLayout and ViewPager2
 * children. Both inflate overloads inflate the layout without attaching it and end in bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up each child in turn and
 * builds the holder only when both are present; otherwise it throws, naming the first missing
 * view.
 */
package com.melrelix.v3.mst01.pt100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout commonTabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding(
      @NonNull LinearLayout rootView, @NonNull TabLayout commonTabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself; parent, when
    // given, still supplies LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.busi_mst01_pt100_activity_advertising_parameter_configuration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding bind(
      @NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.common_tabLayout;
      TabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout, otherwise
      // ClassCastException follows even though both children were found.
      return new BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding((LinearLayout) rootView,
          commonTabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
