/*
 * Binds one inflated layout, whose root is a LinearLayout, to typed final references for its named
 * child views. Control enters through either inflate overload, which inflates the layout and
 * passes the new root to bind, or directly through bind with a view the caller inflated. bind
 * resolves every required child by resource ID in a fixed order. Only when all are found does it
 * call the private constructor, which stores each reference once. A missing child aborts with an
 * exception naming its ID, so every binding bind returns has all fields non-null and no other
 * state.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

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

import com.melrelix.v3.busi_msr01_wifi4g.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. The constructor is
 * private and the class final, so instances come only from bind, directly or through inflate.
 */
public final class BusiMsr01Wifi4gIncludeServiceConfigBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed through getRoot. bind casts the view it receives to
   * LinearLayout, so the layout's root element must be a LinearLayout or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.Basic_radioBtn. Each public field name is its ID with every underscore removed
   * and the following letter capitalised, so clientID_edit becomes clientIDEdit. Search the layout
   * by that ID, not by the field name.
   */
  @NonNull
  public final AppCompatRadioButton BasicRadioBtn;

  /**
   * Found by ID alone, so which radio group this button sits in is decided by the layout, not by
   * this class.
   */
  @NonNull
  public final AppCompatRadioButton NoneRadioBtn;

  /**
   * The three QoS buttons are separate lookups, so a layout lacking any one of them makes the
   * whole bind fail.
   */
  @NonNull
  public final AppCompatRadioButton QoS0RadioBtn;

  @NonNull
  public final AppCompatRadioButton QoS1RadioBtn;

  @NonNull
  public final AppCompatRadioButton QoS2RadioBtn;

  @NonNull
  public final AppCompatCheckBox authenticationCheckbox;

  @NonNull
  public final LinearLayout authenticationLayout;

  /**
   * Typed as the framework RadioGroup rather than an AppCompat class, so the view with this ID
   * must be a RadioGroup or a subclass of it.
   */
  @NonNull
  public final RadioGroup authenticationRadioGroup;

  /**
   * certificate_checkbox and certificate_right_checkbox are both required and share a type. If
   * their IDs were swapped in the layout, these two fields would silently swap views with no
   * error.
   */
  @NonNull
  public final AppCompatCheckBox certificateCheckbox;

  @NonNull
  public final ConstraintLayout certificateLayout;

  @NonNull
  public final AppCompatCheckBox certificateRightCheckbox;

  @NonNull
  public final AppCompatCheckBox clientIDCheckbox;

  /**
   * Part of a repeated set of four views. For clientID, keepAlive, offlineMessage, password,
   * publishTopic, replayTopic, subscribeTopic and userName, the binding holds a checkbox, an edit
   * text, a clean icon and a label, each looked up under its own ID.
   */
  @NonNull
  public final AppCompatEditText clientIDEdit;

  @NonNull
  public final AppCompatImageView clientIDEditCleanIcon;

  @NonNull
  public final AppCompatTextView clientIDLabel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView expandIv;

  /**
   * Declared as plain View, so any widget carrying R.id.http_blue_line satisfies the lookup. Every
   * other field needs its exact widget class or a subclass, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final View httpBlueLine;

  @NonNull
  public final AppCompatImageView httpIcon;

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
   * A second text view beyond the label, so the keep-alive group has five views where the other
   * repeated groups have four.
   */
  @NonNull
  public final AppCompatTextView keepAliveUnit;

  /**
   * Plain View like httpBlueLine, so the widget type behind this ID can change without touching
   * this class.
   */
  @NonNull
  public final View mqttBlueLine;

  @NonNull
  public final AppCompatImageView mqttIcon;

  @NonNull
  public final ConstraintLayout mqttMenuLayout;

  @NonNull
  public final AppCompatTextView mqttText;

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

  @NonNull
  public final AppCompatCheckBox qosCheckbox;

  /**
   * Framework RadioGroup like authenticationRadioGroup. bind checks only that the group exists,
   * not which buttons it contains.
   */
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
   * Bound from R.id.spinner, an ID with no prefix. Renaming that ID in the layout also renames
   * this field.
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

  /**
   * The url group has no label field. It has this checkbox, urlEdit and urlEditCleanIcon,
   * alongside separate port views and urlPortLayout.
   */
  @NonNull
  public final AppCompatCheckBox urlCheckbox;

  @NonNull
  public final AppCompatEditText urlEdit;

  @NonNull
  public final AppCompatImageView urlEditCleanIcon;

  /**
   * The port input has its own clean icon, urlPortEditCleanIcon, distinct from urlEditCleanIcon.
   * Both have the same type, so they are told apart only by ID.
   */
  @NonNull
  public final AppCompatEditText urlPortEdit;

  @NonNull
  public final AppCompatImageView urlPortEditCleanIcon;

  @NonNull
  public final LinearLayout urlPortLayout;

  @NonNull
  public final LinearLayout userAccountInfoLayout;

  @NonNull
  public final AppCompatCheckBox userNameCheckbox;

  @NonNull
  public final AppCompatEditText userNameEdit;

  @NonNull
  public final AppCompatImageView userNameEditCleanIcon;

  /**
   * Last public field. All fields are final and assigned once in the constructor, so a binding
   * never picks up views added or replaced later; call bind again for that.
   */
  @NonNull
  public final AppCompatTextView userNameLabel;

  /**
   * Reached only from bind, which passes views already checked non-null. The constructor stores
   * each argument in the field of the same name and does nothing else.
   */
  private BusiMsr01Wifi4gIncludeServiceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton BasicRadioBtn, @NonNull AppCompatRadioButton NoneRadioBtn,
      @NonNull AppCompatRadioButton QoS0RadioBtn, @NonNull AppCompatRadioButton QoS1RadioBtn,
      @NonNull AppCompatRadioButton QoS2RadioBtn,
      @NonNull AppCompatCheckBox authenticationCheckbox,
      @NonNull LinearLayout authenticationLayout,
      @NonNull RadioGroup authenticationRadioGroup,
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
      @NonNull LinearLayout mqttTopicLayout,
      @NonNull AppCompatCheckBox offlineMessageCheckbox,
      @NonNull AppCompatEditText offlineMessageEdit,
      @NonNull AppCompatImageView offlineMessageEditCleanIcon,
      @NonNull AppCompatTextView offlineMessageLabel,
      @NonNull AppCompatCheckBox passwordCheckbox, @NonNull AppCompatEditText passwordEdit,
      @NonNull AppCompatImageView passwordEditCleanIcon,
      @NonNull AppCompatTextView passwordLabel,
      @NonNull AppCompatCheckBox publishTopicCheckbox,
      @NonNull AppCompatEditText publishTopicEdit,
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
      @NonNull AppCompatTextView subscribeTopicLabel, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatCheckBox urlCheckbox, @NonNull AppCompatEditText urlEdit,
      @NonNull AppCompatImageView urlEditCleanIcon, @NonNull AppCompatEditText urlPortEdit,
      @NonNull AppCompatImageView urlPortEditCleanIcon, @NonNull LinearLayout urlPortLayout,
      @NonNull LinearLayout userAccountInfoLayout,
      @NonNull AppCompatCheckBox userNameCheckbox, @NonNull AppCompatEditText userNameEdit,
      @NonNull AppCompatImageView userNameEditCleanIcon,
      @NonNull AppCompatTextView userNameLabel) {
    // Argument order must match the call in bind. Many parameters share a type, so two swapped
    // arguments of the same type would still compile and bind the wrong views.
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
   * Returns the LinearLayout that bind was given, narrower than the View type in ViewBinding.
   * After inflate with attachToParent true, this view is already a child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters on the root element are not
   * resolved against any container. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static BusiMsr01Wifi4gIncludeServiceConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only supplies layout parameters for the root. Attaching is done by
   * hand after inflation rather than by LayoutInflater, so bind always receives the new root.
   */
  @NonNull
  public static BusiMsr01Wifi4gIncludeServiceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true, LayoutInflater returns parent instead of the inflated
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_include_service_config, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // With attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the root is already inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere from this layout, for example by a caller that inflated it
   * without inflate. rootView must be the LinearLayout root itself, since it is cast at the end.
   */
  @NonNull
  public static BusiMsr01Wifi4gIncludeServiceConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with a single
    // break instead of nested ifs. The block never completes normally because its last statement
    // returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both Basic_radioBtn and
      // userName_label were absent, only Basic_radioBtn would be reported; fixing it and rebinding
      // would then reveal userName_label.
      id = R.id.Basic_radioBtn;
      // findChildViewById searches the children of rootView and their subtrees, and the result is
      // cast to the declared type on assignment. A view with this ID but an unrelated class throws
      // ClassCastException before the null check. If rootView is not a ViewGroup nothing is found,
      // so bind fails on this first ID.
      AppCompatRadioButton BasicRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (BasicRadioBtn == null) {
        break missingId;
      }

      id = R.id.None_radioBtn;
      AppCompatRadioButton NoneRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (NoneRadioBtn == null) {
        break missingId;
      }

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

      // The group only has to exist; its checked state and its buttons are not examined here.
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

      // Declared View, so this lookup succeeds for any widget type that has the ID.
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

      // An extra lookup beyond the usual four for this group. Removing keep_alive_unit from the
      // layout would make every bind fail at this point.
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

      // Same null check as the others, so a layout without a spinner cannot be bound even if
      // nothing reads this field.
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

      // The port edit and its clean icon are checked before urlPortLayout, so a layout missing all
      // three reports url_port_edit.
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

      // Last lookup. Passing it means every required child was found, so the constructor below
      // receives no null.
      id = R.id.userName_label;
      AppCompatTextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups succeed. A root of another class with
      // every child present throws ClassCastException here, not the missing-view exception.
      return new BusiMsr01Wifi4gIncludeServiceConfigBinding((LinearLayout) rootView,
          BasicRadioBtn, NoneRadioBtn, QoS0RadioBtn, QoS1RadioBtn, QoS2RadioBtn,
          authenticationCheckbox, authenticationLayout, authenticationRadioGroup,
          certificateCheckbox, certificateLayout, certificateRightCheckbox, clientIDCheckbox,
          clientIDEdit, clientIDEditCleanIcon, clientIDLabel, contentLayout, expandIv,
          httpBlueLine, httpIcon, httpMenuLayout, httpText, keepAliveCheckbox, keepAliveEdit,
          keepAliveEditCleanIcon, keepAliveLabel, keepAliveUnit, mqttBlueLine, mqttIcon,
          mqttMenuLayout, mqttText, mqttTopicLayout, offlineMessageCheckbox, offlineMessageEdit,
          offlineMessageEditCleanIcon, offlineMessageLabel, passwordCheckbox, passwordEdit,
          passwordEditCleanIcon, passwordLabel, publishTopicCheckbox, publishTopicEdit,
          publishTopicEditCleanIcon, publishTopicLabel, qosCheckbox, qosRadioGroup,
          replayTopicCheckbox, replayTopicEdit, replayTopicEditCleanIcon, replayTopicLabel,
          serverConfigCheckbox, spinner, subscribeTopicCheckbox, subscribeTopicEdit,
          subscribeTopicEditCleanIcon, subscribeTopicLabel, titleLayout, urlCheckbox, urlEdit,
          urlEditCleanIcon, urlPortEdit, urlPortEditCleanIcon, urlPortLayout, userAccountInfoLayout,
          userNameCheckbox, userNameEdit, userNameEditCleanIcon, userNameLabel);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName gives it in package:type/entry form; for example, a missing url_edit yields
    // a message ending in :id/url_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it. A layout missing a required view fails on every bind, not intermittently.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
