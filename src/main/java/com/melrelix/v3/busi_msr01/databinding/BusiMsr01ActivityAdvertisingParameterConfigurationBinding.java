/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps direct references to its
 * TabLayout and ViewPager2 children, so callers skip repeated id lookups. Both inflate overloads
 * end in bind, and bind can also be called on a view inflated elsewhere. bind resolves each
 * required child by id and either builds the instance or throws, so a constructed binding never
 * holds a missing view.
 */
package com.melrelix.v3.busi_msr01.databinding;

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
import com.melrelix.v3.busi_msr01.R;

public final class BusiMsr01ActivityAdvertisingParameterConfigurationBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied view to LinearLayout, so a layout with any
     * other root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout commonTabLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    private BusiMsr01ActivityAdvertisingParameterConfigurationBinding(@NonNull LinearLayout rootView,
                                                                     @NonNull TabLayout commonTabLayout,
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
    public static BusiMsr01ActivityAdvertisingParameterConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build the root's layout params from, and the
        // caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMsr01ActivityAdvertisingParameterConfigurationBinding inflate(@NonNull LayoutInflater inflater,
                                                                                   @Nullable ViewGroup parent,
                                                                                   boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // from the parent without adding the view; the add is done below only when asked.
        View root = inflater.inflate(R.layout.busi_msr01_activity_advertising_parameter_configuration, parent, false);
        if (attachToParent) {
            // If attachToParent is true but parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMsr01ActivityAdvertisingParameterConfigurationBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it still names the first
        // child that was not found.
        int id;
        missingId:
        {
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

            return new BusiMsr01ActivityAdvertisingParameterConfigurationBinding((LinearLayout) rootView,
                    commonTabLayout, viewPager2);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
