/*
 * Ties the work periods dialog layout to typed references: four WheelView pickers, a text view,
 * and cancel and OK text views, all under a LinearLayout root. inflate creates the tree from the
 * layout resource, and bind locates the seven children by id. bind builds the holder only when all
 * of them are present, and otherwise throws with the missing id's resource name.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.melrelix.v3.busi_s4.R;

public final class BusiS4DialogFragmentWorkPeriodsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WheelView endTimeWheelView1;

  public final WheelView endTimeWheelView2;

  public final AppCompatTextView selectShowTv;

  public final WheelView startTimeWheelView1;

  public final WheelView startTimeWheelView2;

  public final TextView tvSetThCancel;

  public final TextView tvSetThOk;

  /**
   * Four of the parameters are WheelView, so argument order alone decides which wheel lands in
   * which field.
   */
  private BusiS4DialogFragmentWorkPeriodsBinding(LinearLayout rootView,
      WheelView endTimeWheelView1, WheelView endTimeWheelView2,
      AppCompatTextView selectShowTv, WheelView startTimeWheelView1,
      WheelView startTimeWheelView2, TextView tvSetThCancel, TextView tvSetThOk) {
    this.rootView = rootView;
    this.endTimeWheelView1 = endTimeWheelView1;
    this.endTimeWheelView2 = endTimeWheelView2;
    this.selectShowTv = selectShowTv;
    this.startTimeWheelView1 = startTimeWheelView1;
    this.startTimeWheelView2 = startTimeWheelView2;
    this.tvSetThCancel = tvSetThCancel;
    this.tvSetThOk = tvSetThOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching to the caller.
   */
  @NonNull
  public static BusiS4DialogFragmentWorkPeriodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root that parent's kind of layout params even though
   * it never attaches; with attachToParent true, parent must be non-null.
   */
  @NonNull
  public static BusiS4DialogFragmentWorkPeriodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_s4_dialog_fragment_work_periods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4DialogFragmentWorkPeriodsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id to report.
    int id;
    // The labeled block routes each failed lookup to the throw after it; the return is reached
    // only when all seven views exist.
    missingId: {
      // End wheels are checked before the text view and the start wheels, so this order decides
      // which missing view is reported.
      id = R.id.end_time_wheel_view1;
      WheelView endTimeWheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (endTimeWheelView1 == null) {
        break missingId;
      }

      id = R.id.end_time_wheel_view2;
      WheelView endTimeWheelView2 = ViewBindings.findChildViewById(rootView, id);
      if (endTimeWheelView2 == null) {
        break missingId;
      }

      id = R.id.select_show_tv;
      AppCompatTextView selectShowTv = ViewBindings.findChildViewById(rootView, id);
      if (selectShowTv == null) {
        break missingId;
      }

      id = R.id.start_time_wheel_view1;
      WheelView startTimeWheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (startTimeWheelView1 == null) {
        break missingId;
      }

      id = R.id.start_time_wheel_view2;
      WheelView startTimeWheelView2 = ViewBindings.findChildViewById(rootView, id);
      if (startTimeWheelView2 == null) {
        break missingId;
      }

      id = R.id.tv_set_th_cancel;
      TextView tvSetThCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetThCancel == null) {
        break missingId;
      }

      id = R.id.tv_set_th_ok;
      TextView tvSetThOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSetThOk == null) {
        break missingId;
      }

      // The order here must mirror the constructor: both wheel pairs and both TextView buttons
      // could be swapped without the compiler noticing.
      return new BusiS4DialogFragmentWorkPeriodsBinding((LinearLayout) rootView, endTimeWheelView1,
          endTimeWheelView2, selectShowTv, startTimeWheelView1, startTimeWheelView2,
          tvSetThCancel, tvSetThOk);
    }
    // getResourceName turns the numeric id into package:type/name text for the exception, for
    // example the OK view's name if only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
