/*
 * Binds the app_activity_home layout to a holder with direct references to eight child views under
 * a ConstraintLayout root, among them a Toolbar, a MagicIndicator, a FrameLayout container and a
 * title text view. The inflate overloads create the tree and pass it to bind. bind resolves each
 * child by id in a fixed order and either returns a complete holder or throws, so no holder is
 * built with a null field.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AppActivityHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout homeFrameContainer;

  public final MagicIndicator homeMagicIndicator;

  public final Toolbar homeToolbar;

  public final AppCompatImageView ivHomeQuestion;

  public final AppCompatImageView mIv;

  public final FrameLayout topLayout;

  public final View topView;

  public final AppCompatTextView tvHomeTitle;

  private AppActivityHomeBinding(ConstraintLayout rootView, FrameLayout homeFrameContainer,
      MagicIndicator homeMagicIndicator, Toolbar homeToolbar, AppCompatImageView ivHomeQuestion,
      AppCompatImageView mIv, FrameLayout topLayout, View topView, AppCompatTextView tvHomeTitle) {
    this.rootView = rootView;
    this.homeFrameContainer = homeFrameContainer;
    this.homeMagicIndicator = homeMagicIndicator;
    this.homeToolbar = homeToolbar;
    this.ivHomeQuestion = ivHomeQuestion;
    this.mIv = mIv;
    this.topLayout = topLayout;
    this.topView = topView;
    this.tvHomeTitle = tvHomeTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates without a parent, so the root gets no layout parameters from a
   * container and nothing is attached.
   */
  public static AppActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always uses attachToRoot false so that the returned view is the layout root itself
    // rather than the parent; attaching, when asked for, happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.app_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppActivityHomeBinding bind(View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Each lookup overwrites id before searching, so when a view is missing the labeled block
    // exits with id still naming that view; with the toolbar absent, the error names home_toolbar
    // and the later views are never looked up.
    missingId: {
      id = R.id.home_frame_container;
      FrameLayout homeFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFrameContainer == null) {
        break missingId;
      }

      id = R.id.home_magicIndicator;
      MagicIndicator homeMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeMagicIndicator == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.iv_home_question;
      AppCompatImageView ivHomeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeQuestion == null) {
        break missingId;
      }

      id = R.id.mIv;
      AppCompatImageView mIv = ViewBindings.findChildViewById(rootView, id);
      if (mIv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_home_title;
      AppCompatTextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new AppActivityHomeBinding((ConstraintLayout) rootView, homeFrameContainer,
          homeMagicIndicator, homeToolbar, ivHomeQuestion, mIv, topLayout, topView, tvHomeTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
