/*
 * Holds typed references to the views of the R.layout.busi_mg7_include_service_config layout, so
 * callers can reach each one without repeated id lookups. Construction runs in one direction.
 * inflate turns the layout into a view tree, and bind walks that tree once, looking up each
 * required id below the root. Only when every lookup succeeds does bind call the private
 * constructor, which stores the references in final fields. A missing view ends bind with a
 * NullPointerException naming the resource, so no binding object exists with a null field. getRoot
 * hands back the top LinearLayout for the caller to place, unless inflate was asked to attach it.
 */
package com.melrelix.gateway.mg7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.mg7.R;

/**
 * Implements ViewBinding so code that handles bindings generically can reach the top view through
 * getRoot. Instances are immutable once built and hold no listeners or state beyond the view
 * references, so the lifetime of those views decides how long a binding stays useful.
 */
public final class BusiMg7IncludeServiceConfigBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and exposed through getRoot; bind casts its
   * argument to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.Basic_radioBtn. Like the other radio button fields, it is only a reference:
   * checking, unchecking and exclusivity inside a RadioGroup are handled by the Android views
   * themselves, not by this class.
   */
  @NonNull
  public final AppCompatRadioButton BasicRadioBtn;

  @NonNull
  public final AppCompatRadioButton NoneRadioBtn;

  /**
   * The three QoS radio button fields are looked up by R.id.QoS0_radioBtn, R.id.QoS1_radioBtn and
   * R.id.QoS2_radioBtn; the field names drop the underscore that the resource ids carry.
   */
  @NonNull
  public final AppCompatRadioButton QoS0RadioBtn;

  @NonNull
  public final AppCompatRadioButton QoS1RadioBtn;

  @NonNull
  public final AppCompatRadioButton QoS2RadioBtn;

  /**
   * authenticationCheckbox and authenticationRadioGroup are separate references, and the binding
   * adds no listeners, so checking the box changes nothing in the group unless the caller adds
   * that behaviour.
   */
  @NonNull
  public final AppCompatCheckBox authenticationCheckbox;

  @NonNull
  public final LinearLayout authenticationLayout;

  /**
   * RadioGroup here is the framework class, not an AppCompat one; its check and
   * getCheckedRadioButtonId methods are how a caller sets or reads which child is selected.
   */
  @NonNull
  public final RadioGroup authenticationRadioGroup;

  @NonNull
  public final AppCompatCheckBox certificateCheckbox;

  @NonNull
  public final ConstraintLayout certificateLayout;

  @NonNull
  public final AppCompatCheckBox certificateRightCheckbox;

  @NonNull
  public final AppCompatCheckBox clientIDCheckbox;

  /**
   * Edit fields are AppCompatEditText references. The binding itself does no reading, trimming or
   * validation of entered text, so callers take the text from the view and handle empty input
   * themselves.
   */
  @NonNull
  public final AppCompatEditText clientIDEdit;

  /**
   * Each field ending in EditCleanIcon is an AppCompatImageView found under the matching id ending
   * in _edit_clean_icon. The binding attaches no click handling to it or to its edit field.
   */
  @NonNull
  public final AppCompatImageView clientIDEditCleanIcon;

  @NonNull
  public final AppCompatTextView clientIDLabel;

  /**
   * A LinearLayout found by R.id.content_layout. findChildViewById searches only below the root,
   * so this reference can never be rootView itself, even if the ids were to coincide.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView expandIv;

  /**
   * Typed as plain View, so only View methods such as setVisibility or setBackgroundColor are
   * available on it without a cast; mqttBlueLine is declared the same way.
   */
  @NonNull
  public final View httpBlueLine;

  @NonNull
  public final AppCompatImageView httpIcon;

  /**
   * httpMenuLayout and mqttMenuLayout are ConstraintLayout references found by separate ids. The
   * binding keeps no record of which one is chosen, so any selection state lives in the views or
   * with the caller.
   */
  @NonNull
  public final ConstraintLayout httpMenuLayout;

  @NonNull
  public final AppCompatTextView httpText;

  @NonNull
  public final AppCompatCheckBox keepAliveCheckbox;

  @NonNull
  public final AppCompatEditText keepAliveEdit;

  @NonNull
  public final AppCompatImageView keepAliveEditCleanIcon;

  @NonNull
  public final AppCompatTextView keepAliveLabel;

  /**
   * An AppCompatTextView under R.id.keep_alive_unit, held apart from keepAliveLabel so its text or
   * visibility can be changed on its own.
   */
  @NonNull
  public final AppCompatTextView keepAliveUnit;

  @NonNull
  public final View mqttBlueLine;

  @NonNull
  public final AppCompatImageView mqttIcon;

  @NonNull
  public final ConstraintLayout mqttMenuLayout;

  @NonNull
  public final AppCompatTextView mqttText;

  /**
   * A LinearLayout found by R.id.mqtt_topic_layout. Hiding it through this reference affects only
   * the views the layout places inside it, not the topic fields held directly in this binding.
   */
  @NonNull
  public final LinearLayout mqttTopicLayout;

  @NonNull
  public final AppCompatCheckBox offlineMessageCheckbox;

  @NonNull
  public final AppCompatEditText offlineMessageEdit;

  @NonNull
  public final AppCompatImageView offlineMessageEditCleanIcon;

  @NonNull
  public final AppCompatTextView offlineMessageLabel;

  @NonNull
  public final AppCompatCheckBox passwordCheckbox;

  /**
   * An ordinary AppCompatEditText reference. Any input type or masking comes from layout
   * attributes or caller code, not from this class.
   */
  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final AppCompatImageView passwordEditCleanIcon;

  @NonNull
  public final AppCompatTextView passwordLabel;

  @NonNull
  public final AppCompatCheckBox publishTopicCheckbox;

  @NonNull
  public final AppCompatEditText publishTopicEdit;

  @NonNull
  public final AppCompatImageView publishTopicEditCleanIcon;

  @NonNull
  public final AppCompatTextView publishTopicLabel;

  /**
   * qosCheckbox and qosRadioGroup are unlinked in the same way as the authentication pair; nothing
   * here ties the box state to the group.
   */
  @NonNull
  public final AppCompatCheckBox qosCheckbox;

  @NonNull
  public final RadioGroup qosRadioGroup;

  @NonNull
  public final AppCompatCheckBox replayTopicCheckbox;

  @NonNull
  public final AppCompatEditText replayTopicEdit;

  @NonNull
  public final AppCompatImageView replayTopicEditCleanIcon;

  @NonNull
  public final AppCompatTextView replayTopicLabel;

  @NonNull
  public final AppCompatCheckBox serverConfigCheckbox;

  /**
   * The only AppCompatSpinner in the binding, found by the plain id R.id.spinner. The binding sets
   * no adapter or selection listener on it; those come from the caller or the layout's own
   * attributes.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatCheckBox subscribeTopicCheckbox;

  @NonNull
  public final AppCompatEditText subscribeTopicEdit;

  @NonNull
  public final AppCompatImageView subscribeTopicEditCleanIcon;

  @NonNull
  public final AppCompatTextView subscribeTopicLabel;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatCheckBox urlCheckbox;

  @NonNull
  public final AppCompatEditText urlEdit;

  @NonNull
  public final AppCompatImageView urlEditCleanIcon;

  /**
   * A second edit field beside urlEdit, with its own clean icon, so the two values are read
   * separately. The binding does not join them or check that the port text is numeric.
   */
  @NonNull
  public final AppCompatEditText urlPortEdit;

  @NonNull
  public final AppCompatImageView urlPortEditCleanIcon;

  @NonNull
  public final LinearLayout urlPortLayout;

  /**
   * A LinearLayout found by R.id.user_account_info_layout; like the other container fields, it is
   * only a handle for visibility or child changes made by the caller.
   */
  @NonNull
  public final LinearLayout userAccountInfoLayout;

  @NonNull
  public final AppCompatCheckBox userNameCheckbox;

  @NonNull
  public final AppCompatEditText userNameEdit;

  @NonNull
  public final AppCompatImageView userNameEditCleanIcon;

  @NonNull
  public final AppCompatTextView userNameLabel;

  private BusiMg7IncludeServiceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton BasicRadioBtn, @NonNull AppCompatRadioButton NoneRadioBtn,
      @NonNull AppCompatRadioButton QoS0RadioBtn, @NonNull AppCompatRadioButton QoS1RadioBtn,
      @NonNull AppCompatRadioButton QoS2RadioBtn,
      @NonNull AppCompatCheckBox authenticationCheckbox,
      @NonNull LinearLayout authenticationLayout, @NonNull RadioGroup authenticationRadioGroup,
      @NonNull AppCompatCheckBox certificateCheckbox,
      @NonNull ConstraintLayout certificateLayout,
      @NonNull AppCompatCheckBox certificateRightCheckbox,
      @NonNull AppCompatCheckBox clientIDCheckbox, @NonNull AppCompatEditText clientIDEdit,
      @NonNull AppCompatImageView clientIDEditCleanIcon,
      @NonNull AppCompatTextView clientIDLabel, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatImageView expandIv, @NonNull View httpBlueLine,
      @NonNull AppCompatImageView httpIcon, @NonNull ConstraintLayout httpMenuLayout,
      @NonNull AppCompatTextView httpText, @NonNull AppCompatCheckBox keepAliveCheckbox,
      @NonNull AppCompatEditText keepAliveEdit, @NonNull AppCompatImageView keepAliveEditCleanIcon,
      @NonNull AppCompatTextView keepAliveLabel, @NonNull AppCompatTextView keepAliveUnit,
      @NonNull View mqttBlueLine, @NonNull AppCompatImageView mqttIcon,
      @NonNull ConstraintLayout mqttMenuLayout, @NonNull AppCompatTextView mqttText,
      @NonNull LinearLayout mqttTopicLayout, @NonNull AppCompatCheckBox offlineMessageCheckbox,
      @NonNull AppCompatEditText offlineMessageEdit,
      @NonNull AppCompatImageView offlineMessageEditCleanIcon,
      @NonNull AppCompatTextView offlineMessageLabel,
      @NonNull AppCompatCheckBox passwordCheckbox, @NonNull AppCompatEditText passwordEdit,
      @NonNull AppCompatImageView passwordEditCleanIcon,
      @NonNull AppCompatTextView passwordLabel,
      @NonNull AppCompatCheckBox publishTopicCheckbox, @NonNull AppCompatEditText publishTopicEdit,
      @NonNull AppCompatImageView publishTopicEditCleanIcon,
      @NonNull AppCompatTextView publishTopicLabel, @NonNull AppCompatCheckBox qosCheckbox,
      @NonNull RadioGroup qosRadioGroup, @NonNull AppCompatCheckBox replayTopicCheckbox,
      @NonNull AppCompatEditText replayTopicEdit,
      @NonNull AppCompatImageView replayTopicEditCleanIcon,
      @NonNull AppCompatTextView replayTopicLabel,
      @NonNull AppCompatCheckBox serverConfigCheckbox, @NonNull AppCompatSpinner spinner,
      @NonNull AppCompatCheckBox subscribeTopicCheckbox,
      @NonNull AppCompatEditText subscribeTopicEdit,
      @NonNull AppCompatImageView subscribeTopicEditCleanIcon,
      @NonNull AppCompatTextView subscribeTopicLabel,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatCheckBox urlCheckbox,
      @NonNull AppCompatEditText urlEdit, @NonNull AppCompatImageView urlEditCleanIcon,
      @NonNull AppCompatEditText urlPortEdit, @NonNull AppCompatImageView urlPortEditCleanIcon,
      @NonNull LinearLayout urlPortLayout, @NonNull LinearLayout userAccountInfoLayout,
      @NonNull AppCompatCheckBox userNameCheckbox, @NonNull AppCompatEditText userNameEdit,
      @NonNull AppCompatImageView userNameEditCleanIcon,
      @NonNull AppCompatTextView userNameLabel) {
    // Each argument goes into the final field of the same name. Nothing is checked again here,
    // because bind has already done the null checks.
    this.rootView = rootView;
    this.BasicRadioBtn = BasicRadioBtn;
    this.NoneRadioBtn = NoneRadioBtn;
    this.QoS0RadioBtn = QoS0RadioBtn;
    this.QoS1RadioBtn = QoS1RadioBtn;
    this.QoS2RadioBtn = QoS2RadioBtn;
    this.authenticationCheckbox = authenticationCheckbox;
    this.authenticationLayout = authenticationLayout;
    this.authenticationRadioGroup = authenticationRadioGroup;
    this.certificateCheckbox = certificateCheckbox;
    this.certificateLayout = certificateLayout;
    this.certificateRightCheckbox = certificateRightCheckbox;
    this.clientIDCheckbox = clientIDCheckbox;
    this.clientIDEdit = clientIDEdit;
    this.clientIDEditCleanIcon = clientIDEditCleanIcon;
    this.clientIDLabel = clientIDLabel;
    this.contentLayout = contentLayout;
    this.expandIv = expandIv;
    this.httpBlueLine = httpBlueLine;
    this.httpIcon = httpIcon;
    this.httpMenuLayout = httpMenuLayout;
    this.httpText = httpText;
    this.keepAliveCheckbox = keepAliveCheckbox;
    this.keepAliveEdit = keepAliveEdit;
    this.keepAliveEditCleanIcon = keepAliveEditCleanIcon;
    this.keepAliveLabel = keepAliveLabel;
    this.keepAliveUnit = keepAliveUnit;
    this.mqttBlueLine = mqttBlueLine;
    this.mqttIcon = mqttIcon;
    this.mqttMenuLayout = mqttMenuLayout;
    this.mqttText = mqttText;
    this.mqttTopicLayout = mqttTopicLayout;
    this.offlineMessageCheckbox = offlineMessageCheckbox;
    this.offlineMessageEdit = offlineMessageEdit;
    this.offlineMessageEditCleanIcon = offlineMessageEditCleanIcon;
    this.offlineMessageLabel = offlineMessageLabel;
    this.passwordCheckbox = passwordCheckbox;
    this.passwordEdit = passwordEdit;
    this.passwordEditCleanIcon = passwordEditCleanIcon;
    this.passwordLabel = passwordLabel;
    this.publishTopicCheckbox = publishTopicCheckbox;
    this.publishTopicEdit = publishTopicEdit;
    this.publishTopicEditCleanIcon = publishTopicEditCleanIcon;
    this.publishTopicLabel = publishTopicLabel;
    this.qosCheckbox = qosCheckbox;
    this.qosRadioGroup = qosRadioGroup;
    this.replayTopicCheckbox = replayTopicCheckbox;
    this.replayTopicEdit = replayTopicEdit;
    this.replayTopicEditCleanIcon = replayTopicEditCleanIcon;
    this.replayTopicLabel = replayTopicLabel;
    this.serverConfigCheckbox = serverConfigCheckbox;
    this.spinner = spinner;
    this.subscribeTopicCheckbox = subscribeTopicCheckbox;
    this.subscribeTopicEdit = subscribeTopicEdit;
    this.subscribeTopicEditCleanIcon = subscribeTopicEditCleanIcon;
    this.subscribeTopicLabel = subscribeTopicLabel;
    this.titleLayout = titleLayout;
    this.urlCheckbox = urlCheckbox;
    this.urlEdit = urlEdit;
    this.urlEditCleanIcon = urlEditCleanIcon;
    this.urlPortEdit = urlPortEdit;
    this.urlPortEditCleanIcon = urlPortEditCleanIcon;
    this.urlPortLayout = urlPortLayout;
    this.userAccountInfoLayout = userAccountInfoLayout;
    this.userNameCheckbox = userNameCheckbox;
    this.userNameEdit = userNameEdit;
    this.userNameEditCleanIcon = userNameEditCleanIcon;
    this.userNameLabel = userNameLabel;
  }

  /**
   * Returns the LinearLayout that bind was given, narrowed from the View return type of
   * ViewBinding so callers can use LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The layout_ attributes of the root then have no parent to build
   * LayoutParams from and are dropped until the caller adds getRoot to a container.
   */
  @NonNull
  public static BusiMg7IncludeServiceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination valid without a
    // parent, since attaching would call addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because the attach step calls
   * parent.addView directly. With parent null and attachToParent false, the result matches the
   * one-argument overload.
   */
  @NonNull
  public static BusiMg7IncludeServiceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot. With true, LayoutInflater.inflate would return the
    // parent rather than the inflated layout, and bind needs the layout's own top view. Passing
    // parent still lets the inflater build LayoutParams of the parent's type from the root's
    // layout_ attributes.
    View root = inflater.inflate(R.layout.busi_mg7_include_service_config, parent, false);
    // Attaching by hand after inflation gives the same tree as attachToRoot true, but keeps root
    // pointing at the new view. addView runs before bind, so if bind throws, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root; any exception from bind propagates to the caller
    // of inflate.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as its top view is a LinearLayout and every
   * required id exists below it. ViewBindings.findChildViewById searches the children of rootView,
   * not rootView itself. When an id appears more than once, it returns the first match, searching
   * the children in order.
   */
  @NonNull
  public static BusiMg7IncludeServiceConfigBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block replaces a chain of nested ifs. Any failed lookup jumps past the return to
    // the exception code below the block, and the block never completes normally because it ends
    // in a return.
    missingId: {
      id = R.id.Basic_radioBtn;
      AppCompatRadioButton BasicRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (BasicRadioBtn == null) {
        break missingId;
      }

      // Worked case: if R.id.Basic_radioBtn is found but R.id.None_radioBtn is not, id is set to
      // R.id.None_radioBtn here, the null check breaks out, and the message names None_radioBtn.
      // Later ids are never looked up, so one failure reports one id.
      id = R.id.None_radioBtn;
      AppCompatRadioButton NoneRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (NoneRadioBtn == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields. When several ids are absent, their position
      // in this sequence decides which one is reported.
      id = R.id.QoS0_radioBtn;
      AppCompatRadioButton QoS0RadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (QoS0RadioBtn == null) {
        break missingId;
      }

      id = R.id.QoS1_radioBtn;
      AppCompatRadioButton QoS1RadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (QoS1RadioBtn == null) {
        break missingId;
      }

      id = R.id.QoS2_radioBtn;
      AppCompatRadioButton QoS2RadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (QoS2RadioBtn == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast on assignment. A view of another class
      // under this id therefore throws ClassCastException here instead of reaching the null check;
      // the same holds for every typed lookup below.
      id = R.id.authentication_checkbox;
      AppCompatCheckBox authenticationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (authenticationCheckbox == null) {
        break missingId;
      }

      id = R.id.authentication_layout;
      LinearLayout authenticationLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLayout == null) {
        break missingId;
      }

      // Requires a framework RadioGroup or a subclass of it under this id, by the same assignment
      // cast.
      id = R.id.authentication_radioGroup;
      RadioGroup authenticationRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (authenticationRadioGroup == null) {
        break missingId;
      }

      id = R.id.certificate_checkbox;
      AppCompatCheckBox certificateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (certificateCheckbox == null) {
        break missingId;
      }

      id = R.id.certificate_layout;
      ConstraintLayout certificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateLayout == null) {
        break missingId;
      }

      id = R.id.certificate_right_checkbox;
      AppCompatCheckBox certificateRightCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (certificateRightCheckbox == null) {
        break missingId;
      }

      id = R.id.clientID_checkbox;
      AppCompatCheckBox clientIDCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (clientIDCheckbox == null) {
        break missingId;
      }

      id = R.id.clientID_edit;
      AppCompatEditText clientIDEdit = ViewBindings.findChildViewById(rootView, id);
      if (clientIDEdit == null) {
        break missingId;
      }

      id = R.id.clientID_edit_clean_icon;
      AppCompatImageView clientIDEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientIDEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.clientID_label;
      AppCompatTextView clientIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientIDLabel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.expand_iv;
      AppCompatImageView expandIv = ViewBindings.findChildViewById(rootView, id);
      if (expandIv == null) {
        break missingId;
      }

      // Declared as View, so any widget under R.id.http_blue_line passes the cast, and only a
      // missing id can stop binding at this step.
      id = R.id.http_blue_line;
      View httpBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (httpBlueLine == null) {
        break missingId;
      }

      id = R.id.http_icon;
      AppCompatImageView httpIcon = ViewBindings.findChildViewById(rootView, id);
      if (httpIcon == null) {
        break missingId;
      }

      id = R.id.http_menu_layout;
      ConstraintLayout httpMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (httpMenuLayout == null) {
        break missingId;
      }

      id = R.id.http_text;
      AppCompatTextView httpText = ViewBindings.findChildViewById(rootView, id);
      if (httpText == null) {
        break missingId;
      }

      id = R.id.keep_alive_checkbox;
      AppCompatCheckBox keepAliveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveCheckbox == null) {
        break missingId;
      }

      id = R.id.keep_alive_edit;
      AppCompatEditText keepAliveEdit = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveEdit == null) {
        break missingId;
      }

      id = R.id.keep_alive_edit_clean_icon;
      AppCompatImageView keepAliveEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.keep_alive_label;
      AppCompatTextView keepAliveLabel = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveLabel == null) {
        break missingId;
      }

      id = R.id.keep_alive_unit;
      AppCompatTextView keepAliveUnit = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveUnit == null) {
        break missingId;
      }

      id = R.id.mqtt_blue_line;
      View mqttBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (mqttBlueLine == null) {
        break missingId;
      }

      id = R.id.mqtt_icon;
      AppCompatImageView mqttIcon = ViewBindings.findChildViewById(rootView, id);
      if (mqttIcon == null) {
        break missingId;
      }

      id = R.id.mqtt_menu_layout;
      ConstraintLayout mqttMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mqttMenuLayout == null) {
        break missingId;
      }

      id = R.id.mqtt_text;
      AppCompatTextView mqttText = ViewBindings.findChildViewById(rootView, id);
      if (mqttText == null) {
        break missingId;
      }

      id = R.id.mqtt_topic_layout;
      LinearLayout mqttTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (mqttTopicLayout == null) {
        break missingId;
      }

      id = R.id.offline_message_checkbox;
      AppCompatCheckBox offlineMessageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (offlineMessageCheckbox == null) {
        break missingId;
      }

      id = R.id.offline_message_edit;
      AppCompatEditText offlineMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (offlineMessageEdit == null) {
        break missingId;
      }

      id = R.id.offline_message_edit_clean_icon;
      AppCompatImageView offlineMessageEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineMessageEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.offline_message_label;
      AppCompatTextView offlineMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (offlineMessageLabel == null) {
        break missingId;
      }

      id = R.id.password_checkbox;
      AppCompatCheckBox passwordCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckbox == null) {
        break missingId;
      }

      id = R.id.password_edit;
      AppCompatEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_edit_clean_icon;
      AppCompatImageView passwordEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.password_label;
      AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.publish_topic_checkbox;
      AppCompatCheckBox publishTopicCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (publishTopicCheckbox == null) {
        break missingId;
      }

      id = R.id.publish_topic_edit;
      AppCompatEditText publishTopicEdit = ViewBindings.findChildViewById(rootView, id);
      if (publishTopicEdit == null) {
        break missingId;
      }

      id = R.id.publish_topic_edit_clean_icon;
      AppCompatImageView publishTopicEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishTopicEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.publish_topic_label;
      AppCompatTextView publishTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (publishTopicLabel == null) {
        break missingId;
      }

      id = R.id.qos_checkbox;
      AppCompatCheckBox qosCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (qosCheckbox == null) {
        break missingId;
      }

      id = R.id.qos_radioGroup;
      RadioGroup qosRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (qosRadioGroup == null) {
        break missingId;
      }

      id = R.id.replay_topic_checkbox;
      AppCompatCheckBox replayTopicCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (replayTopicCheckbox == null) {
        break missingId;
      }

      id = R.id.replay_topic_edit;
      AppCompatEditText replayTopicEdit = ViewBindings.findChildViewById(rootView, id);
      if (replayTopicEdit == null) {
        break missingId;
      }

      id = R.id.replay_topic_edit_clean_icon;
      AppCompatImageView replayTopicEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (replayTopicEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.replay_topic_label;
      AppCompatTextView replayTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (replayTopicLabel == null) {
        break missingId;
      }

      id = R.id.server_config_checkbox;
      AppCompatCheckBox serverConfigCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (serverConfigCheckbox == null) {
        break missingId;
      }

      // Looked up by R.id.spinner, the one id here without a compound name; it must still resolve
      // to an AppCompatSpinner or a subclass.
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.subscribe_topic_checkbox;
      AppCompatCheckBox subscribeTopicCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTopicCheckbox == null) {
        break missingId;
      }

      id = R.id.subscribe_topic_edit;
      AppCompatEditText subscribeTopicEdit = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTopicEdit == null) {
        break missingId;
      }

      id = R.id.subscribe_topic_edit_clean_icon;
      AppCompatImageView subscribeTopicEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTopicEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.subscribe_topic_label;
      AppCompatTextView subscribeTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTopicLabel == null) {
        break missingId;
      }

      // title_layout is looked up like any other child and must sit below the root, not be the
      // root.
      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.url_checkbox;
      AppCompatCheckBox urlCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (urlCheckbox == null) {
        break missingId;
      }

      id = R.id.url_edit;
      AppCompatEditText urlEdit = ViewBindings.findChildViewById(rootView, id);
      if (urlEdit == null) {
        break missingId;
      }

      id = R.id.url_edit_clean_icon;
      AppCompatImageView urlEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (urlEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.url_port_edit;
      AppCompatEditText urlPortEdit = ViewBindings.findChildViewById(rootView, id);
      if (urlPortEdit == null) {
        break missingId;
      }

      id = R.id.url_port_edit_clean_icon;
      AppCompatImageView urlPortEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (urlPortEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.url_port_layout;
      LinearLayout urlPortLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlPortLayout == null) {
        break missingId;
      }

      // A container id is required just like a leaf widget; leaving it out of the layout fails
      // binding even if all the views inside it are still present under the root.
      id = R.id.user_account_info_layout;
      LinearLayout userAccountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAccountInfoLayout == null) {
        break missingId;
      }

      id = R.id.userName_checkbox;
      AppCompatCheckBox userNameCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (userNameCheckbox == null) {
        break missingId;
      }

      id = R.id.userName_edit;
      AppCompatEditText userNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (userNameEdit == null) {
        break missingId;
      }

      id = R.id.userName_edit_clean_icon;
      AppCompatImageView userNameEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditCleanIcon == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every one of the ids above resolved to a
      // view of the declared type.
      id = R.id.userName_label;
      AppCompatTextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The LinearLayout cast on rootView is applied
      // here, after all lookups, so a root of another class fails with ClassCastException only
      // once all ids are found. Argument order must match the constructor parameters exactly.
      return new BusiMg7IncludeServiceConfigBinding((LinearLayout) rootView, BasicRadioBtn,
          NoneRadioBtn, QoS0RadioBtn, QoS1RadioBtn, QoS2RadioBtn, authenticationCheckbox,
          authenticationLayout, authenticationRadioGroup, certificateCheckbox, certificateLayout,
          certificateRightCheckbox, clientIDCheckbox, clientIDEdit, clientIDEditCleanIcon,
          clientIDLabel, contentLayout, expandIv, httpBlueLine, httpIcon, httpMenuLayout, httpText,
          keepAliveCheckbox, keepAliveEdit, keepAliveEditCleanIcon, keepAliveLabel, keepAliveUnit,
          mqttBlueLine, mqttIcon, mqttMenuLayout, mqttText, mqttTopicLayout, offlineMessageCheckbox,
          offlineMessageEdit, offlineMessageEditCleanIcon, offlineMessageLabel, passwordCheckbox,
          passwordEdit, passwordEditCleanIcon, passwordLabel, publishTopicCheckbox, publishTopicEdit,
          publishTopicEditCleanIcon, publishTopicLabel, qosCheckbox, qosRadioGroup, replayTopicCheckbox,
          replayTopicEdit, replayTopicEditCleanIcon, replayTopicLabel, serverConfigCheckbox, spinner,
          subscribeTopicCheckbox, subscribeTopicEdit, subscribeTopicEditCleanIcon, subscribeTopicLabel,
          titleLayout, urlCheckbox, urlEdit, urlEditCleanIcon, urlPortEdit, urlPortEditCleanIcon,
          urlPortLayout, userAccountInfoLayout, userNameCheckbox, userNameEdit, userNameEditCleanIcon,
          userNameLabel);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // name of the form package:id/entry; for R.id.spinner the text ends in id/spinner, which
    // points straight at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended. concat receives a non-null
    // string, because getResourceName either returns a name or throws Resources.NotFoundException
    // itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
