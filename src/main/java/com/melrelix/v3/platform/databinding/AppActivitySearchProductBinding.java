/*
 * Binds the app_activity_search_product layout, a LinearLayout root holding a product RecyclerView
 * and a cancel text view, to a typed holder; inflate creates the tree and bind resolves both
 * children by id or throws, naming the first that is missing.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

public final class AppActivitySearchProductBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvSearchProduct;

  public final AppCompatTextView searchCancelBtn;

  private AppActivitySearchProductBinding(LinearLayout rootView, RecyclerView rvSearchProduct,
      AppCompatTextView searchCancelBtn) {
    this.rootView = rootView;
    this.rvSearchProduct = rvSearchProduct;
    this.searchCancelBtn = searchCancelBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppActivitySearchProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppActivitySearchProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters for the root but is attached separately, so the
    // binding's root is always the inflated layout; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.app_activity_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppActivitySearchProductBinding bind(View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The recycler view is checked before the cancel button, so if both are missing the error
      // names rv_search_product.
      id = R.id.rv_search_product;
      RecyclerView rvSearchProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchProduct == null) {
        break missingId;
      }

      id = R.id.search_cancel_btn;
      AppCompatTextView searchCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      return new AppActivitySearchProductBinding((LinearLayout) rootView, rvSearchProduct,
          searchCancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
