/*
 * Binds a filter-condition row with a checked-status image and a name text view. Both inflate
 * overloads produce the view tree and call bind, which resolves the two children by ID in order
 * and either returns a binding with non-null fields or throws a NullPointerException naming the
 * first child not found.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ItemFilterConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView conditionCheckedStatusIv;

  @NonNull
  public final AppCompatTextView conditionNameTv;

  private BusiMg3ItemFilterConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView conditionCheckedStatusIv,
      @NonNull AppCompatTextView conditionNameTv) {
    this.rootView = rootView;
    this.conditionCheckedStatusIv = conditionCheckedStatusIv;
    this.conditionNameTv = conditionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ItemFilterConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout's root params are ignored and the returned row is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemFilterConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so a
    // true value with a null parent throws at that call.
    View root = inflater.inflate(R.layout.busi_mg3_item_filter_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemFilterConditionBinding bind(@NonNull View rootView) {
    int id;
    // condition_checked_status_iv is looked up before condition_name_tv; a break from either
    // leaves id at the ID just tried, which is what the exception reports.
    missingId: {
      id = R.id.condition_checked_status_iv;
      AppCompatImageView conditionCheckedStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheckedStatusIv == null) {
        break missingId;
      }

      id = R.id.condition_name_tv;
      AppCompatTextView conditionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionNameTv == null) {
        break missingId;
      }

      // Both children exist here; the cast requires the root to be a ConstraintLayout.
      return new BusiMg3ItemFilterConditionBinding((ConstraintLayout) rootView,
          conditionCheckedStatusIv, conditionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
