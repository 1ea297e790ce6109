/*
 * Wraps the inflated advertising-parameter configuration layout, holding its LinearLayout root, a
 * TabLayout and a ViewPager2. A caller either passes a LayoutInflater to inflate, which inflates
 * the layout and hands its root to bind, or calls bind on a view it already has. bind looks up
 * both children by ID and throws if either is missing, so every returned binding holds three
 * non-null references.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melrelix.v3.busi_s4.R;

public final class BusiS4ActivityAdvertisingParameterConfigurationBinding implements ViewBinding {
    public final TabLayout commonTabLayout;
    private final LinearLayout rootView;
    public final ViewPager2 viewPager2;

    private BusiS4ActivityAdvertisingParameterConfigurationBinding(LinearLayout rootView, TabLayout commonTabLayout, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.commonTabLayout = commonTabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BusiS4ActivityAdvertisingParameterConfigurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiS4ActivityAdvertisingParameterConfigurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attach is false so
        // adding happens below only on request; parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.busi_s4_activity_advertising_parameter_configuration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BusiS4ActivityAdvertisingParameterConfigurationBinding bind(View rootView) {
        int id = R.id.common_tabLayout;
        TabLayout commonTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (commonTabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        int id2 = R.id.viewPager2;
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id2);
        if (viewPager2 != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // both children were found.
            return new BusiS4ActivityAdvertisingParameterConfigurationBinding((LinearLayout) rootView, commonTabLayout, viewPager2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }
}
