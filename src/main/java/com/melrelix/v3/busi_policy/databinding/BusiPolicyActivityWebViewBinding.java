/*
 * Wraps the web view layout, whose LinearLayout root must contain a WebView with the ID wv_html.
 * inflate builds the view tree and passes it to bind. bind returns an instance only when that
 * single lookup succeeds, and otherwise throws a NullPointerException naming wv_html.
 */
package com.melrelix.v3.busi_policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_policy.R;

public final class BusiPolicyActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child reference, and bind fails outright rather than leave it null.
   */
  @NonNull
  public final WebView wvHtml;

  private BusiPolicyActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView wvHtml) {
    this.rootView = rootView;
    this.wvHtml = wvHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiPolicyActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiPolicyActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so inflate returns this layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.busi_policy_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiPolicyActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wv_html;
      WebView wvHtml = ViewBindings.findChildViewById(rootView, id);
      if (wvHtml == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new BusiPolicyActivityWebViewBinding((LinearLayout) rootView, wvHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
