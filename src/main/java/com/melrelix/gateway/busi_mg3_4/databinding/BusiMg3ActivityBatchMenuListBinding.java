/*
 * Inflates the layout busi_mg3_activity_batch_menu_list and holds typed references to its
 * LinearLayout root and five child views. Both inflate overloads end in bind, which can also be
 * called on a view inflated elsewhere. bind checks every required id and only then calls the
 * private constructor, so a returned binding never has a null field.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityBatchMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView exitBtn;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final AppCompatTextView nextStepBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after each view has been found, so every field is set once here and
   * never reassigned.
   */
  private BusiMg3ActivityBatchMenuListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView exitBtn,
      @NonNull Guideline midGuideline, @NonNull AppCompatTextView nextStepBtn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.exitBtn = exitBtn;
    this.midGuideline = midGuideline;
    this.nextStepBtn = nextStepBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ActivityBatchMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityBatchMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a non-null parent only supplies layout params here.
    // Attaching is done by addView below, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.busi_mg3_activity_batch_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ActivityBatchMenuListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break from any step leaves id naming the first view
    // not found, in the order checked here.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      AppCompatTextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.next_step_btn;
      AppCompatTextView nextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextStepBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new BusiMg3ActivityBatchMenuListBinding((LinearLayout) rootView, bottomLayout,
          exitBtn, midGuideline, nextStepBtn, recyclerView);
    }
    // getResourceName maps the stored numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
