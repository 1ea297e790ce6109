/*
 * Wraps the common-line layout in a ViewBinding that exposes only a root view. inflate adds the
 * layout's views straight into the given parent and then binds that parent, so getRoot returns the
 * caller's container rather than a new view.
 */
package com.melrelix.v3.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.melrelix.v3.base.common.R;

public final class IncludeCommonLineBinding implements ViewBinding {
  private final View rootView;

  private IncludeCommonLineBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IncludeCommonLineBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_common_line, parent);
    return bind(parent);
  }

  /**
   * No child lookup happens, so any non-null view is accepted as the root.
   */
  public static IncludeCommonLineBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeCommonLineBinding(rootView);
  }
}
