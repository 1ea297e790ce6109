/*
 * Wraps the splash screen layout in an object with typed fields for its views. Both inflate
 * overloads build the view tree from R.layout.activity_splash and pass it to bind. bind looks up
 * the logo image and the two text views by ID, then stores them with the root in final fields. If
 * any of those views is absent, bind throws a NullPointerException that names the first missing
 * ID, so a caller gets either a fully populated binding or none.
 */
package com.melrelix.v3.busi_policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_policy.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAboutUsAppLogo;

  @NonNull
  public final AppCompatTextView splashMinew;

  @NonNull
  public final AppCompatTextView splashVersion;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so topLayout and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAboutUsAppLogo, @NonNull AppCompatTextView splashMinew,
      @NonNull AppCompatTextView splashVersion, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.ivAboutUsAppLogo = ivAboutUsAppLogo;
    this.splashMinew = splashMinew;
    this.splashVersion = splashVersion;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, with attach set to false. That way
    // the returned view is this layout's own root rather than the parent, and the attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at the moment, so a break out of the block reports exactly the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.iv_about_us_app_logo;
      AppCompatImageView ivAboutUsAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsAppLogo == null) {
        break missingId;
      }

      id = R.id.splash_minew;
      AppCompatTextView splashMinew = ViewBindings.findChildViewById(rootView, id);
      if (splashMinew == null) {
        break missingId;
      }

      id = R.id.splash_version;
      AppCompatTextView splashVersion = ViewBindings.findChildViewById(rootView, id);
      if (splashVersion == null) {
        break missingId;
      }

      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivAboutUsAppLogo, splashMinew,
          splashVersion, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
