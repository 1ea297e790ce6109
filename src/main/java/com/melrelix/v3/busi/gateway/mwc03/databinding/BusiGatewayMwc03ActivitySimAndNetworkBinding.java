/*
 * Holds typed references to the views of the busi_gateway_mwc03_activity_sim_and_network layout,
 * whose root is a LinearLayout. Callers get an instance from inflate, which inflates the layout,
 * may add it to a parent and then passes the root to bind, or from bind directly on a view that is
 * already inflated. bind looks up all 29 child views by resource id in a fixed order. It passes
 * them to the private constructor only if every lookup succeeds, and otherwise throws for the
 * first one it cannot find. As a result, every public field is non-null on any existing instance.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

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

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03ActivitySimAndNetworkBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The APN edit fields, labels and clean icons are filled from the layout ids of the same names;
   * like every public field here, each is final and set once, by the constructor.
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

  /**
   * Declared as CheckBox, so bind needs the view with id authentication_check to be a CheckBox or
   * a subclass; any other view class with that id fails with ClassCastException at the assignment
   * in bind.
   */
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
   * Typed only as View, so bind accepts any view class for the id w_block.
   */
  @NonNull
  public final View wBlock;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor just stores each argument in its field.
   */
  private BusiGatewayMwc03ActivitySimAndNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText apnNameEdit, @NonNull AppCompatTextView apnNameLabel,
      @NonNull AppCompatImageView apnPasswordCleanIcon, @NonNull AppCompatEditText apnPasswordEdit,
      @NonNull AppCompatTextView apnPasswordLabel, @NonNull AppCompatImageView apnUserNameCleanIcon,
      @NonNull AppCompatEditText apnUserNameEdit, @NonNull AppCompatTextView apnUserNameLabel,
      @NonNull CheckBox authenticationCheck, @NonNull ConstraintLayout authenticationDataCl,
      @NonNull ConstraintLayout authenticationPasswordLayout,
      @NonNull ConstraintLayout authenticationTypeLayout,
      @NonNull AppCompatImageView authenticationTypeNextIcon,
      @NonNull AppCompatTextView authenticationTypeTv,
      @NonNull ConstraintLayout authenticationUsernameLayout, @NonNull AppCompatImageView cleanIcon,
      @NonNull AppCompatTextView configuration, @NonNull AppCompatImageView copyIccidIv,
      @NonNull ConstraintLayout iccidCl, @NonNull AppCompatTextView iccidTv,
      @NonNull AppCompatTextView ipAddressTv, @NonNull AppCompatTextView ipLabel,
      @NonNull ConstraintLayout networkTypeLayout,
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
   * Returns the exact view passed to bind, already typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the layout is inflated with no parent, so the
   * root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static BusiGatewayMwc03ActivitySimAndNetworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03ActivitySimAndNetworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root and not
    // the parent; the parent is still passed so that the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_activity_sim_and_network, parent, false);
    // The root is attached by hand after inflation; passing attachToParent true with a null parent
    // throws NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required view is missing, the root is already
    // a child of parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, not only one from inflate; the
   * root must be a LinearLayout, or the cast at the end throws ClassCastException after all
   * lookups have succeeded.
   */
  @NonNull
  public static BusiGatewayMwc03ActivitySimAndNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; id is
    // assigned before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.apn_name_edit;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id; the result is cast to the declared type, so a view of another class with
      // this id gives ClassCastException, not null.
      AppCompatEditText apnNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (apnNameEdit == null) {
        break missingId;
      }

      // The lookups stop at the first miss. For example, if apn_name_edit is found but
      // apn_name_label is not, the break happens with id equal to R.id.apn_name_label, the message
      // names that id, and no later view is looked up.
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

      id = R.id.authentication_check;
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

      // Reached only when all 29 lookups returned views; the argument order must match the
      // constructor's parameters, because many neighbouring parameters share a type and a swap
      // would still compile but bind the wrong views.
      return new BusiGatewayMwc03ActivitySimAndNetworkBinding((LinearLayout) rootView, apnNameEdit,
          apnNameLabel, apnPasswordCleanIcon, apnPasswordEdit, apnPasswordLabel,
          apnUserNameCleanIcon, apnUserNameEdit, apnUserNameLabel, authenticationCheck,
          authenticationDataCl, authenticationPasswordLayout, authenticationTypeLayout,
          authenticationTypeNextIcon, authenticationTypeTv, authenticationUsernameLayout, cleanIcon,
          configuration, copyIccidIv, iccidCl, iccidTv, ipAddressTv, ipLabel, networkTypeLayout,
          networkTypeNextIcon, networkTypeTv, pdnTypeLayout, pdnTypeNextIcon, pdnTypeTv, wBlock);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
