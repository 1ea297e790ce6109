/*
 * Gives the advertising-parameter configuration screen typed access to its views. inflate builds
 * the view tree from the layout and passes the root to bind, which looks up a tab layout and a
 * ViewPager2 by id and stores both with the root in final fields. Callers use getRoot as the
 * content view and the two public fields for the tabs and pages.
 */
package com.melrelix.v3.busi_mst01.databinding;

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
import com.melrelix.v3.busi_mst01.R;

public final class BusiMst01ActivityAdvertisingParameterConfigurationBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TabLayout commonTabLayout;

   @NonNull
   public final ViewPager2 viewPager2;

   private BusiMst01ActivityAdvertisingParameterConfigurationBinding(@NonNull LinearLayout rootView,
       @NonNull TabLayout commonTabLayout, @NonNull ViewPager2 viewPager2) {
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
   public static BusiMst01ActivityAdvertisingParameterConfigurationBinding inflate(
       @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent is passed to the inflater only so the root gets matching layout params; attaching
    * happens separately below, and only when attachToParent is true.
    */
   @NonNull
   public static BusiMst01ActivityAdvertisingParameterConfigurationBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.busi_mst01_activity_advertising_parameter_configuration, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static BusiMst01ActivityAdvertisingParameterConfigurationBinding bind(@NonNull View rootView) {
      // id always holds the view being looked up, so a failed lookup can report it.
      int id;
      // Lookups run in order, and the first one that returns null breaks out with id still set to
      // that view: a missing pager leaves id equal to R.id.viewPager2 and skips the constructor.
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

        // rootView must be a LinearLayout, because this cast fails for any other view type.
        return new BusiMst01ActivityAdvertisingParameterConfigurationBinding((LinearLayout) rootView,
            commonTabLayout, viewPager2);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
