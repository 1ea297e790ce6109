/*
 * Holds typed references to the views of the busi_mwc03_activity_sim_and_network layout, so
 * callers reach each view through a field instead of by id. A caller gets an instance from one of
 * the inflate methods, which build the view tree and hand it to bind, or from bind directly on a
 * tree that already exists. bind looks up all 32 child views by id and then passes them, with the
 * root, to the private constructor, which only stores them in final fields. The instance keeps no
 * other state, and each view field is set once and never reassigned.
 */
package com.melrelix.v3.busi.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03ActivitySimAndNetworkBinding implements ViewBinding {
  /**
   * The root that bind received, kept private and typed as LinearLayout because bind casts it to
   * that type; callers read it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view that bind found for the matching R.id entry; bind
   * throws before the constructor runs when any one is absent, so none of them is null on a built
   * instance.
   */
  @NonNull
  public final AppCompatEditText apnNameEdit;

  @NonNull
  public final AppCompatTextView apnNameLabel;

  @NonNull
  public final AppCompatImageView apnPasswordCleanIcon;

  @NonNull
  public final AppCompatEditText apnPasswordEdit;

  @NonNull
  public final AppCompatTextView apnPasswordLabel;

  @NonNull
  public final AppCompatImageView apnUserNameCleanIcon;

  @NonNull
  public final AppCompatEditText apnUserNameEdit;

  @NonNull
  public final AppCompatTextView apnUserNameLabel;

  @NonNull
  public final LinearLayout authCheckLayout;

  /**
   * Typed as plain View, so only View methods are reachable through this field; wBlock is declared
   * the same way.
   */
  @NonNull
  public final View authViewLine;

  @NonNull
  public final CheckBox authenticationCheck;

  @NonNull
  public final ConstraintLayout authenticationDataCl;

  @NonNull
  public final ConstraintLayout authenticationPasswordLayout;

  @NonNull
  public final ConstraintLayout authenticationTypeLayout;

  @NonNull
  public final AppCompatImageView authenticationTypeNextIcon;

  @NonNull
  public final AppCompatTextView authenticationTypeTv;

  @NonNull
  public final ConstraintLayout authenticationUsernameLayout;

  @NonNull
  public final AppCompatImageView cleanIcon;

  @NonNull
  public final AppCompatTextView configuration;

  @NonNull
  public final AppCompatImageView copyIccidIv;

  @NonNull
  public final ConstraintLayout iccidCl;

  @NonNull
  public final AppCompatTextView iccidTv;

  @NonNull
  public final ConstraintLayout ipAddressLayout;

  @NonNull
  public final AppCompatTextView ipAddressTv;

  @NonNull
  public final AppCompatTextView ipLabel;

  @NonNull
  public final ConstraintLayout networkTypeLayout;

  @NonNull
  public final AppCompatImageView networkTypeNextIcon;

  @NonNull
  public final AppCompatTextView networkTypeTv;

  @NonNull
  public final ConstraintLayout pdnTypeLayout;

  @NonNull
  public final AppCompatImageView pdnTypeNextIcon;

  @NonNull
  public final AppCompatTextView pdnTypeTv;

  /**
   * Looked up last in bind, but it is still required: a tree that lacks only this view makes the
   * whole bind throw.
   */
  @NonNull
  public final View wBlock;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself does no checks and just stores each reference. The parameter order must
   * match the argument order in bind's return statement, because many parameters share a type and
   * a swap would compile but store the wrong view in a field.
   */
  private BusiMwc03ActivitySimAndNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText apnNameEdit, @NonNull AppCompatTextView apnNameLabel,
      @NonNull AppCompatImageView apnPasswordCleanIcon, @NonNull AppCompatEditText apnPasswordEdit,
      @NonNull AppCompatTextView apnPasswordLabel, @NonNull AppCompatImageView apnUserNameCleanIcon,
      @NonNull AppCompatEditText apnUserNameEdit, @NonNull AppCompatTextView apnUserNameLabel,
      @NonNull LinearLayout authCheckLayout, @NonNull View authViewLine,
      @NonNull CheckBox authenticationCheck, @NonNull ConstraintLayout authenticationDataCl,
      @NonNull ConstraintLayout authenticationPasswordLayout,
      @NonNull ConstraintLayout authenticationTypeLayout,
      @NonNull AppCompatImageView authenticationTypeNextIcon,
      @NonNull AppCompatTextView authenticationTypeTv,
      @NonNull ConstraintLayout authenticationUsernameLayout, @NonNull AppCompatImageView cleanIcon,
      @NonNull AppCompatTextView configuration, @NonNull AppCompatImageView copyIccidIv,
      @NonNull ConstraintLayout iccidCl, @NonNull AppCompatTextView iccidTv,
      @NonNull ConstraintLayout ipAddressLayout, @NonNull AppCompatTextView ipAddressTv,
      @NonNull AppCompatTextView ipLabel, @NonNull ConstraintLayout networkTypeLayout,
      @NonNull AppCompatImageView networkTypeNextIcon, @NonNull AppCompatTextView networkTypeTv,
      @NonNull ConstraintLayout pdnTypeLayout, @NonNull AppCompatImageView pdnTypeNextIcon,
      @NonNull AppCompatTextView pdnTypeTv, @NonNull View wBlock) {
    this.rootView = rootView;
    this.apnNameEdit = apnNameEdit;
    this.apnNameLabel = apnNameLabel;
    this.apnPasswordCleanIcon = apnPasswordCleanIcon;
    this.apnPasswordEdit = apnPasswordEdit;
    this.apnPasswordLabel = apnPasswordLabel;
    this.apnUserNameCleanIcon = apnUserNameCleanIcon;
    this.apnUserNameEdit = apnUserNameEdit;
    this.apnUserNameLabel = apnUserNameLabel;
    this.authCheckLayout = authCheckLayout;
    this.authViewLine = authViewLine;
    this.authenticationCheck = authenticationCheck;
    this.authenticationDataCl = authenticationDataCl;
    this.authenticationPasswordLayout = authenticationPasswordLayout;
    this.authenticationTypeLayout = authenticationTypeLayout;
    this.authenticationTypeNextIcon = authenticationTypeNextIcon;
    this.authenticationTypeTv = authenticationTypeTv;
    this.authenticationUsernameLayout = authenticationUsernameLayout;
    this.cleanIcon = cleanIcon;
    this.configuration = configuration;
    this.copyIccidIv = copyIccidIv;
    this.iccidCl = iccidCl;
    this.iccidTv = iccidTv;
    this.ipAddressLayout = ipAddressLayout;
    this.ipAddressTv = ipAddressTv;
    this.ipLabel = ipLabel;
    this.networkTypeLayout = networkTypeLayout;
    this.networkTypeNextIcon = networkTypeNextIcon;
    this.networkTypeTv = networkTypeTv;
    this.pdnTypeLayout = pdnTypeLayout;
    this.pdnTypeNextIcon = pdnTypeNextIcon;
    this.pdnTypeTv = pdnTypeTv;
    this.wBlock = wBlock;
  }

  /**
   * Returns the same root object passed to bind, narrowed to LinearLayout; the public fields all
   * point into this tree, so it is the view to place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so LayoutInflater has no parent from which to build
   * layout params, and the layout_ attributes on the XML root are dropped; the caller must attach
   * the returned root itself.
   */
  @NonNull
  public static BusiMwc03ActivitySimAndNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand when attachToParent is
   * set. Passing parent to inflate still lets LayoutInflater build layout params of the parent's
   * type for the root, and addView keeps them. When attachToParent is true, parent must be
   * non-null or parent.addView throws NullPointerException; a null parent with false behaves like
   * the one-argument form.
   */
  @NonNull
  public static BusiMwc03ActivitySimAndNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mwc03_activity_sim_and_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a required view is missing this throws with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries this layout's ids, not only one from inflate. rootView
   * must be a LinearLayout, because the final cast throws ClassCastException otherwise, and that
   * cast runs only after all 32 lookups succeed.
   */
  @NonNull
  public static BusiMwc03ActivitySimAndNetworkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id is declared outside the labeled block so that its last value survives a break; on success
    // the return inside the block ends the method, and the code after the block never runs.
    missingId: {
      id = R.id.apn_name_edit;
      // findChildViewById returns null when no view with this id is found; its generic result is
      // cast on assignment, so a view of an unrelated class under this id fails here with
      // ClassCastException instead of producing the missing-id message.
      AppCompatEditText apnNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (apnNameEdit == null) {
        break missingId;
      }

      id = R.id.apn_name_label;
      AppCompatTextView apnNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (apnNameLabel == null) {
        break missingId;
      }

      id = R.id.apn_password_clean_icon;
      AppCompatImageView apnPasswordCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (apnPasswordCleanIcon == null) {
        break missingId;
      }

      id = R.id.apn_password_edit;
      AppCompatEditText apnPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (apnPasswordEdit == null) {
        break missingId;
      }

      id = R.id.apn_password_label;
      AppCompatTextView apnPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (apnPasswordLabel == null) {
        break missingId;
      }

      id = R.id.apn_user_name_clean_icon;
      AppCompatImageView apnUserNameCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (apnUserNameCleanIcon == null) {
        break missingId;
      }

      id = R.id.apn_user_name_edit;
      AppCompatEditText apnUserNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (apnUserNameEdit == null) {
        break missingId;
      }

      id = R.id.apn_user_name_label;
      AppCompatTextView apnUserNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (apnUserNameLabel == null) {
        break missingId;
      }

      id = R.id.auth_check_layout;
      LinearLayout authCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (authCheckLayout == null) {
        break missingId;
      }

      id = R.id.auth_view_line;
      // Only the null check applies here, since the target type is plain View and any view class
      // under auth_view_line is accepted.
      View authViewLine = ViewBindings.findChildViewById(rootView, id);
      if (authViewLine == null) {
        break missingId;
      }

      id = R.id.authentication_check;
      // A view under authentication_check must be a CheckBox or a subclass of it, or the implicit
      // cast on this assignment throws.
      CheckBox authenticationCheck = ViewBindings.findChildViewById(rootView, id);
      if (authenticationCheck == null) {
        break missingId;
      }

      id = R.id.authentication_data_cl;
      ConstraintLayout authenticationDataCl = ViewBindings.findChildViewById(rootView, id);
      if (authenticationDataCl == null) {
        break missingId;
      }

      id = R.id.authentication_password_layout;
      ConstraintLayout authenticationPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPasswordLayout == null) {
        break missingId;
      }

      id = R.id.authentication_type_layout;
      ConstraintLayout authenticationTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTypeLayout == null) {
        break missingId;
      }

      id = R.id.authentication_type_next_icon;
      AppCompatImageView authenticationTypeNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTypeNextIcon == null) {
        break missingId;
      }

      id = R.id.authentication_type_tv;
      AppCompatTextView authenticationTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTypeTv == null) {
        break missingId;
      }

      id = R.id.authentication_username_layout;
      ConstraintLayout authenticationUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUsernameLayout == null) {
        break missingId;
      }

      id = R.id.clean_icon;
      AppCompatImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.configuration;
      AppCompatTextView configuration = ViewBindings.findChildViewById(rootView, id);
      if (configuration == null) {
        break missingId;
      }

      id = R.id.copy_iccid_iv;
      AppCompatImageView copyIccidIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIccidIv == null) {
        break missingId;
      }

      id = R.id.iccid_cl;
      ConstraintLayout iccidCl = ViewBindings.findChildViewById(rootView, id);
      if (iccidCl == null) {
        break missingId;
      }

      id = R.id.iccid_tv;
      AppCompatTextView iccidTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTv == null) {
        break missingId;
      }

      id = R.id.ip_address_layout;
      ConstraintLayout ipAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressLayout == null) {
        break missingId;
      }

      id = R.id.ip_address_tv;
      AppCompatTextView ipAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressTv == null) {
        break missingId;
      }

      id = R.id.ip_label;
      AppCompatTextView ipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ipLabel == null) {
        break missingId;
      }

      id = R.id.network_type_layout;
      ConstraintLayout networkTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeLayout == null) {
        break missingId;
      }

      id = R.id.network_type_next_icon;
      AppCompatImageView networkTypeNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeNextIcon == null) {
        break missingId;
      }

      id = R.id.network_type_tv;
      AppCompatTextView networkTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeTv == null) {
        break missingId;
      }

      id = R.id.pdn_type_layout;
      ConstraintLayout pdnTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdnTypeLayout == null) {
        break missingId;
      }

      id = R.id.pdn_type_next_icon;
      AppCompatImageView pdnTypeNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdnTypeNextIcon == null) {
        break missingId;
      }

      id = R.id.pdn_type_tv;
      AppCompatTextView pdnTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (pdnTypeTv == null) {
        break missingId;
      }

      id = R.id.w_block;
      View wBlock = ViewBindings.findChildViewById(rootView, id);
      if (wBlock == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view; the arguments follow field order, which
      // must line up with the constructor's parameter list.
      return new BusiMwc03ActivitySimAndNetworkBinding((LinearLayout) rootView, apnNameEdit,
          apnNameLabel, apnPasswordCleanIcon, apnPasswordEdit, apnPasswordLabel,
          apnUserNameCleanIcon, apnUserNameEdit, apnUserNameLabel, authCheckLayout, authViewLine,
          authenticationCheck, authenticationDataCl, authenticationPasswordLayout,
          authenticationTypeLayout, authenticationTypeNextIcon, authenticationTypeTv,
          authenticationUsernameLayout, cleanIcon, configuration, copyIccidIv, iccidCl, iccidTv,
          ipAddressLayout, ipAddressTv, ipLabel, networkTypeLayout, networkTypeNextIcon,
          networkTypeTv, pdnTypeLayout, pdnTypeNextIcon, pdnTypeTv, wBlock);
    }
    // Worked case: if only apn_password_edit is absent, the break leaves id equal to
    // R.id.apn_password_edit, and getResourceName returns its full name in package:type/entry
    // form, ending in id/apn_password_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // A runtime NullPointerException, so inflate and other callers need not declare it; the
    // message names only the first missing id, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
