/*
 * Binds the dialog_gnss layout to typed fields: a LinearLayout root, eight AppCompatTextView
 * children and one AppCompatImageView. Each inflate overload inflates the layout and hands the
 * root to bind. bind finds all nine children by id before the private constructor runs, so a
 * returned binding has every field non-null.
 */
package com.melrelix.v3.base.platform.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.R;

public final class DialogGnssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView altitudeTv;

  @NonNull
  public final AppCompatTextView altitudeTvLabel;

  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final AppCompatImageView copyIccidIv;

  @NonNull
  public final AppCompatTextView latitudeTv;

  @NonNull
  public final AppCompatTextView latitudeTvLabel;

  @NonNull
  public final AppCompatTextView longitudeTv;

  @NonNull
  public final AppCompatTextView longitudeTvLabel;

  @NonNull
  public final AppCompatTextView networkNameTv;

  private DialogGnssBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView altitudeTv,
      @NonNull AppCompatTextView altitudeTvLabel, @NonNull AppCompatTextView confirmBtn,
      @NonNull AppCompatImageView copyIccidIv, @NonNull AppCompatTextView latitudeTv,
      @NonNull AppCompatTextView latitudeTvLabel, @NonNull AppCompatTextView longitudeTv,
      @NonNull AppCompatTextView longitudeTvLabel, @NonNull AppCompatTextView networkNameTv) {
    this.rootView = rootView;
    this.altitudeTv = altitudeTv;
    this.altitudeTvLabel = altitudeTvLabel;
    this.confirmBtn = confirmBtn;
    this.copyIccidIv = copyIccidIv;
    this.latitudeTv = latitudeTv;
    this.latitudeTvLabel = latitudeTvLabel;
    this.longitudeTv = longitudeTv;
    this.longitudeTvLabel = longitudeTvLabel;
    this.networkNameTv = networkNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGnssBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached, so its layout_ attributes have no
    // parent to build params from; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGnssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-built layout params
    // while returning the root itself, which bind must receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_gnss, parent, false);
    // When true, this requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGnssBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // The nine lookups run in field order, and the first null stops the rest: if latitude_tv and
    // network_name_tv are both missing, the message names only latitude_tv.
    missingId: {
      id = R.id.altitude_tv;
      AppCompatTextView altitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (altitudeTv == null) {
        break missingId;
      }

      id = R.id.altitude_tv_label;
      AppCompatTextView altitudeTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (altitudeTvLabel == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.copy_iccid_iv;
      // The view type comes from this variable's declared type, so a view with this id that is not
      // an AppCompatImageView throws ClassCastException here instead of reaching the missing-view
      // message.
      AppCompatImageView copyIccidIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIccidIv == null) {
        break missingId;
      }

      id = R.id.latitude_tv;
      AppCompatTextView latitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (latitudeTv == null) {
        break missingId;
      }

      id = R.id.latitude_tv_label;
      AppCompatTextView latitudeTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (latitudeTvLabel == null) {
        break missingId;
      }

      id = R.id.longitude_tv;
      AppCompatTextView longitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (longitudeTv == null) {
        break missingId;
      }

      id = R.id.longitude_tv_label;
      AppCompatTextView longitudeTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (longitudeTvLabel == null) {
        break missingId;
      }

      id = R.id.network_name_tv;
      AppCompatTextView networkNameTv = ViewBindings.findChildViewById(rootView, id);
      if (networkNameTv == null) {
        break missingId;
      }

      // Needs rootView to be a LinearLayout; otherwise this throws ClassCastException.
      return new DialogGnssBinding((LinearLayout) rootView, altitudeTv, altitudeTvLabel, confirmBtn,
          copyIccidIv, latitudeTv, latitudeTvLabel, longitudeTv, longitudeTvLabel, networkNameTv);
    }
    // The int id is turned into its resource name, for example one ending in :id/confirm_btn, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
