/*
 * Binds the layout app_item_products to a CardView root that holds one image view and two text
 * views. Either inflate overload inflates the layout and passes its root to bind. bind resolves
 * the three children in the order image, name, type before it constructs the holder. Callers then
 * read the public final fields or call getRoot.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

public final class AppItemProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView homeProductsIv;

  @NonNull
  public final AppCompatTextView homeProductsName;

  @NonNull
  public final AppCompatTextView homeProductsType;

  private AppItemProductsBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView homeProductsIv, @NonNull AppCompatTextView homeProductsName,
      @NonNull AppCompatTextView homeProductsType) {
    this.rootView = rootView;
    this.homeProductsIv = homeProductsIv;
    this.homeProductsName = homeProductsName;
    this.homeProductsType = homeProductsType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params generated from it, while attaching happens
    // in the next step. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.app_item_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemProductsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Example: if home_products_iv is found but home_products_name is not, the second break leaves
    // id set to the name's id. The type lookup never runs, and the exception names
    // home_products_name.
    missingId: {
      id = R.id.home_products_iv;
      AppCompatImageView homeProductsIv = ViewBindings.findChildViewById(rootView, id);
      if (homeProductsIv == null) {
        break missingId;
      }

      id = R.id.home_products_name;
      AppCompatTextView homeProductsName = ViewBindings.findChildViewById(rootView, id);
      if (homeProductsName == null) {
        break missingId;
      }

      id = R.id.home_products_type;
      AppCompatTextView homeProductsType = ViewBindings.findChildViewById(rootView, id);
      if (homeProductsType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; if bind is given a view of another
      // type, it throws ClassCastException here.
      return new AppItemProductsBinding((CardView) rootView, homeProductsIv, homeProductsName,
          homeProductsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
