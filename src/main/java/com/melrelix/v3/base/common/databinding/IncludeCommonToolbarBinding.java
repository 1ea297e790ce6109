/*
 * Binds the toolbar, title text, right-side text and right-side image of the common toolbar layout
 * into typed fields. inflate adds the layout's views to the required parent and then binds that
 * parent, so the root exposed by getRoot is the caller's container. bind resolves the same four
 * ids as the second toolbar binding and fails as a whole if any of them is absent.
 */
package com.melrelix.v3.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.common.R;

public final class IncludeCommonToolbarBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivTitleRight;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  public final TextView tvTitleRight;

  private IncludeCommonToolbarBinding(View rootView, ImageView ivTitleRight, Toolbar toolbar,
      TextView tvTitle, TextView tvTitleRight) {
    this.rootView = rootView;
    this.ivTitleRight = ivTitleRight;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IncludeCommonToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so its
    // return value is ignored and parent itself is bound next.
    inflater.inflate(R.layout.include_common_toolbar, parent);
    return bind(parent);
  }

  public static IncludeCommonToolbarBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the first
    // missing view, and later views are not checked.
    missingId: {
      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      return new IncludeCommonToolbarBinding(rootView, ivTitleRight, toolbar, tvTitle,
          tvTitleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
