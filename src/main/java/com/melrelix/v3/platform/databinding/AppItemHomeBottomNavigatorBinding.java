/*
 * Binds the layout app_item_home_bottom_navigator to typed fields for an image view and a text
 * view under a LinearLayout root. Both inflate overloads end in bind, which looks up each child by
 * id and either builds the holder or throws. The fields are final, so a binding always refers to
 * the views it found when it was created.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

public final class AppItemHomeBottomNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView homeNavigatorTitleImg;

  @NonNull
  public final AppCompatTextView homeNavigatorTitleText;

  private AppItemHomeBottomNavigatorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView homeNavigatorTitleImg,
      @NonNull AppCompatTextView homeNavigatorTitleText) {
    this.rootView = rootView;
    this.homeNavigatorTitleImg = homeNavigatorTitleImg;
    this.homeNavigatorTitleText = homeNavigatorTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemHomeBottomNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its XML layout_ attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHomeBottomNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done by addView below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.app_item_home_bottom_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemHomeBottomNavigatorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.home_navigator_title_img;
      AppCompatImageView homeNavigatorTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (homeNavigatorTitleImg == null) {
        break missingId;
      }

      id = R.id.home_navigator_title_text;
      AppCompatTextView homeNavigatorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (homeNavigatorTitleText == null) {
        break missingId;
      }

      return new AppItemHomeBottomNavigatorBinding((LinearLayout) rootView, homeNavigatorTitleImg,
          homeNavigatorTitleText);
    }
    // Only a break reaches here, so id holds the lookup that returned null. getResourceName turns
    // that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
