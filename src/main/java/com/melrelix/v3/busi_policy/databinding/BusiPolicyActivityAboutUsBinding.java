/*
 * Wraps the about-us layout in an object that holds its LinearLayout root and five child views: a
 * policy text, the app logo, a version-name text and two company text views. Both inflate
 * overloads end in bind. bind resolves each child by ID in a fixed order and builds the object
 * only once all five are found. Otherwise it throws a NullPointerException that carries the
 * missing view's resource name.
 */
package com.melrelix.v3.busi_policy.databinding;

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

import com.melrelix.v3.busi_policy.R;

public final class BusiPolicyActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appPolicyTv;

  @NonNull
  public final AppCompatImageView ivAboutUsAppLogo;

  @NonNull
  public final AppCompatTextView tvAboutUsVersionName;

  @NonNull
  public final AppCompatTextView tvSplashCompanyInfo;

  @NonNull
  public final AppCompatTextView tvSplashCompanyRight;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private BusiPolicyActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appPolicyTv, @NonNull AppCompatImageView ivAboutUsAppLogo,
      @NonNull AppCompatTextView tvAboutUsVersionName,
      @NonNull AppCompatTextView tvSplashCompanyInfo,
      @NonNull AppCompatTextView tvSplashCompanyRight) {
    this.rootView = rootView;
    this.appPolicyTv = appPolicyTv;
    this.ivAboutUsAppLogo = ivAboutUsAppLogo;
    this.tvAboutUsVersionName = tvAboutUsVersionName;
    this.tvSplashCompanyInfo = tvSplashCompanyInfo;
    this.tvSplashCompanyRight = tvSplashCompanyRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiPolicyActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiPolicyActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_policy_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiPolicyActivityAboutUsBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom and stop at the first miss. For example, if both
    // tv_about_us_version_name and tv_splash_company_right were absent, only the version-name ID
    // would be reported, because id still holds it when the break happens.
    int id;
    missingId: {
      id = R.id.app_policy_tv;
      AppCompatTextView appPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (appPolicyTv == null) {
        break missingId;
      }

      id = R.id.iv_about_us_app_logo;
      AppCompatImageView ivAboutUsAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_about_us_version_name;
      AppCompatTextView tvAboutUsVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsVersionName == null) {
        break missingId;
      }

      id = R.id.tv_splash_company_info;
      AppCompatTextView tvSplashCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_splash_company_right;
      AppCompatTextView tvSplashCompanyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashCompanyRight == null) {
        break missingId;
      }

      // The cast assumes the passed view is a LinearLayout. Any other root type fails here with a
      // ClassCastException, and only after all five children were found.
      return new BusiPolicyActivityAboutUsBinding((LinearLayout) rootView, appPolicyTv,
          ivAboutUsAppLogo, tvAboutUsVersionName, tvSplashCompanyInfo, tvSplashCompanyRight);
    }
    // getResourceName turns the int ID into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
