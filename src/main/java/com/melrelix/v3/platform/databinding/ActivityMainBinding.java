/*
 * Binds the activity_main layout, whose root must be a LinearLayout, to a typed holder that
 * exposes its single RecyclerView; inflate builds the view tree and then delegates to bind, which
 * looks the child up by id.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView moduleRecyclerview;

  private ActivityMainBinding(LinearLayout rootView, RecyclerView moduleRecyclerview) {
    this.rootView = rootView;
    this.moduleRecyclerview = moduleRecyclerview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout parameters suited to it;
    // attaching is done by addView below, which fails when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.module_recyclerview;
      RecyclerView moduleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moduleRecyclerview == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, moduleRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
