/*
 * Inflates busi_mg3_activity_config_wifi and binds its LinearLayout root to twenty-three typed
 * views, among them a RadioGroup, two radio buttons, one editable text field, two guidelines,
 * several image views and navigation text views. Both inflate overloads end in bind, which looks
 * up the ids in a fixed order. It then either returns a fully populated binding or throws a
 * NullPointerException naming the first absent id. Every field is final and non-null once built,
 * so callers can read the fields without null checks. The references point at one inflated tree,
 * so a re-inflated layout needs a new binding.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityConfigWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its LinearLayout type comes from the cast in bind, so a layout whose root
   * changes type would fail there at runtime.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Held separately from noRadioBtn and yesRadioBtn. All three come from their own id lookups, so
   * the binding does not record how they are nested in the layout.
   */
  @NonNull
  public final RadioGroup bssidRadioGroup;

  @NonNull
  public final AppCompatTextView bssidTv;

  /**
   * guideline and midGuideline are two distinct Guideline fields with separate ids. Each is
   * required like any other field, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView indicator1Iv;

  @NonNull
  public final AppCompatImageView indicator2Iv;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  /**
   * Typed as plain View, the only field here with no specific widget type, so any widget with this
   * id satisfies the lookup.
   */
  @NonNull
  public final View indicatorMidLine;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final AppCompatTextView nextStepBtn;

  @NonNull
  public final AppCompatRadioButton noRadioBtn;

  @NonNull
  public final AppCompatTextView previousBtn;

  @NonNull
  public final AppCompatTextView tvDesc1;

  @NonNull
  public final AppCompatTextView tvDesc2;

  @NonNull
  public final AppCompatTextView tvDesc3;

  @NonNull
  public final AppCompatImageView wifiNameIcon;

  @NonNull
  public final AppCompatImageView wifiNameToggle;

  @NonNull
  public final AppCompatTextView wifiNameTv;

  @NonNull
  public final AppCompatImageView wifiPasswordClean;

  @NonNull
  public final AppCompatImageView wifiPasswordIcon;

  @NonNull
  public final AppCompatImageView wifiPasswordStatus;

  /**
   * This is the single AppCompatEditText in the binding, while wifiNameTv beside it is an
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText wifiPasswordTv;

  @NonNull
  public final AppCompatRadioButton yesRadioBtn;

  /**
   * Twenty-four parameters in field order, which bind passes positionally. Many adjacent ones
   * share AppCompatImageView or AppCompatTextView, so a reordering still compiles but binds the
   * wrong views.
   */
  private BusiMg3ActivityConfigWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull RadioGroup bssidRadioGroup,
      @NonNull AppCompatTextView bssidTv, @NonNull Guideline guideline,
      @NonNull AppCompatImageView indicator1Iv, @NonNull AppCompatImageView indicator2Iv,
      @NonNull ConstraintLayout indicatorLayout, @NonNull View indicatorMidLine,
      @NonNull Guideline midGuideline, @NonNull AppCompatTextView nextStepBtn,
      @NonNull AppCompatRadioButton noRadioBtn, @NonNull AppCompatTextView previousBtn,
      @NonNull AppCompatTextView tvDesc1, @NonNull AppCompatTextView tvDesc2,
      @NonNull AppCompatTextView tvDesc3, @NonNull AppCompatImageView wifiNameIcon,
      @NonNull AppCompatImageView wifiNameToggle, @NonNull AppCompatTextView wifiNameTv,
      @NonNull AppCompatImageView wifiPasswordClean, @NonNull AppCompatImageView wifiPasswordIcon,
      @NonNull AppCompatImageView wifiPasswordStatus, @NonNull AppCompatEditText wifiPasswordTv,
      @NonNull AppCompatRadioButton yesRadioBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bssidRadioGroup = bssidRadioGroup;
    this.bssidTv = bssidTv;
    this.guideline = guideline;
    this.indicator1Iv = indicator1Iv;
    this.indicator2Iv = indicator2Iv;
    this.indicatorLayout = indicatorLayout;
    this.indicatorMidLine = indicatorMidLine;
    this.midGuideline = midGuideline;
    this.nextStepBtn = nextStepBtn;
    this.noRadioBtn = noRadioBtn;
    this.previousBtn = previousBtn;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.wifiNameIcon = wifiNameIcon;
    this.wifiNameToggle = wifiNameToggle;
    this.wifiNameTv = wifiNameTv;
    this.wifiPasswordClean = wifiPasswordClean;
    this.wifiPasswordIcon = wifiPasswordIcon;
    this.wifiPasswordStatus = wifiPasswordStatus;
    this.wifiPasswordTv = wifiPasswordTv;
    this.yesRadioBtn = yesRadioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: no container supplies layout params, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while a non-null parent still supplies
    // layout params. Attaching happens in the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mg3_activity_config_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ActivityConfigWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup exit with one break. id is set before each search,
    // so at exit it names the first missing view. For example, if bssid_tv were absent, checking
    // stops at the third lookup and later ids are never searched.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bssid_radioGroup;
      RadioGroup bssidRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bssidRadioGroup == null) {
        break missingId;
      }

      id = R.id.bssid_tv;
      AppCompatTextView bssidTv = ViewBindings.findChildViewById(rootView, id);
      if (bssidTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator1_iv;
      AppCompatImageView indicator1Iv = ViewBindings.findChildViewById(rootView, id);
      if (indicator1Iv == null) {
        break missingId;
      }

      id = R.id.indicator2_iv;
      AppCompatImageView indicator2Iv = ViewBindings.findChildViewById(rootView, id);
      if (indicator2Iv == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_mid_line;
      // Accepts any View subclass, so this check only confirms that some view with id
      // indicator_mid_line exists below the root.
      View indicatorMidLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMidLine == null) {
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

      id = R.id.no_radioBtn;
      AppCompatRadioButton noRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (noRadioBtn == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      AppCompatTextView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      AppCompatTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      AppCompatTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.wifi_name_icon;
      AppCompatImageView wifiNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameIcon == null) {
        break missingId;
      }

      id = R.id.wifi_name_toggle;
      AppCompatImageView wifiNameToggle = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameToggle == null) {
        break missingId;
      }

      id = R.id.wifi_name_tv;
      AppCompatTextView wifiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameTv == null) {
        break missingId;
      }

      id = R.id.wifi_password_clean;
      AppCompatImageView wifiPasswordClean = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordClean == null) {
        break missingId;
      }

      id = R.id.wifi_password_icon;
      AppCompatImageView wifiPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordIcon == null) {
        break missingId;
      }

      id = R.id.wifi_password_status;
      AppCompatImageView wifiPasswordStatus = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordStatus == null) {
        break missingId;
      }

      id = R.id.wifi_password_tv;
      // findChildViewById returns a generic type, so if this id matched a widget that is not an
      // AppCompatEditText, the assignment would fail with a ClassCastException rather than
      // yielding null.
      AppCompatEditText wifiPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordTv == null) {
        break missingId;
      }

      id = R.id.yes_radioBtn;
      AppCompatRadioButton yesRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesRadioBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null views. The argument list must
      // follow the constructor's parameter order exactly.
      return new BusiMg3ActivityConfigWifiBinding((LinearLayout) rootView, bottomLayout,
          bssidRadioGroup, bssidTv, guideline, indicator1Iv, indicator2Iv, indicatorLayout,
          indicatorMidLine, midGuideline, nextStepBtn, noRadioBtn, previousBtn, tvDesc1, tvDesc2,
          tvDesc3, wifiNameIcon, wifiNameToggle, wifiNameTv, wifiPasswordClean, wifiPasswordIcon,
          wifiPasswordStatus, wifiPasswordTv, yesRadioBtn);
    }
    // Reached only through a break. The resource name of the stored id makes the exception message
    // point at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
