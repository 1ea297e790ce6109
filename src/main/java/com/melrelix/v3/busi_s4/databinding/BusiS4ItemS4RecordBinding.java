/*
 * Wraps one inflated record-list item layout and exposes its seven child views as typed final
 * fields, so callers avoid repeated lookups. Both inflate overloads inflate the layout resource
 * and pass its root to bind. bind finds every child by ID and builds the instance through the
 * private constructor. bind can also be called on its own for a view that already holds this
 * layout. If any child is absent, bind throws rather than returning a partial binding.
 */
package com.melrelix.v3.busi_s4.databinding;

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

import com.melrelix.v3.busi_s4.R;

/**
 * S4记录列表item布局
 */
public final class BusiS4ItemS4RecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot; it is typed
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDoorState;

  @NonNull
  public final AppCompatTextView shapeCircle1;

  @NonNull
  public final AppCompatTextView shapeCircle2;

  @NonNull
  public final AppCompatTextView shapeCircle3;

  @NonNull
  public final AppCompatTextView shapeCircle4;

  @NonNull
  public final AppCompatTextView tvDoorState;

  @NonNull
  public final AppCompatTextView tvDoorTime;

  private BusiS4ItemS4RecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDoorState, @NonNull AppCompatTextView shapeCircle1,
      @NonNull AppCompatTextView shapeCircle2, @NonNull AppCompatTextView shapeCircle3,
      @NonNull AppCompatTextView shapeCircle4, @NonNull AppCompatTextView tvDoorState,
      @NonNull AppCompatTextView tvDoorTime) {
    this.rootView = rootView;
    this.ivDoorState = ivDoorState;
    this.shapeCircle1 = shapeCircle1;
    this.shapeCircle2 = shapeCircle2;
    this.shapeCircle3 = shapeCircle3;
    this.shapeCircle4 = shapeCircle4;
    this.tvDoorState = tvDoorState;
    this.tvDoorTime = tvDoorTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiS4ItemS4RecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiS4ItemS4RecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so the root's layout params come from it, but never attaches
    // here, because attaching inside inflate would return the parent instead of the item root. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.busi_s4_item_s4_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4ItemS4RecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: any lookup that returns null breaks out to the error path below, while id
    // still holds the ID that failed. For example, if tv_door_state is missing, id equals
    // R.id.tv_door_state when the block exits. Only a complete set of children reaches the return.
    missingId: {
      id = R.id.iv_door_state;
      AppCompatImageView ivDoorState = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorState == null) {
        break missingId;
      }

      id = R.id.shape_circle_1;
      AppCompatTextView shapeCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (shapeCircle1 == null) {
        break missingId;
      }

      id = R.id.shape_circle_2;
      AppCompatTextView shapeCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeCircle2 == null) {
        break missingId;
      }

      id = R.id.shape_circle_3;
      AppCompatTextView shapeCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (shapeCircle3 == null) {
        break missingId;
      }

      id = R.id.shape_circle_4;
      AppCompatTextView shapeCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (shapeCircle4 == null) {
        break missingId;
      }

      id = R.id.tv_door_state;
      AppCompatTextView tvDoorState = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorState == null) {
        break missingId;
      }

      id = R.id.tv_door_time;
      AppCompatTextView tvDoorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new BusiS4ItemS4RecordBinding((ConstraintLayout) rootView, ivDoorState, shapeCircle1,
          shapeCircle2, shapeCircle3, shapeCircle4, tvDoorState, tvDoorTime);
    }
    // Turns the failing numeric ID into its resource name, so the exception message names the
    // missing view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
