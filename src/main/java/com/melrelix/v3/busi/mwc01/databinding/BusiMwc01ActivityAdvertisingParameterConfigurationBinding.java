/*
 * Binds the advertising-parameter screen, a LinearLayout root with a TabLayout and a ViewPager2.
 * inflate builds the tree from the layout and hands it to bind, which resolves the two children by
 * ID and throws if either is absent.
 */
package com.melrelix.v3.busi.mwc01.databinding;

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
import com.melrelix.v3.busi.mwc01.R;

public final class BusiMwc01ActivityAdvertisingParameterConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout commonTabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private BusiMwc01ActivityAdvertisingParameterConfigurationBinding(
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
  public static BusiMwc01ActivityAdvertisingParameterConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // There is no parent here, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01ActivityAdvertisingParameterConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to the check below while parent still supplies layout
    // params; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.busi_mwc01_activity_advertising_parameter_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01ActivityAdvertisingParameterConfigurationBinding bind(
      @NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path. If common_tabLayout is missing,
    // viewPager2 is never looked up and the message names common_tabLayout.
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

      // The cast requires a LinearLayout root, otherwise ClassCastException.
      return new BusiMwc01ActivityAdvertisingParameterConfigurationBinding((LinearLayout) rootView,
          commonTabLayout, viewPager2);
    }
    // Runs only after a break, turning the recorded numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
