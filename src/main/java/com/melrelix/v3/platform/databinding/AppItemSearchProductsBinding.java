/*
 * Binds the layout app_item_search_products to a ConstraintLayout root with an image view and two
 * text views. The inflate overloads only inflate and optionally attach, then delegate to bind.
 * bind also works on a view that is already inflated; it resolves the children in order and throws
 * on the first one that is absent.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

public final class AppItemSearchProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView searchProductsIv;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView beside it, so any TextView subclass
   * at search_products_name is accepted.
   */
  @NonNull
  public final TextView searchProductsName;

  @NonNull
  public final AppCompatTextView searchProductsType;

  private AppItemSearchProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView searchProductsIv, @NonNull TextView searchProductsName,
      @NonNull AppCompatTextView searchProductsType) {
    this.rootView = rootView;
    this.searchProductsIv = searchProductsIv;
    this.searchProductsName = searchProductsName;
    this.searchProductsType = searchProductsType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemSearchProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemSearchProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call. When attachToParent is true, the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_item_search_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemSearchProductsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.search_products_iv;
      AppCompatImageView searchProductsIv = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsIv == null) {
        break missingId;
      }

      id = R.id.search_products_name;
      // The generic lookup result is checked against the declared type at this assignment. A view
      // of an incompatible class at this id therefore throws ClassCastException instead of giving
      // null.
      TextView searchProductsName = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsName == null) {
        break missingId;
      }

      id = R.id.search_products_type;
      AppCompatTextView searchProductsType = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsType == null) {
        break missingId;
      }

      return new AppItemSearchProductsBinding((ConstraintLayout) rootView, searchProductsIv,
          searchProductsName, searchProductsType);
    }
    // Only a break reaches here; getResourceName converts the failing id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
