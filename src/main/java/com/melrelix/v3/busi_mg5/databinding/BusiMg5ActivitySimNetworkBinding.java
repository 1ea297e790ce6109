/*
 * Gives typed access to the 29 child views of the busi_mg5_activity_sim_network layout and to its
 * LinearLayout root. A caller can use one of the inflate methods, which inflate the layout and
 * then delegate to bind. A caller can also pass an already inflated root straight to bind. bind
 * looks up each view id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id; only when all 29 are found does it call the private constructor.
 * The object holds nothing beyond these final references, so each is set once and never changes.
 */
package com.melrelix.v3.busi_mg5.databinding;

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

import com.melrelix.v3.busi_mg5.R;

/**
 * Instances come only from bind, so a caller never holds a binding with a missing view.
 */
public final class BusiMg5ActivitySimNetworkBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Declared as a plain View, so a caller needs a cast to use anything beyond View methods.
   */
  @NonNull
  public final View wBlock;

  /**
   * Private so that the only way in is bind, which reaches this call only after every lookup
   * returned non-null; the constructor itself does no checking.
   */
  private BusiMg5ActivitySimNetworkBinding(@NonNull LinearLayout rootView,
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
      @NonNull ConstraintLayout networkTypeLayout, @NonNull AppCompatImageView networkTypeNextIcon,
      @NonNull AppCompatTextView networkTypeTv, @NonNull ConstraintLayout pdnTypeLayout,
      @NonNull AppCompatImageView pdnTypeNextIcon, @NonNull AppCompatTextView pdnTypeTv,
      @NonNull View wBlock) {
    // Plain assignments into final fields, so a binding cannot be pointed at other views after
    // construction.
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
   * Narrows the ViewBinding return type from View to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; the caller must place getRoot() into a view tree
   * itself.
   */
  @NonNull
  public static BusiMg5ActivitySimNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds it; any exception from bind
   * passes straight through to the caller.
   */
  @NonNull
  public static BusiMg5ActivitySimNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams suited to
    // parent from the root's layout attributes without adding the view yet, so attaching stays
    // under this method's control.
    View root = inflater.inflate(R.layout.busi_mg5_activity_sim_network, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; when
    // it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, not only one made by inflate. The root must
   * be a LinearLayout or the cast at the end throws ClassCastException, and a missing id raises
   * NullPointerException rather than returning null.
   */
  @NonNull
  public static BusiMg5ActivitySimNetworkBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // A labeled block lets each failed lookup jump with break to the shared error code below; the
    // block ends in a return, so only a failure ever reaches that code.
    missingId: {
      // Lookups run in this fixed order: if both apn_name_edit and ip_label are absent, only
      // apn_name_edit is reported, because the first failure ends the search.
      id = R.id.apn_name_edit;
      // findChildViewById searches beneath rootView and returns null, without throwing, when no
      // view has this id.
      AppCompatEditText apnNameEdit = ViewBindings.findChildViewById(rootView, id);
      // A null here means the tree lacks this id, so the block is left at once and every later
      // lookup is skipped.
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

      // Last lookup; getting past it means all 29 views were found.
      id = R.id.w_block;
      View wBlock = ViewBindings.findChildViewById(rootView, id);
      if (wBlock == null) {
        break missingId;
      }

      // The cast ties the binding to a LinearLayout root, the type getRoot declares.
      return new BusiMg5ActivitySimNetworkBinding((LinearLayout) rootView, apnNameEdit,
          apnNameLabel, apnPasswordCleanIcon, apnPasswordEdit, apnPasswordLabel,
          apnUserNameCleanIcon, apnUserNameEdit, apnUserNameLabel, authenticationCheck,
          authenticationDataCl, authenticationPasswordLayout, authenticationTypeLayout,
          authenticationTypeNextIcon, authenticationTypeTv, authenticationUsernameLayout,
          cleanIcon, configuration, copyIccidIv, iccidCl, iccidTv, ipAddressTv, ipLabel,
          networkTypeLayout, networkTypeNextIcon, networkTypeTv, pdnTypeLayout, pdnTypeNextIcon,
          pdnTypeTv, wBlock);
    }
    // Turns the numeric id back into its resource name for the message; getResourceName itself
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing apn_name_edit, the message reads "Missing required view with ID: " followed by
    // a name ending in ":id/apn_name_edit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
