/*
 * Holds typed references to the views of the busi_mg8_activity_sim_and_network layout, whose root
 * is a LinearLayout. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by ID and hands them to the private constructor. If any lookup fails, bind throws rather
 * than returning a partly filled binding, so every public field is non-null once an instance
 * exists.
 */
package com.melrelix.v3.busi.mg8.databinding;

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

import com.melrelix.v3.busi.mg8.R;

/**
 * Instances come only from bind, because the constructor is private, so any instance has passed
 * every lookup.
 */
public final class BusiMg8ActivitySimAndNetworkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers get the concrete type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and set once by the constructor, so they keep pointing at the same
   * views for the binding's whole life, even if the hierarchy changes later.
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
   * Declared as plain View, so bind accepts any view class under this ID, and code that needs a
   * narrower type has to cast it.
   */
  @NonNull
  public final View wBlock;

  /**
   * Only stores references and does no checks of its own. It relies on bind having already
   * rejected nulls, so it must stay private for the non-null fields to hold.
   */
  private BusiMg8ActivitySimAndNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText apnNameEdit, @NonNull AppCompatTextView apnNameLabel,
      @NonNull AppCompatImageView apnPasswordCleanIcon, @NonNull AppCompatEditText apnPasswordEdit,
      @NonNull AppCompatTextView apnPasswordLabel, @NonNull AppCompatImageView apnUserNameCleanIcon,
      @NonNull AppCompatEditText apnUserNameEdit, @NonNull AppCompatTextView apnUserNameLabel,
      @NonNull CheckBox authenticationCheck, @NonNull ConstraintLayout authenticationDataCl,
      @NonNull ConstraintLayout authenticationPasswordLayout,
      @NonNull ConstraintLayout authenticationTypeLayout,
      @NonNull AppCompatImageView authenticationTypeNextIcon,
      @NonNull AppCompatTextView authenticationTypeTv,
      @NonNull ConstraintLayout authenticationUsernameLayout,
      @NonNull AppCompatImageView cleanIcon, @NonNull AppCompatTextView configuration,
      @NonNull AppCompatImageView copyIccidIv, @NonNull ConstraintLayout iccidCl,
      @NonNull AppCompatTextView iccidTv, @NonNull AppCompatTextView ipAddressTv,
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
   * Returns the same root on every call; this is the view to pass to setContentView or to attach
   * somewhere when inflate ran without a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller must place it.
   */
  @NonNull
  public static BusiMg8ActivitySimAndNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static BusiMg8ActivitySimAndNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but passes false so
    // the inflater itself never attaches; attaching is done below only on request.
    View root = inflater.inflate(R.layout.busi_mg8_activity_sim_and_network, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, carrying the layout parameters built from
      // parent during inflation.
      parent.addView(root);
    }
    // Both inflate overloads route through bind, so they get the same lookups and the same failure
    // on a missing view.
    return bind(root);
  }

  /**
   * Finds each required child of an existing root by ID in a fixed order. rootView must be a
   * LinearLayout, since it is cast to one at the end; any other type fails with ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static BusiMg8ActivitySimAndNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for failures. A null lookup breaks out with id still
    // holding the ID that failed, so the shared error path below can name it.
    missingId: {
      // id is reassigned before each lookup so it always holds the ID of the most recent search,
      // which is what the error path reports.
      id = R.id.apn_name_edit;
      // findChildViewById yields null when no view under rootView has this ID. If a view of
      // another class has the ID, the assignment fails with ClassCastException instead of reaching
      // the null check.
      AppCompatEditText apnNameEdit = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first missing view, so only that one is reported. For example, if
      // apn_password_edit is missing, the break happens with id equal to R.id.apn_password_edit
      // and the later lookups never run.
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

      id = R.id.w_block;
      View wBlock = ViewBindings.findChildViewById(rootView, id);
      if (wBlock == null) {
        break missingId;
      }

      // This line is reached only when no break fired, so every argument is non-null. The cast
      // assumes the layout's top-level element is a LinearLayout.
      return new BusiMg8ActivitySimAndNetworkBinding((LinearLayout) rootView, apnNameEdit,
          apnNameLabel, apnPasswordCleanIcon, apnPasswordEdit, apnPasswordLabel,
          apnUserNameCleanIcon, apnUserNameEdit, apnUserNameLabel, authenticationCheck,
          authenticationDataCl, authenticationPasswordLayout, authenticationTypeLayout,
          authenticationTypeNextIcon, authenticationTypeTv, authenticationUsernameLayout, cleanIcon,
          configuration, copyIccidIv, iccidCl, iccidTv, ipAddressTv, ipLabel, networkTypeLayout,
          networkTypeNextIcon, networkTypeTv, pdnTypeLayout, pdnTypeNextIcon, pdnTypeTv, wBlock);
    }
    // Reached only through a break. It turns the failing ID into its resource name so the message
    // shows a name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a binding with an absent view; the
    // error surfaces at inflate or bind time, not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
