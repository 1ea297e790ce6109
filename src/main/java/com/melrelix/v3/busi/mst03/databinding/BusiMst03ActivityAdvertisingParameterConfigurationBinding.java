/*
 * Binds the advertising-parameter configuration screen's layout to typed fields for its tab strip
 * and its page pager. A caller either uses inflate, which builds the view tree and hands its root
 * to bind, or calls bind on a view tree it already has. bind looks up each required child by id in
 * a fixed order. It returns a holder only when both children are found and throws otherwise, so a
 * returned holder never has null fields.
 */
package com.melrelix.v3.busi.mst03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03ActivityAdvertisingParameterConfigurationBinding implements ViewBinding {
    public final TabLayout commonTabLayout;
    private final LinearLayout rootView;
    public final ViewPager2 viewPager2;

    private BusiMst03ActivityAdvertisingParameterConfigurationBinding(LinearLayout rootView, TabLayout commonTabLayout, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.commonTabLayout = commonTabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BusiMst03ActivityAdvertisingParameterConfigurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiMst03ActivityAdvertisingParameterConfigurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root, which is
        // what bind needs. The parent, when given, still supplies layout parameters, and attaching
        // is done by hand just below.
        View root = inflater.inflate(R.layout.busi_mst03_activity_advertising_parameter_configuration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BusiMst03ActivityAdvertisingParameterConfigurationBinding bind(View rootView) {
        int id = R.id.common_tabLayout;
        TabLayout commonTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (commonTabLayout != null) {
            int id2 = R.id.viewPager2;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id2);
            if (viewPager2 != null) {
                return new BusiMst03ActivityAdvertisingParameterConfigurationBinding((LinearLayout) rootView, commonTabLayout, viewPager2);
            }
            // Reached only when the tab layout was found but the pager was not, so the error below
            // names the pager's id.
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
