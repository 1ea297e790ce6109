/*
 * Binds the progress dialog layout, with its title and content texts and a RoundCornerProgressBar,
 * to typed fields. inflate creates the tree and delegates to bind, which requires all five child
 * views and throws a NullPointerException naming the first missing id. Only after every lookup
 * succeeds does the private constructor store them.
 */
package com.melrelix.busi.msp02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.melrelix.busi.msp02.R;

public final class BusiMsp02DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commonDialogContentTv;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  /**
   * Named after its layout id R.id.parent. It is a text view in this layout and unrelated to the
   * ViewGroup parameter of inflate that has the same name.
   */
  @NonNull
  public final AppCompatTextView parent;

  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Typed as the RoundCornerProgressBar widget class. A view of another class at this id makes
   * bind throw ClassCastException on assignment instead of reaching the missing-id path.
   */
  @NonNull
  public final RoundCornerProgressBar progressBarSimpleCustom;

  private BusiMsp02DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commonDialogContentTv, @NonNull AppCompatTextView commonDialogTitleTv,
      @NonNull AppCompatTextView parent, @NonNull LinearLayout progressBarLayout,
      @NonNull RoundCornerProgressBar progressBarSimpleCustom) {
    this.rootView = rootView;
    this.commonDialogContentTv = commonDialogContentTv;
    this.commonDialogTitleTv = commonDialogTitleTv;
    this.parent = parent;
    this.progressBarLayout = progressBarLayout;
    this.progressBarSimpleCustom = progressBarSimpleCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsp02DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsp02DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent only supplies layout parameters and
    // root stays the dialog's own LinearLayout.
    View root = inflater.inflate(R.layout.busi_msp02_dialog_progress, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsp02DialogProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.common_dialog_content_tv;
      AppCompatTextView commonDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogContentTv == null) {
        break missingId;
      }

      id = R.id.common_dialog_title_tv;
      AppCompatTextView commonDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitleTv == null) {
        break missingId;
      }

      // This local named parent is the text view, not a ViewGroup. bind is static, so it never
      // touches the field of the same name.
      id = R.id.parent;
      AppCompatTextView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.progressBar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBarSimpleCustom;
      RoundCornerProgressBar progressBarSimpleCustom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSimpleCustom == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // LinearLayout.
      return new BusiMsp02DialogProgressBinding((LinearLayout) rootView, commonDialogContentTv,
          commonDialogTitleTv, parent, progressBarLayout, progressBarSimpleCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
