/*
 * Binds the busi_mwc03_activity_mqtt_config layout to typed view references. inflate turns the
 * layout resource into a view tree. bind then looks up 71 child views by ID under the root and
 * hands them, with the root, to the private constructor, which stores each one in a final field.
 * Because instances come only from bind, every field holds a view that bind has checked against
 * null. bind requires the layout's top view to be a LinearLayout and every listed ID to be
 * present; the first absent ID, in lookup order, stops the search with a NullPointerException
 * naming that resource.
 */
package com.melrelix.v3.busi.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc03.R;

/**
 * Holds no state beyond the view references captured at bind time; it does not read, write or
 * listen to any view. All behaviour of the screen lives in callers that take these fields and
 * attach text, listeners or checks to them. The fields fall into groups by ID prefix, and every
 * list in this class follows the same alphabetical order: field declarations, constructor
 * parameters, assignments, bind's lookups and bind's constructor call.
 */
public final class BusiMwc03ActivityMqttConfigBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, kept private and exposed only through getRoot. It is the
     * view bind searched, not one of the 71 looked-up children.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Image view under client_id_clean_icon. It is the first of the 71 lookups in bind, so a
     * layout missing it fails before any other ID is tried.
     */
    @NonNull
    public final AppCompatImageView clientIdCleanIcon;

    /**
     * Editable text field under client_id_et. The client ID group has five views and, unlike the
     * topic, heart beat and server groups, no RedPoit view.
     */
    @NonNull
    public final AppCompatEditText clientIdEt;

    /**
     * ConstraintLayout under client_id_layout. Like every field here, it is assigned once in the
     * constructor and never replaced.
     */
    @NonNull
    public final ConstraintLayout clientIdLayout;

    /**
     * ConstraintLayout under client_id_layout_tip. It is a separate view from clientIdLayout and
     * has its own null check in bind.
     */
    @NonNull
    public final ConstraintLayout clientIdLayoutTip;

    /**
     * Text view under client_id_tv, the last of the five client ID lookups.
     */
    @NonNull
    public final AppCompatTextView clientIdTv;

    /**
     * Image view under cmd_request_topic_clean_icon. It begins a six-view group that, unlike the
     * client ID group, includes a RedPoit view.
     */
    @NonNull
    public final AppCompatImageView cmdRequestTopicCleanIcon;

    /**
     * Editable text field under cmd_request_topic_et. bind only finds it and sets no text or input
     * rules on it.
     */
    @NonNull
    public final AppCompatEditText cmdRequestTopicEt;

    /**
     * Outer ConstraintLayout of the command request group, looked up under
     * cmd_request_topic_layout.
     */
    @NonNull
    public final ConstraintLayout cmdRequestTopicLayout;

    /**
     * ConstraintLayout under cmd_request_topic_layout_tip, checked separately from
     * cmdRequestTopicLayout.
     */
    @NonNull
    public final ConstraintLayout cmdRequestTopicLayoutTip;

    /**
     * Declared as a plain TextView rather than an AppCompatTextView. The lookup therefore accepts
     * any TextView subclass placed at cmd_request_topic_red_poit.
     */
    @NonNull
    public final TextView cmdRequestTopicRedPoit;

    /**
     * Text view under cmd_request_topic_tv, closing the six command request lookups.
     */
    @NonNull
    public final AppCompatTextView cmdRequestTopicTv;

    /**
     * Image view under cmd_response_topic_clean_icon. It starts a group with the same six-view
     * shape as the command request group.
     */
    @NonNull
    public final AppCompatImageView cmdResponseTopicCleanIcon;

    /**
     * Editable text field under cmd_response_topic_et.
     */
    @NonNull
    public final AppCompatEditText cmdResponseTopicEt;

    /**
     * Outer ConstraintLayout of the command response group.
     */
    @NonNull
    public final ConstraintLayout cmdResponseTopicLayout;

    /**
     * ConstraintLayout under cmd_response_topic_layout_tip.
     */
    @NonNull
    public final ConstraintLayout cmdResponseTopicLayoutTip;

    /**
     * Plain TextView under cmd_response_topic_red_poit, typed the same way as the other RedPoit
     * views.
     */
    @NonNull
    public final TextView cmdResponseTopicRedPoit;

    /**
     * Text view under cmd_response_topic_tv.
     */
    @NonNull
    public final AppCompatTextView cmdResponseTopicTv;

    /**
     * Single text view under the configuration ID. It belongs to no field group and is looked up
     * between the command response and data report groups, following the alphabetical field order
     * used throughout bind.
     */
    @NonNull
    public final AppCompatTextView configuration;

    /**
     * Image view under data_report_topic_clean_icon, the first of another six-view group with a
     * RedPoit view.
     */
    @NonNull
    public final AppCompatImageView dataReportTopicCleanIcon;

    /**
     * Editable text field under data_report_topic_et.
     */
    @NonNull
    public final AppCompatEditText dataReportTopicEt;

    /**
     * Outer ConstraintLayout of the data report group.
     */
    @NonNull
    public final ConstraintLayout dataReportTopicLayout;

    /**
     * ConstraintLayout under data_report_topic_layout_tip.
     */
    @NonNull
    public final ConstraintLayout dataReportTopicLayoutTip;

    /**
     * Plain TextView under data_report_topic_red_poit.
     */
    @NonNull
    public final TextView dataReportTopicRedPoit;

    /**
     * Text view under data_report_topic_tv, which closes the data report group.
     */
    @NonNull
    public final AppCompatTextView dataReportTopicTv;

    /**
     * Declared as an image view, not a CheckBox or Switch. This class keeps no checked state for
     * it, so any on/off state lives in the caller.
     */
    @NonNull
    public final AppCompatImageView enableSslTlsCheck;

    /**
     * LinearLayout under enable_ssl_tls_layout. It is one of three LinearLayout references here,
     * along with the root and selectFilesLayout.
     */
    @NonNull
    public final LinearLayout enableSslTlsLayout;

    /**
     * Text view under enable_ssl_tls_tv, the last of the three views in this group.
     */
    @NonNull
    public final AppCompatTextView enableSslTlsTv;

    /**
     * Image view under heart_beat_clean_icon, opening the largest group at seven views.
     */
    @NonNull
    public final AppCompatImageView heartBeatCleanIcon;

    /**
     * Editable text field under heart_beat_et. This class does no number parsing or range check on
     * its text.
     */
    @NonNull
    public final AppCompatEditText heartBeatEt;

    /**
     * Outer ConstraintLayout of the heart beat group.
     */
    @NonNull
    public final ConstraintLayout heartBeatLayout;

    /**
     * ConstraintLayout under heart_beat_layout_tip.
     */
    @NonNull
    public final ConstraintLayout heartBeatLayoutTip;

    /**
     * Plain TextView under heart_beat_red_poit.
     */
    @NonNull
    public final TextView heartBeatRedPoit;

    /**
     * Text view under heart_beat_tv.
     */
    @NonNull
    public final AppCompatTextView heartBeatTv;

    /**
     * Extra text view that only the heart beat group has. With it the group reaches seven views.
     */
    @NonNull
    public final AppCompatTextView heartBeatUnitTv;

    /**
     * Image view under pwd_clean_icon, starting a five-view group with no RedPoit view.
     */
    @NonNull
    public final AppCompatImageView pwdCleanIcon;

    /**
     * Editable text field under pwd_et. This class sets no input type or masking on it.
     */
    @NonNull
    public final AppCompatEditText pwdEt;

    /**
     * Outer ConstraintLayout of the pwd group.
     */
    @NonNull
    public final ConstraintLayout pwdLayout;

    /**
     * ConstraintLayout under pwd_layout_tip.
     */
    @NonNull
    public final ConstraintLayout pwdLayoutTip;

    /**
     * Text view under pwd_tv, the last pwd lookup.
     */
    @NonNull
    public final AppCompatTextView pwdTv;

    /**
     * First of three RadioButtons, each looked up by its own ID. Whether they sit inside
     * radioGroup is decided by the layout and is not checked here.
     */
    @NonNull
    public final RadioButton qosRadioLeastOnce;

    /**
     * RadioButton under qos_radio_more_once. Its lookup comes between the other two because bind
     * follows alphabetical field order.
     */
    @NonNull
    public final RadioButton qosRadioMoreOnce;

    /**
     * RadioButton under qos_radio_only_once, the last of the three buttons.
     */
    @NonNull
    public final RadioButton qosRadioOnlyOnce;

    /**
     * Text view under qos_tv.
     */
    @NonNull
    public final AppCompatTextView qosTv;

    /**
     * Looked up under radioGroup, the only ID in this layout written in camel case. Its R.id name
     * therefore matches the field name exactly.
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Text view under select_ca_file_bt. Each of the three select-file groups has only a Bt, a
     * CleanIcon and an Et, with no Layout or Tv.
     */
    @NonNull
    public final AppCompatTextView selectCaFileBt;

    /**
     * Image view under select_ca_file_clean_icon.
     */
    @NonNull
    public final AppCompatImageView selectCaFileCleanIcon;

    /**
     * Editable text field under select_ca_file_et. This class leaves its text untouched.
     */
    @NonNull
    public final AppCompatEditText selectCaFileEt;

    /**
     * Text view under select_client_ca_file_bt, opening the second select-file group.
     */
    @NonNull
    public final AppCompatTextView selectClientCaFileBt;

    /**
     * Image view under select_client_ca_file_clean_icon.
     */
    @NonNull
    public final AppCompatImageView selectClientCaFileCleanIcon;

    /**
     * Editable text field under select_client_ca_file_et.
     */
    @NonNull
    public final AppCompatEditText selectClientCaFileEt;

    /**
     * Text view under select_client_key_file_bt, opening the third select-file group.
     */
    @NonNull
    public final AppCompatTextView selectClientKeyFileBt;

    /**
     * Image view under select_client_key_file_clean_icon.
     */
    @NonNull
    public final AppCompatImageView selectClientKeyFileCleanIcon;

    /**
     * Editable text field under select_client_key_file_et.
     */
    @NonNull
    public final AppCompatEditText selectClientKeyFileEt;

    /**
     * LinearLayout under select_files_layout. It is looked up after all nine select-file views,
     * since bind follows field order and not layout nesting.
     */
    @NonNull
    public final LinearLayout selectFilesLayout;

    /**
     * Image view under server_address_clean_icon, opening a six-view group with a RedPoit view.
     */
    @NonNull
    public final AppCompatImageView serverAddressCleanIcon;

    /**
     * Editable text field under server_address_et. No address format is checked by this class.
     */
    @NonNull
    public final AppCompatEditText serverAddressEt;

    /**
     * Outer ConstraintLayout of the server address group.
     */
    @NonNull
    public final ConstraintLayout serverAddressLayout;

    /**
     * ConstraintLayout under server_address_layout_tip.
     */
    @NonNull
    public final ConstraintLayout serverAddressLayoutTip;

    /**
     * Plain TextView under server_address_red_poit.
     */
    @NonNull
    public final TextView serverAddressRedPoit;

    /**
     * Text view under server_address_tv.
     */
    @NonNull
    public final AppCompatTextView serverAddressTv;

    /**
     * Image view under server_port_clean_icon, the first of the six server port views.
     */
    @NonNull
    public final AppCompatImageView serverPortCleanIcon;

    /**
     * Editable text field under server_port_et. This class does no parsing or range check on its
     * text.
     */
    @NonNull
    public final AppCompatEditText serverPortEt;

    /**
     * Outer ConstraintLayout of the server port group.
     */
    @NonNull
    public final ConstraintLayout serverPortLayout;

    /**
     * ConstraintLayout under server_port_layout_tip.
     */
    @NonNull
    public final ConstraintLayout serverPortLayoutTip;

    /**
     * Plain TextView under server_port_red_poit, the last RedPoit view in lookup order.
     */
    @NonNull
    public final TextView serverPortRedPoit;

    /**
     * Text view under server_port_tv.
     */
    @NonNull
    public final AppCompatTextView serverPortTv;

    /**
     * Image view under user_name_clean_icon, starting the last group, which has five views and no
     * RedPoit view.
     */
    @NonNull
    public final AppCompatImageView userNameCleanIcon;

    /**
     * Editable text field under user_name_et.
     */
    @NonNull
    public final AppCompatEditText userNameEt;

    /**
     * Outer ConstraintLayout of the user name group.
     */
    @NonNull
    public final ConstraintLayout userNameLayout;

    /**
     * ConstraintLayout under user_name_layout_tip.
     */
    @NonNull
    public final ConstraintLayout userNameLayoutTip;

    /**
     * Last field and last lookup in bind. A layout that reaches this lookup has had all 70 earlier
     * IDs found.
     */
    @NonNull
    public final AppCompatTextView userNameTv;

    /**
     * Private, so instances come only from bind. It takes the root plus 71 child views in field
     * order and stores them without checks. Adding a view means adding a field, a parameter here,
     * an assignment, a lookup in bind and an argument in bind's call, all at matching positions.
     * Many parameters share a type, so swapping two of them still compiles and binds the wrong
     * view to a field.
     */
    private BusiMwc03ActivityMqttConfigBinding(
                                                 @NonNull LinearLayout rootView,
                                                 @NonNull AppCompatImageView clientIdCleanIcon,
                                                 @NonNull AppCompatEditText clientIdEt,
                                                 @NonNull ConstraintLayout clientIdLayout,
                                                 @NonNull ConstraintLayout clientIdLayoutTip,
                                                 @NonNull AppCompatTextView clientIdTv,
                                                 @NonNull AppCompatImageView cmdRequestTopicCleanIcon,
                                                 @NonNull AppCompatEditText cmdRequestTopicEt,
                                                 @NonNull ConstraintLayout cmdRequestTopicLayout,
                                                 @NonNull ConstraintLayout cmdRequestTopicLayoutTip,
                                                 @NonNull TextView cmdRequestTopicRedPoit,
                                                 @NonNull AppCompatTextView cmdRequestTopicTv,
                                                 @NonNull AppCompatImageView cmdResponseTopicCleanIcon,
                                                 @NonNull AppCompatEditText cmdResponseTopicEt,
                                                 @NonNull ConstraintLayout cmdResponseTopicLayout,
                                                 @NonNull ConstraintLayout cmdResponseTopicLayoutTip,
                                                 @NonNull TextView cmdResponseTopicRedPoit,
                                                 @NonNull AppCompatTextView cmdResponseTopicTv,
                                                 @NonNull AppCompatTextView configuration,
                                                 @NonNull AppCompatImageView dataReportTopicCleanIcon,
                                                 @NonNull AppCompatEditText dataReportTopicEt,
                                                 @NonNull ConstraintLayout dataReportTopicLayout,
                                                 @NonNull ConstraintLayout dataReportTopicLayoutTip,
                                                 @NonNull TextView dataReportTopicRedPoit,
                                                 @NonNull AppCompatTextView dataReportTopicTv,
                                                 @NonNull AppCompatImageView enableSslTlsCheck,
                                                 @NonNull LinearLayout enableSslTlsLayout,
                                                 @NonNull AppCompatTextView enableSslTlsTv,
                                                 @NonNull AppCompatImageView heartBeatCleanIcon,
                                                 @NonNull AppCompatEditText heartBeatEt,
                                                 @NonNull ConstraintLayout heartBeatLayout,
                                                 @NonNull ConstraintLayout heartBeatLayoutTip,
                                                 @NonNull TextView heartBeatRedPoit,
                                                 @NonNull AppCompatTextView heartBeatTv,
                                                 @NonNull AppCompatTextView heartBeatUnitTv,
                                                 @NonNull AppCompatImageView pwdCleanIcon,
                                                 @NonNull AppCompatEditText pwdEt,
                                                 @NonNull ConstraintLayout pwdLayout,
                                                 @NonNull ConstraintLayout pwdLayoutTip,
                                                 @NonNull AppCompatTextView pwdTv,
                                                 @NonNull RadioButton qosRadioLeastOnce,
                                                 @NonNull RadioButton qosRadioMoreOnce,
                                                 @NonNull RadioButton qosRadioOnlyOnce,
                                                 @NonNull AppCompatTextView qosTv,
                                                 @NonNull RadioGroup radioGroup,
                                                 @NonNull AppCompatTextView selectCaFileBt,
                                                 @NonNull AppCompatImageView selectCaFileCleanIcon,
                                                 @NonNull AppCompatEditText selectCaFileEt,
                                                 @NonNull AppCompatTextView selectClientCaFileBt,
                                                 @NonNull AppCompatImageView selectClientCaFileCleanIcon,
                                                 @NonNull AppCompatEditText selectClientCaFileEt,
                                                 @NonNull AppCompatTextView selectClientKeyFileBt,
                                                 @NonNull AppCompatImageView selectClientKeyFileCleanIcon,
                                                 @NonNull AppCompatEditText selectClientKeyFileEt,
                                                 @NonNull LinearLayout selectFilesLayout,
                                                 @NonNull AppCompatImageView serverAddressCleanIcon,
                                                 @NonNull AppCompatEditText serverAddressEt,
                                                 @NonNull ConstraintLayout serverAddressLayout,
                                                 @NonNull ConstraintLayout serverAddressLayoutTip,
                                                 @NonNull TextView serverAddressRedPoit,
                                                 @NonNull AppCompatTextView serverAddressTv,
                                                 @NonNull AppCompatImageView serverPortCleanIcon,
                                                 @NonNull AppCompatEditText serverPortEt,
                                                 @NonNull ConstraintLayout serverPortLayout,
                                                 @NonNull ConstraintLayout serverPortLayoutTip,
                                                 @NonNull TextView serverPortRedPoit,
                                                 @NonNull AppCompatTextView serverPortTv,
                                                 @NonNull AppCompatImageView userNameCleanIcon,
                                                 @NonNull AppCompatEditText userNameEt,
                                                 @NonNull ConstraintLayout userNameLayout,
                                                 @NonNull ConstraintLayout userNameLayoutTip,
                                                 @NonNull AppCompatTextView userNameTv) {
        // Plain reference assignments. No view is measured, changed or detached, so construction
        // has no effect on the view tree.
        this.rootView = rootView;
        this.clientIdCleanIcon = clientIdCleanIcon;
        this.clientIdEt = clientIdEt;
        this.clientIdLayout = clientIdLayout;
        this.clientIdLayoutTip = clientIdLayoutTip;
        this.clientIdTv = clientIdTv;
        this.cmdRequestTopicCleanIcon = cmdRequestTopicCleanIcon;
        this.cmdRequestTopicEt = cmdRequestTopicEt;
        this.cmdRequestTopicLayout = cmdRequestTopicLayout;
        this.cmdRequestTopicLayoutTip = cmdRequestTopicLayoutTip;
        this.cmdRequestTopicRedPoit = cmdRequestTopicRedPoit;
        this.cmdRequestTopicTv = cmdRequestTopicTv;
        this.cmdResponseTopicCleanIcon = cmdResponseTopicCleanIcon;
        this.cmdResponseTopicEt = cmdResponseTopicEt;
        this.cmdResponseTopicLayout = cmdResponseTopicLayout;
        this.cmdResponseTopicLayoutTip = cmdResponseTopicLayoutTip;
        this.cmdResponseTopicRedPoit = cmdResponseTopicRedPoit;
        this.cmdResponseTopicTv = cmdResponseTopicTv;
        this.configuration = configuration;
        this.dataReportTopicCleanIcon = dataReportTopicCleanIcon;
        this.dataReportTopicEt = dataReportTopicEt;
        this.dataReportTopicLayout = dataReportTopicLayout;
        this.dataReportTopicLayoutTip = dataReportTopicLayoutTip;
        this.dataReportTopicRedPoit = dataReportTopicRedPoit;
        this.dataReportTopicTv = dataReportTopicTv;
        this.enableSslTlsCheck = enableSslTlsCheck;
        this.enableSslTlsLayout = enableSslTlsLayout;
        this.enableSslTlsTv = enableSslTlsTv;
        this.heartBeatCleanIcon = heartBeatCleanIcon;
        this.heartBeatEt = heartBeatEt;
        this.heartBeatLayout = heartBeatLayout;
        this.heartBeatLayoutTip = heartBeatLayoutTip;
        this.heartBeatRedPoit = heartBeatRedPoit;
        this.heartBeatTv = heartBeatTv;
        this.heartBeatUnitTv = heartBeatUnitTv;
        this.pwdCleanIcon = pwdCleanIcon;
        this.pwdEt = pwdEt;
        this.pwdLayout = pwdLayout;
        this.pwdLayoutTip = pwdLayoutTip;
        this.pwdTv = pwdTv;
        this.qosRadioLeastOnce = qosRadioLeastOnce;
        this.qosRadioMoreOnce = qosRadioMoreOnce;
        this.qosRadioOnlyOnce = qosRadioOnlyOnce;
        this.qosTv = qosTv;
        this.radioGroup = radioGroup;
        this.selectCaFileBt = selectCaFileBt;
        this.selectCaFileCleanIcon = selectCaFileCleanIcon;
        this.selectCaFileEt = selectCaFileEt;
        this.selectClientCaFileBt = selectClientCaFileBt;
        this.selectClientCaFileCleanIcon = selectClientCaFileCleanIcon;
        this.selectClientCaFileEt = selectClientCaFileEt;
        this.selectClientKeyFileBt = selectClientKeyFileBt;
        this.selectClientKeyFileCleanIcon = selectClientKeyFileCleanIcon;
        this.selectClientKeyFileEt = selectClientKeyFileEt;
        this.selectFilesLayout = selectFilesLayout;
        this.serverAddressCleanIcon = serverAddressCleanIcon;
        this.serverAddressEt = serverAddressEt;
        this.serverAddressLayout = serverAddressLayout;
        this.serverAddressLayoutTip = serverAddressLayoutTip;
        this.serverAddressRedPoit = serverAddressRedPoit;
        this.serverAddressTv = serverAddressTv;
        this.serverPortCleanIcon = serverPortCleanIcon;
        this.serverPortEt = serverPortEt;
        this.serverPortLayout = serverPortLayout;
        this.serverPortLayoutTip = serverPortLayoutTip;
        this.serverPortRedPoit = serverPortRedPoit;
        this.serverPortTv = serverPortTv;
        this.userNameCleanIcon = userNameCleanIcon;
        this.userNameEt = userNameEt;
        this.userNameLayout = userNameLayout;
        this.userNameLayoutTip = userNameLayoutTip;
        this.userNameTv = userNameTv;
    }

    /**
     * Returns the LinearLayout that bind received, narrowed from the View that ViewBinding
     * declares, so callers can use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent. It suits a layout that becomes an activity's whole
     * content, for example by passing getRoot() to setContentView.
     */
    @NonNull
    public static BusiMwc03ActivityMqttConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root gets no parent to resolve its layout parameters
        // against and is not attached anywhere. Attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent for the inflated root's layout parameters and attaches to it only when
     * attachToParent is true. The returned binding's root is the new layout either way, never
     * parent.
     */
    @NonNull
    public static BusiMwc03ActivityMqttConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true.
        // LayoutInflater.inflate returns the parent instead of the new view when it attaches, and
        // bind needs the layout's own top LinearLayout.
        View root = inflater.inflate(R.layout.busi_mwc03_activity_mqtt_config, parent, false);
        // Attaching afterwards with addView puts the same view under parent as an attached inflate
        // would, while root still points at the layout's top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path goes through bind. A layout that has lost any required ID therefore
        // fails here with the exception bind throws.
        return bind(root);
    }

    /**
     * Checks and captures views in an already-inflated tree. It runs 71 lookups in field order,
     * and each one must return a view before the next is tried. On success it builds the binding;
     * on the first null it leaves the labeled block and throws. Example: if heart_beat_tv is
     * absent and everything else present, the first 32 lookups succeed, the 33rd returns null, the
     * remaining 38 are skipped, and the exception names heart_beat_tv.
     */
    @NonNull
    public static BusiMwc03ActivityMqttConfigBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it survives the break. It always holds the ID of
        // the most recent lookup, which on a break is the one that came back null.
        int id;
        // Labeled block used as a single exit for all 71 null checks. A break jumps straight past
        // the return to the error code below, so only a full run of lookups reaches the
        // constructor.
        missingId: {
            // findChildViewById searches the views below rootView; the root itself is not matched.
            // If two views share an ID, the one found first in child order is bound. A view with
            // the right ID but an incompatible type throws ClassCastException at this assignment,
            // not the missing-ID error.
            id = R.id.client_id_clean_icon;
            AppCompatImageView clientIdCleanIcon = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this ID exists under the root. The ID was stored in
            // id first, so the error path can name it.
            if (clientIdCleanIcon == null) {
                break missingId;
            }

            id = R.id.client_id_et;
            AppCompatEditText clientIdEt = ViewBindings.findChildViewById(rootView, id);
            if (clientIdEt == null) {
                break missingId;
            }

            id = R.id.client_id_layout;
            ConstraintLayout clientIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (clientIdLayout == null) {
                break missingId;
            }

            id = R.id.client_id_layout_tip;
            ConstraintLayout clientIdLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (clientIdLayoutTip == null) {
                break missingId;
            }

            id = R.id.client_id_tv;
            AppCompatTextView clientIdTv = ViewBindings.findChildViewById(rootView, id);
            if (clientIdTv == null) {
                break missingId;
            }

            id = R.id.cmd_request_topic_clean_icon;
            AppCompatImageView cmdRequestTopicCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (cmdRequestTopicCleanIcon == null) {
                break missingId;
            }

            id = R.id.cmd_request_topic_et;
            AppCompatEditText cmdRequestTopicEt = ViewBindings.findChildViewById(rootView, id);
            if (cmdRequestTopicEt == null) {
                break missingId;
            }

            id = R.id.cmd_request_topic_layout;
            ConstraintLayout cmdRequestTopicLayout = ViewBindings.findChildViewById(rootView, id);
            if (cmdRequestTopicLayout == null) {
                break missingId;
            }

            id = R.id.cmd_request_topic_layout_tip;
            ConstraintLayout cmdRequestTopicLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (cmdRequestTopicLayoutTip == null) {
                break missingId;
            }

            id = R.id.cmd_request_topic_red_poit;
            // The target type here is TextView, so an AppCompatTextView or any other TextView
            // subclass at this ID is accepted. The same holds for the other RedPoit lookups.
            TextView cmdRequestTopicRedPoit = ViewBindings.findChildViewById(rootView, id);
            if (cmdRequestTopicRedPoit == null) {
                break missingId;
            }

            id = R.id.cmd_request_topic_tv;
            AppCompatTextView cmdRequestTopicTv = ViewBindings.findChildViewById(rootView, id);
            if (cmdRequestTopicTv == null) {
                break missingId;
            }

            id = R.id.cmd_response_topic_clean_icon;
            AppCompatImageView cmdResponseTopicCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (cmdResponseTopicCleanIcon == null) {
                break missingId;
            }

            id = R.id.cmd_response_topic_et;
            AppCompatEditText cmdResponseTopicEt = ViewBindings.findChildViewById(rootView, id);
            if (cmdResponseTopicEt == null) {
                break missingId;
            }

            id = R.id.cmd_response_topic_layout;
            ConstraintLayout cmdResponseTopicLayout = ViewBindings.findChildViewById(rootView, id);
            if (cmdResponseTopicLayout == null) {
                break missingId;
            }

            id = R.id.cmd_response_topic_layout_tip;
            ConstraintLayout cmdResponseTopicLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (cmdResponseTopicLayoutTip == null) {
                break missingId;
            }

            id = R.id.cmd_response_topic_red_poit;
            TextView cmdResponseTopicRedPoit = ViewBindings.findChildViewById(rootView, id);
            if (cmdResponseTopicRedPoit == null) {
                break missingId;
            }

            id = R.id.cmd_response_topic_tv;
            AppCompatTextView cmdResponseTopicTv = ViewBindings.findChildViewById(rootView, id);
            if (cmdResponseTopicTv == null) {
                break missingId;
            }

            id = R.id.configuration;
            AppCompatTextView configuration = ViewBindings.findChildViewById(rootView, id);
            if (configuration == null) {
                break missingId;
            }

            id = R.id.data_report_topic_clean_icon;
            AppCompatImageView dataReportTopicCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (dataReportTopicCleanIcon == null) {
                break missingId;
            }

            id = R.id.data_report_topic_et;
            AppCompatEditText dataReportTopicEt = ViewBindings.findChildViewById(rootView, id);
            if (dataReportTopicEt == null) {
                break missingId;
            }

            id = R.id.data_report_topic_layout;
            ConstraintLayout dataReportTopicLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataReportTopicLayout == null) {
                break missingId;
            }

            id = R.id.data_report_topic_layout_tip;
            ConstraintLayout dataReportTopicLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (dataReportTopicLayoutTip == null) {
                break missingId;
            }

            id = R.id.data_report_topic_red_poit;
            TextView dataReportTopicRedPoit = ViewBindings.findChildViewById(rootView, id);
            if (dataReportTopicRedPoit == null) {
                break missingId;
            }

            id = R.id.data_report_topic_tv;
            AppCompatTextView dataReportTopicTv = ViewBindings.findChildViewById(rootView, id);
            if (dataReportTopicTv == null) {
                break missingId;
            }

            id = R.id.enable_ssl_tls_check;
            AppCompatImageView enableSslTlsCheck = ViewBindings.findChildViewById(rootView, id);
            if (enableSslTlsCheck == null) {
                break missingId;
            }

            id = R.id.enable_ssl_tls_layout;
            LinearLayout enableSslTlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (enableSslTlsLayout == null) {
                break missingId;
            }

            id = R.id.enable_ssl_tls_tv;
            AppCompatTextView enableSslTlsTv = ViewBindings.findChildViewById(rootView, id);
            if (enableSslTlsTv == null) {
                break missingId;
            }

            id = R.id.heart_beat_clean_icon;
            AppCompatImageView heartBeatCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatCleanIcon == null) {
                break missingId;
            }

            id = R.id.heart_beat_et;
            AppCompatEditText heartBeatEt = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatEt == null) {
                break missingId;
            }

            id = R.id.heart_beat_layout;
            ConstraintLayout heartBeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatLayout == null) {
                break missingId;
            }

            id = R.id.heart_beat_layout_tip;
            ConstraintLayout heartBeatLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatLayoutTip == null) {
                break missingId;
            }

            id = R.id.heart_beat_red_poit;
            TextView heartBeatRedPoit = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatRedPoit == null) {
                break missingId;
            }

            id = R.id.heart_beat_tv;
            AppCompatTextView heartBeatTv = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatTv == null) {
                break missingId;
            }

            id = R.id.heart_beat_unit_tv;
            AppCompatTextView heartBeatUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatUnitTv == null) {
                break missingId;
            }

            id = R.id.pwd_clean_icon;
            AppCompatImageView pwdCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (pwdCleanIcon == null) {
                break missingId;
            }

            id = R.id.pwd_et;
            AppCompatEditText pwdEt = ViewBindings.findChildViewById(rootView, id);
            if (pwdEt == null) {
                break missingId;
            }

            id = R.id.pwd_layout;
            ConstraintLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
            if (pwdLayout == null) {
                break missingId;
            }

            id = R.id.pwd_layout_tip;
            ConstraintLayout pwdLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (pwdLayoutTip == null) {
                break missingId;
            }

            id = R.id.pwd_tv;
            AppCompatTextView pwdTv = ViewBindings.findChildViewById(rootView, id);
            if (pwdTv == null) {
                break missingId;
            }

            id = R.id.qos_radio_least_once;
            // Each radio button has its own null check. Removing one button from the layout fails
            // the whole bind, even though the others and radioGroup are present.
            RadioButton qosRadioLeastOnce = ViewBindings.findChildViewById(rootView, id);
            if (qosRadioLeastOnce == null) {
                break missingId;
            }

            id = R.id.qos_radio_more_once;
            RadioButton qosRadioMoreOnce = ViewBindings.findChildViewById(rootView, id);
            if (qosRadioMoreOnce == null) {
                break missingId;
            }

            id = R.id.qos_radio_only_once;
            RadioButton qosRadioOnlyOnce = ViewBindings.findChildViewById(rootView, id);
            if (qosRadioOnlyOnce == null) {
                break missingId;
            }

            id = R.id.qos_tv;
            AppCompatTextView qosTv = ViewBindings.findChildViewById(rootView, id);
            if (qosTv == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            // The ID is R.id.radioGroup in camel case. Renaming it in the layout to snake case
            // would break this lookup and rename the field together.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.select_ca_file_bt;
            AppCompatTextView selectCaFileBt = ViewBindings.findChildViewById(rootView, id);
            if (selectCaFileBt == null) {
                break missingId;
            }

            id = R.id.select_ca_file_clean_icon;
            AppCompatImageView selectCaFileCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectCaFileCleanIcon == null) {
                break missingId;
            }

            id = R.id.select_ca_file_et;
            AppCompatEditText selectCaFileEt = ViewBindings.findChildViewById(rootView, id);
            if (selectCaFileEt == null) {
                break missingId;
            }

            id = R.id.select_client_ca_file_bt;
            AppCompatTextView selectClientCaFileBt = ViewBindings.findChildViewById(rootView, id);
            if (selectClientCaFileBt == null) {
                break missingId;
            }

            id = R.id.select_client_ca_file_clean_icon;
            AppCompatImageView selectClientCaFileCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectClientCaFileCleanIcon == null) {
                break missingId;
            }

            id = R.id.select_client_ca_file_et;
            AppCompatEditText selectClientCaFileEt = ViewBindings.findChildViewById(rootView, id);
            if (selectClientCaFileEt == null) {
                break missingId;
            }

            id = R.id.select_client_key_file_bt;
            AppCompatTextView selectClientKeyFileBt = ViewBindings.findChildViewById(rootView, id);
            if (selectClientKeyFileBt == null) {
                break missingId;
            }

            id = R.id.select_client_key_file_clean_icon;
            AppCompatImageView selectClientKeyFileCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectClientKeyFileCleanIcon == null) {
                break missingId;
            }

            id = R.id.select_client_key_file_et;
            AppCompatEditText selectClientKeyFileEt = ViewBindings.findChildViewById(rootView, id);
            if (selectClientKeyFileEt == null) {
                break missingId;
            }

            id = R.id.select_files_layout;
            // Looked up after the nine select-file views, even though its name suggests it may
            // contain them. Lookup order follows field order, so nesting in the layout has no
            // effect on which missing ID is reported first.
            LinearLayout selectFilesLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectFilesLayout == null) {
                break missingId;
            }

            id = R.id.server_address_clean_icon;
            AppCompatImageView serverAddressCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (serverAddressCleanIcon == null) {
                break missingId;
            }

            id = R.id.server_address_et;
            AppCompatEditText serverAddressEt = ViewBindings.findChildViewById(rootView, id);
            if (serverAddressEt == null) {
                break missingId;
            }

            id = R.id.server_address_layout;
            ConstraintLayout serverAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (serverAddressLayout == null) {
                break missingId;
            }

            id = R.id.server_address_layout_tip;
            ConstraintLayout serverAddressLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (serverAddressLayoutTip == null) {
                break missingId;
            }

            id = R.id.server_address_red_poit;
            TextView serverAddressRedPoit = ViewBindings.findChildViewById(rootView, id);
            if (serverAddressRedPoit == null) {
                break missingId;
            }

            id = R.id.server_address_tv;
            AppCompatTextView serverAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (serverAddressTv == null) {
                break missingId;
            }

            id = R.id.server_port_clean_icon;
            AppCompatImageView serverPortCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (serverPortCleanIcon == null) {
                break missingId;
            }

            id = R.id.server_port_et;
            AppCompatEditText serverPortEt = ViewBindings.findChildViewById(rootView, id);
            if (serverPortEt == null) {
                break missingId;
            }

            id = R.id.server_port_layout;
            ConstraintLayout serverPortLayout = ViewBindings.findChildViewById(rootView, id);
            if (serverPortLayout == null) {
                break missingId;
            }

            id = R.id.server_port_layout_tip;
            ConstraintLayout serverPortLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (serverPortLayoutTip == null) {
                break missingId;
            }

            id = R.id.server_port_red_poit;
            TextView serverPortRedPoit = ViewBindings.findChildViewById(rootView, id);
            if (serverPortRedPoit == null) {
                break missingId;
            }

            id = R.id.server_port_tv;
            AppCompatTextView serverPortTv = ViewBindings.findChildViewById(rootView, id);
            if (serverPortTv == null) {
                break missingId;
            }

            id = R.id.user_name_clean_icon;
            AppCompatImageView userNameCleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (userNameCleanIcon == null) {
                break missingId;
            }

            id = R.id.user_name_et;
            AppCompatEditText userNameEt = ViewBindings.findChildViewById(rootView, id);
            if (userNameEt == null) {
                break missingId;
            }

            id = R.id.user_name_layout;
            ConstraintLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (userNameLayout == null) {
                break missingId;
            }

            id = R.id.user_name_layout_tip;
            ConstraintLayout userNameLayoutTip = ViewBindings.findChildViewById(rootView, id);
            if (userNameLayoutTip == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            // Final lookup. A failure here means the layout is complete except for user_name_tv.
            AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // Reached only when all 71 lookups found a view. The cast requires the layout's top
            // view to be a LinearLayout; any other root type throws ClassCastException here, after
            // every lookup has succeeded.
            return new BusiMwc03ActivityMqttConfigBinding((LinearLayout) rootView, clientIdCleanIcon,
                    clientIdEt, clientIdLayout, clientIdLayoutTip, clientIdTv, cmdRequestTopicCleanIcon,
                    cmdRequestTopicEt, cmdRequestTopicLayout, cmdRequestTopicLayoutTip, cmdRequestTopicRedPoit,
                    cmdRequestTopicTv, cmdResponseTopicCleanIcon, cmdResponseTopicEt,
                    cmdResponseTopicLayout, cmdResponseTopicLayoutTip, cmdResponseTopicRedPoit,
                    cmdResponseTopicTv, configuration, dataReportTopicCleanIcon, dataReportTopicEt,
                    dataReportTopicLayout, dataReportTopicLayoutTip, dataReportTopicRedPoit,
                    dataReportTopicTv, enableSslTlsCheck, enableSslTlsLayout, enableSslTlsTv,
                    heartBeatCleanIcon, heartBeatEt, heartBeatLayout, heartBeatLayoutTip,
                    heartBeatRedPoit, heartBeatTv, heartBeatUnitTv, pwdCleanIcon, pwdEt, pwdLayout,
                    pwdLayoutTip, pwdTv, qosRadioLeastOnce, qosRadioMoreOnce, qosRadioOnlyOnce,
                    qosTv, radioGroup, selectCaFileBt, selectCaFileCleanIcon, selectCaFileEt,
                    selectClientCaFileBt, selectClientCaFileCleanIcon, selectClientCaFileEt,
                    selectClientKeyFileBt, selectClientKeyFileCleanIcon, selectClientKeyFileEt,
                    selectFilesLayout, serverAddressCleanIcon, serverAddressEt, serverAddressLayout,
                    serverAddressLayoutTip, serverAddressRedPoit, serverAddressTv,
                    serverPortCleanIcon, serverPortEt, serverPortLayout, serverPortLayoutTip,
                    serverPortRedPoit, serverPortTv, userNameCleanIcon, userNameEt, userNameLayout,
                    userNameLayoutTip, userNameTv);
        }
        // Reached only through a break. getResourceName turns the integer ID into its full
        // resource name of the form package:type/entry, so a missing pwd_et is reported by name
        // rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, matching the @NonNull return. Only the first missing
        // ID is reported, so restoring that one may expose the next missing ID on the following
        // run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
