/*
 * Collects the work periods layout's children into one immutable holder: a save button, an outer
 * layout, and for each of three periods a group, a label, a time text view and an alarm switch.
 * inflate builds the tree from the layout resource and passes its root to bind. bind checks all
 * fourteen children in a fixed order and throws on the first one absent. The holder keeps only
 * final references, with the root reachable through getRoot.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_s4.R;

public final class BusiS4ActivityWorkPeriodsBinding implements ViewBinding {
  public final TextView saveBtn;

  public final SwitchCompat switchWorkPeriod1Alarm;

  public final SwitchCompat switchWorkPeriod2Alarm;

  public final SwitchCompat switchWorkPeriod3Alarm;

  public final ConstraintLayout workPeriod1Group;

  public final TextView workPeriod1Label;

  public final TextView workPeriod1TimeTv;

  public final ConstraintLayout workPeriod2Group;

  public final TextView workPeriod2Label;

  public final TextView workPeriod2TimeTv;

  public final ConstraintLayout workPeriod3Group;

  public final TextView workPeriod3Label;

  public final TextView workPeriod3TimeTv;

  /**
   * Parameters run root first, then the children in the order bind finds them; workPeriodsLayout
   * comes last, unlike its field's place in the class.
   */
  private BusiS4ActivityWorkPeriodsBinding(LinearLayout rootView, TextView saveBtn,
      SwitchCompat switchWorkPeriod1Alarm, SwitchCompat switchWorkPeriod2Alarm,
      SwitchCompat switchWorkPeriod3Alarm, ConstraintLayout workPeriod1Group,
      TextView workPeriod1Label, TextView workPeriod1TimeTv, ConstraintLayout workPeriod2Group,
      TextView workPeriod2Label, TextView workPeriod2TimeTv, ConstraintLayout workPeriod3Group,
      TextView workPeriod3Label, TextView workPeriod3TimeTv, LinearLayout workPeriodsLayout) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.switchWorkPeriod1Alarm = switchWorkPeriod1Alarm;
    this.switchWorkPeriod2Alarm = switchWorkPeriod2Alarm;
    this.switchWorkPeriod3Alarm = switchWorkPeriod3Alarm;
    this.workPeriod1Group = workPeriod1Group;
    this.workPeriod1Label = workPeriod1Label;
    this.workPeriod1TimeTv = workPeriod1TimeTv;
    this.workPeriod2Group = workPeriod2Group;
    this.workPeriod2Label = workPeriod2Label;
    this.workPeriod2TimeTv = workPeriod2TimeTv;
    this.workPeriod3Group = workPeriod3Group;
    this.workPeriod3Label = workPeriod3Label;
    this.workPeriod3TimeTv = workPeriod3TimeTv;
    this.workPeriodsLayout = workPeriodsLayout;
  }

  /**
   * Declared after the constructor; a final field's place in the class body does not matter,
   * because the constructor assigns it.
   */
  private final LinearLayout rootView;

  public final LinearLayout workPeriodsLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller places the returned root.
   */
  @NonNull
  public static BusiS4ActivityWorkPeriodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching; when attachToParent is true the root is added
   * with addView, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static BusiS4ActivityWorkPeriodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_s4_activity_work_periods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4ActivityWorkPeriodsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id to report.
    int id;
    // A labeled block stands in for fourteen nested ifs: break skips straight past the return to
    // the throw.
    missingId: {
      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // All three switches are looked up before any period group, so a layout missing both a
      // switch and a group reports the switch.
      id = R.id.switch_work_period1_alarm;
      SwitchCompat switchWorkPeriod1Alarm = ViewBindings.findChildViewById(rootView, id);
      if (switchWorkPeriod1Alarm == null) {
        break missingId;
      }

      id = R.id.switch_work_period2_alarm;
      SwitchCompat switchWorkPeriod2Alarm = ViewBindings.findChildViewById(rootView, id);
      if (switchWorkPeriod2Alarm == null) {
        break missingId;
      }

      id = R.id.switch_work_period3_alarm;
      SwitchCompat switchWorkPeriod3Alarm = ViewBindings.findChildViewById(rootView, id);
      if (switchWorkPeriod3Alarm == null) {
        break missingId;
      }

      // From here the views come in period order (group, label, then time text), once for each of
      // the three periods.
      id = R.id.work_period1_group;
      ConstraintLayout workPeriod1Group = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod1Group == null) {
        break missingId;
      }

      id = R.id.work_period1_label;
      TextView workPeriod1Label = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod1Label == null) {
        break missingId;
      }

      id = R.id.work_period1_time_tv;
      TextView workPeriod1TimeTv = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod1TimeTv == null) {
        break missingId;
      }

      id = R.id.work_period2_group;
      ConstraintLayout workPeriod2Group = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod2Group == null) {
        break missingId;
      }

      id = R.id.work_period2_label;
      TextView workPeriod2Label = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod2Label == null) {
        break missingId;
      }

      id = R.id.work_period2_time_tv;
      TextView workPeriod2TimeTv = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod2TimeTv == null) {
        break missingId;
      }

      id = R.id.work_period3_group;
      ConstraintLayout workPeriod3Group = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod3Group == null) {
        break missingId;
      }

      id = R.id.work_period3_label;
      TextView workPeriod3Label = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod3Label == null) {
        break missingId;
      }

      id = R.id.work_period3_time_tv;
      TextView workPeriod3TimeTv = ViewBindings.findChildViewById(rootView, id);
      if (workPeriod3TimeTv == null) {
        break missingId;
      }

      // The outer layout is checked last, so a layout missing only it fails after all thirteen
      // other lookups have run.
      id = R.id.work_periods_layout;
      LinearLayout workPeriodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (workPeriodsLayout == null) {
        break missingId;
      }

      // Seven arguments are TextView, three ConstraintLayout and three SwitchCompat, so two
      // arguments of the same type can swap without a compile error; keep the order of the
      // constructor's parameters.
      return new BusiS4ActivityWorkPeriodsBinding((LinearLayout) rootView, saveBtn,
          switchWorkPeriod1Alarm, switchWorkPeriod2Alarm, switchWorkPeriod3Alarm,
          workPeriod1Group, workPeriod1Label, workPeriod1TimeTv, workPeriod2Group,
          workPeriod2Label, workPeriod2TimeTv, workPeriod3Group, workPeriod3Label,
          workPeriod3TimeTv, workPeriodsLayout);
    }
    // The message carries the id's full resource name, for example the work period 2 label's name
    // when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
