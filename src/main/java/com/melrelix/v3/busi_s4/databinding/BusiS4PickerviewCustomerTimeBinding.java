/*
 * Binds the custom time-picker dialog layout, exposing its six WheelView columns (year through
 * second), its cancel and finish text views, and the inner picker container. As in the other
 * bindings, inflate loads the resource and delegates to bind. bind finds each child by ID, and
 * only if all nine are present does it return a new instance. A missing child ends the lookup with
 * an exception that names its resource.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.melrelix.v3.busi_s4.R;

/**
 * s4时间选择弹窗
 */
public final class BusiS4PickerviewCustomerTimeBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the dialog, separate from the timepicker field, which is a LinearLayout
   * child found by its own ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * WheelView comes from the contrarywind picker library; each date or time column is a separate
   * field, and the binding itself neither links them nor sets their ranges.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  /**
   * Declared as a TextView despite its iv prefix; the name mirrors the layout ID, and the lookup
   * only succeeds without a ClassCastException if that view is a TextView.
   */
  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final WheelView year;

  private BusiS4PickerviewCustomerTimeBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView day, @NonNull WheelView hour, @NonNull TextView ivCancel,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second,
      @NonNull LinearLayout timepicker, @NonNull TextView tvFinish, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.ivCancel = ivCancel;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvFinish = tvFinish;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiS4PickerviewCustomerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached, and the caller is expected to
    // set it as dialog content or add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiS4PickerviewCustomerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the dialog layout itself. addView
    // runs only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.busi_s4_pickerview_customer_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4PickerviewCustomerTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives one shared failure exit. Each null lookup breaks out with id still
    // on the offending view, so a missing month column, for instance, leaves id at R.id.month.
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // All nine children were found; casting the root requires the layout to start with a
      // LinearLayout.
      return new BusiS4PickerviewCustomerTimeBinding((LinearLayout) rootView, day, hour, ivCancel,
          min, month, second, timepicker, tvFinish, year);
    }
    // Resolves the recorded ID to its resource name for the exception text, so the failure points
    // at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
