/*
 * Holds typed references to the views of a dialog layout under a LinearLayout root: three
 * WheelViews with their titles, three selected-value texts each paired with a unit text, a title,
 * and cancel and OK texts. Both inflate methods build the layout detached, may add it to a parent
 * afterwards, and then hand the root to bind. bind finds every child by id and builds the binding
 * only when all fifteen are present. Otherwise it throws a NullPointerException naming the first
 * missing id. All public fields are final and are set once in the private constructor.
 */
package com.melrelix.v3.base.platform.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.melrelix.v3.base.platform.common.R;

public final class CommonDialogFragmentSelectHourMinuteSecondsTimeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, and getRoot returns this same
   * view.
   */
  private final LinearLayout rootView;

  public final AppCompatTextView tvDialogCancel;

  public final AppCompatTextView tvDialogOk;

  /**
   * Each option WheelView is paired with the title text declared just after it, and the three
   * pairs differ only by their numbered ids.
   */
  public final WheelView tvOption1WheelView;

  public final AppCompatTextView tvOption1WheelViewTitle;

  public final WheelView tvOption2WheelView;

  public final AppCompatTextView tvOption2WheelViewTitle;

  public final WheelView tvOption3WheelView;

  public final AppCompatTextView tvOption3WheelViewTitle;

  /**
   * Each select-option text is followed by its unit text, again numbered 1 to 3.
   */
  public final AppCompatTextView tvSelectOption1;

  public final AppCompatTextView tvSelectOption1Unit;

  public final AppCompatTextView tvSelectOption2;

  public final AppCompatTextView tvSelectOption2Unit;

  public final AppCompatTextView tvSelectOption3;

  public final AppCompatTextView tvSelectOption3Unit;

  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private CommonDialogFragmentSelectHourMinuteSecondsTimeBinding(LinearLayout rootView,
      AppCompatTextView tvDialogCancel, AppCompatTextView tvDialogOk, WheelView tvOption1WheelView,
      AppCompatTextView tvOption1WheelViewTitle, WheelView tvOption2WheelView,
      AppCompatTextView tvOption2WheelViewTitle, WheelView tvOption3WheelView,
      AppCompatTextView tvOption3WheelViewTitle, AppCompatTextView tvSelectOption1,
      AppCompatTextView tvSelectOption1Unit, AppCompatTextView tvSelectOption2,
      AppCompatTextView tvSelectOption2Unit, AppCompatTextView tvSelectOption3,
      AppCompatTextView tvSelectOption3Unit, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogOk = tvDialogOk;
    this.tvOption1WheelView = tvOption1WheelView;
    this.tvOption1WheelViewTitle = tvOption1WheelViewTitle;
    this.tvOption2WheelView = tvOption2WheelView;
    this.tvOption2WheelViewTitle = tvOption2WheelViewTitle;
    this.tvOption3WheelView = tvOption3WheelView;
    this.tvOption3WheelViewTitle = tvOption3WheelViewTitle;
    this.tvSelectOption1 = tvSelectOption1;
    this.tvSelectOption1Unit = tvSelectOption1Unit;
    this.tvSelectOption2 = tvSelectOption2;
    this.tvSelectOption2Unit = tvSelectOption2Unit;
    this.tvSelectOption3 = tvSelectOption3;
    this.tvSelectOption3Unit = tvSelectOption3Unit;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as a LinearLayout, so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root gets no parent-derived layout params and stays
   * unattached.
   */
  public static CommonDialogFragmentSelectHourMinuteSecondsTimeBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogFragmentSelectHourMinuteSecondsTimeBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params.
    // Attaching is done separately, so the returned view is always the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.common_dialog_fragment_select_hour_minute_seconds_time, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogFragmentSelectHourMinuteSecondsTimeBinding bind(View rootView) {
    // id is updated before each lookup, so when a lookup breaks out it still names the view that
    // was not found.
    int id;
    // Views are checked in declaration order, and the first absent one aborts the block, so later
    // ones are never looked up.
    missingId: {
      id = R.id.tv_dialog_cancel;
      AppCompatTextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ok;
      AppCompatTextView tvDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_option1_wheelView;
      WheelView tvOption1WheelView = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1WheelView == null) {
        break missingId;
      }

      id = R.id.tv_option1_wheelView_title;
      AppCompatTextView tvOption1WheelViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1WheelViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_option2_wheelView;
      WheelView tvOption2WheelView = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2WheelView == null) {
        break missingId;
      }

      id = R.id.tv_option2_wheelView_title;
      AppCompatTextView tvOption2WheelViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2WheelViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_option3_wheelView;
      WheelView tvOption3WheelView = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3WheelView == null) {
        break missingId;
      }

      id = R.id.tv_option3_wheelView_title;
      AppCompatTextView tvOption3WheelViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3WheelViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_option1;
      AppCompatTextView tvSelectOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption1 == null) {
        break missingId;
      }

      id = R.id.tv_select_option1_unit;
      AppCompatTextView tvSelectOption1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption1Unit == null) {
        break missingId;
      }

      id = R.id.tv_select_option2;
      AppCompatTextView tvSelectOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption2 == null) {
        break missingId;
      }

      id = R.id.tv_select_option2_unit;
      AppCompatTextView tvSelectOption2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption2Unit == null) {
        break missingId;
      }

      id = R.id.tv_select_option3;
      AppCompatTextView tvSelectOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption3 == null) {
        break missingId;
      }

      id = R.id.tv_select_option3_unit;
      AppCompatTextView tvSelectOption3Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption3Unit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new CommonDialogFragmentSelectHourMinuteSecondsTimeBinding((LinearLayout) rootView,
          tvDialogCancel, tvDialogOk, tvOption1WheelView, tvOption1WheelViewTitle,
          tvOption2WheelView, tvOption2WheelViewTitle, tvOption3WheelView, tvOption3WheelViewTitle,
          tvSelectOption1, tvSelectOption1Unit, tvSelectOption2, tvSelectOption2Unit,
          tvSelectOption3, tvSelectOption3Unit, tvTitle);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
