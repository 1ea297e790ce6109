/*
 * Binds layout busi_s4_item_decoration_door_history, a LinearLayout with two text views, to
 * non-null fields. inflate builds the layout and passes its root to bind, which finds
 * tv_history_date, then tv_history_week, and throws NullPointerException naming the first one
 * missing.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_s4.R;

public final class BusiS4ItemDecorationDoorHistoryBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the other bindings here; bind's cast fails with ClassCastException
   * if the layout root changes type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHistoryDate;

  @NonNull
  public final AppCompatTextView tvHistoryWeek;

  private BusiS4ItemDecorationDoorHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHistoryDate, @NonNull AppCompatTextView tvHistoryWeek) {
    this.rootView = rootView;
    this.tvHistoryDate = tvHistoryDate;
    this.tvHistoryWeek = tvHistoryWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiS4ItemDecorationDoorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; attachToRoot stays false so inflate returns the
   * new root rather than the parent.
   */
  @NonNull
  public static BusiS4ItemDecorationDoorHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_s4_item_decoration_door_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4ItemDecorationDoorHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's ID.
    int id;
    // If both text views are absent, only tv_history_date is reported, because its check runs
    // first.
    missingId: {
      id = R.id.tv_history_date;
      AppCompatTextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      id = R.id.tv_history_week;
      AppCompatTextView tvHistoryWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryWeek == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new BusiS4ItemDecorationDoorHistoryBinding((LinearLayout) rootView, tvHistoryDate,
          tvHistoryWeek);
    }
    // getResourceName resolves the numeric ID to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
