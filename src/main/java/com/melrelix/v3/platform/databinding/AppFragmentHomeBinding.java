/*
 * Binds the app_fragment_home layout to a holder with eight child views. They are a primary
 * MagicIndicator and its ConstraintLayout wrapper, RecyclerViews for products and secondary
 * labels, a ConstraintLayout with background and icon images for search, and a LinearLayout. The
 * inflate overloads build the view tree and feed it to bind. bind checks each id in declaration
 * order and throws on the first one absent, so a returned binding has every field set.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AppFragmentHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MagicIndicator fragmentHomePrimaryMagicIndicator;

  public final ConstraintLayout fragmentHomePrimaryMagicIndicatorLayout;

  public final RecyclerView fragmentHomeProductsRecyclerview;

  public final RecyclerView fragmentHomeSecondaryLabelRecyclerview;

  /**
   * Although the id is iv_home_search, this field is typed as a ConstraintLayout; a view of
   * another type under that id makes bind fail with a ClassCastException rather than the
   * missing-view error.
   */
  public final ConstraintLayout ivHomeSearch;

  public final AppCompatImageView ivHomeSearchBg;

  public final AppCompatImageView ivHomeSearchIcon;

  public final LinearLayout topTableLayout;

  private AppFragmentHomeBinding(ConstraintLayout rootView,
      MagicIndicator fragmentHomePrimaryMagicIndicator,
      ConstraintLayout fragmentHomePrimaryMagicIndicatorLayout,
      RecyclerView fragmentHomeProductsRecyclerview,
      RecyclerView fragmentHomeSecondaryLabelRecyclerview, ConstraintLayout ivHomeSearch,
      AppCompatImageView ivHomeSearchBg, AppCompatImageView ivHomeSearchIcon,
      LinearLayout topTableLayout) {
    this.rootView = rootView;
    this.fragmentHomePrimaryMagicIndicator = fragmentHomePrimaryMagicIndicator;
    this.fragmentHomePrimaryMagicIndicatorLayout = fragmentHomePrimaryMagicIndicatorLayout;
    this.fragmentHomeProductsRecyclerview = fragmentHomeProductsRecyclerview;
    this.fragmentHomeSecondaryLabelRecyclerview = fragmentHomeSecondaryLabelRecyclerview;
    this.ivHomeSearch = ivHomeSearch;
    this.ivHomeSearchBg = ivHomeSearchBg;
    this.ivHomeSearchIcon = ivHomeSearchIcon;
    this.topTableLayout = topTableLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no container layout parameters and is not attached; callers
   * that need those pass a parent to the three-argument form.
   */
  public static AppFragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root, not the parent;
    // attaching happens next and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppFragmentHomeBinding bind(View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding that view's id; if the products list is absent, the error names
    // fragment_home_products_recyclerview and the last five views are never searched.
    missingId: {
      id = R.id.fragment_home_primary_magicIndicator;
      MagicIndicator fragmentHomePrimaryMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePrimaryMagicIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_home_primary_magicIndicator_layout;
      ConstraintLayout fragmentHomePrimaryMagicIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePrimaryMagicIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_products_recyclerview;
      RecyclerView fragmentHomeProductsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeProductsRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_home_secondary_label_recyclerview;
      RecyclerView fragmentHomeSecondaryLabelRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeSecondaryLabelRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_home_search;
      ConstraintLayout ivHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSearch == null) {
        break missingId;
      }

      id = R.id.iv_home_search_bg;
      AppCompatImageView ivHomeSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSearchBg == null) {
        break missingId;
      }

      id = R.id.iv_home_search_icon;
      AppCompatImageView ivHomeSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSearchIcon == null) {
        break missingId;
      }

      id = R.id.top_table_layout;
      LinearLayout topTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTableLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the cast requires a ConstraintLayout
      // root.
      return new AppFragmentHomeBinding((ConstraintLayout) rootView, fragmentHomePrimaryMagicIndicator,
          fragmentHomePrimaryMagicIndicatorLayout, fragmentHomeProductsRecyclerview,
          fragmentHomeSecondaryLabelRecyclerview, ivHomeSearch, ivHomeSearchBg, ivHomeSearchIcon,
          topTableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
