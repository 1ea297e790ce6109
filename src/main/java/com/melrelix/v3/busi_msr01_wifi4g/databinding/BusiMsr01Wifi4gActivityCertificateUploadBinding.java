/*
 * Gives callers typed fields for the views of one layout whose root is a LinearLayout, so they
 * need no id lookups of their own. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required child by id, then hands them with the root to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere, and getRoot returns
 * the same root that bind received.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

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

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityCertificateUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Apart from certificateSelectLayout, the fields here form three sets of four views (choose,
   * delete, text, upload) for the ca_crt, client_crt and client_key_crt ids. Each is non-null
   * because bind builds no object when any lookup fails.
   */
  @NonNull
  public final AppCompatTextView caCrtChooseBtn;

  @NonNull
  public final AppCompatImageView caCrtDeleteBtn;

  @NonNull
  public final AppCompatTextView caCrtTv;

  @NonNull
  public final AppCompatTextView caCrtUploadBtn;

  @NonNull
  public final LinearLayout certificateSelectLayout;

  @NonNull
  public final AppCompatTextView clientCrtChooseBtn;

  @NonNull
  public final AppCompatImageView clientCrtDeleteBtn;

  @NonNull
  public final AppCompatTextView clientCrtTv;

  @NonNull
  public final AppCompatTextView clientCrtUploadBtn;

  @NonNull
  public final AppCompatTextView clientKeyCrtChooseBtn;

  @NonNull
  public final AppCompatImageView clientKeyCrtDeleteBtn;

  @NonNull
  public final AppCompatTextView clientKeyCrtTv;

  @NonNull
  public final AppCompatTextView clientKeyCrtUploadBtn;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor stores references and checks nothing itself.
   */
  private BusiMsr01Wifi4gActivityCertificateUploadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView caCrtChooseBtn, @NonNull AppCompatImageView caCrtDeleteBtn,
      @NonNull AppCompatTextView caCrtTv, @NonNull AppCompatTextView caCrtUploadBtn,
      @NonNull LinearLayout certificateSelectLayout, @NonNull AppCompatTextView clientCrtChooseBtn,
      @NonNull AppCompatImageView clientCrtDeleteBtn, @NonNull AppCompatTextView clientCrtTv,
      @NonNull AppCompatTextView clientCrtUploadBtn,
      @NonNull AppCompatTextView clientKeyCrtChooseBtn,
      @NonNull AppCompatImageView clientKeyCrtDeleteBtn, @NonNull AppCompatTextView clientKeyCrtTv,
      @NonNull AppCompatTextView clientKeyCrtUploadBtn) {
    this.rootView = rootView;
    this.caCrtChooseBtn = caCrtChooseBtn;
    this.caCrtDeleteBtn = caCrtDeleteBtn;
    this.caCrtTv = caCrtTv;
    this.caCrtUploadBtn = caCrtUploadBtn;
    this.certificateSelectLayout = certificateSelectLayout;
    this.clientCrtChooseBtn = clientCrtChooseBtn;
    this.clientCrtDeleteBtn = clientCrtDeleteBtn;
    this.clientCrtTv = clientCrtTv;
    this.clientCrtUploadBtn = clientCrtUploadBtn;
    this.clientKeyCrtChooseBtn = clientKeyCrtChooseBtn;
    this.clientKeyCrtDeleteBtn = clientKeyCrtDeleteBtn;
    this.clientKeyCrtTv = clientKeyCrtTv;
    this.clientKeyCrtUploadBtn = clientKeyCrtUploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root and the root stays
   * unattached, so the caller must set or add it.
   */
  @NonNull
  public static BusiMsr01Wifi4gActivityCertificateUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityCertificateUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent, while attaching is left to the explicit addView below. When
    // attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_certificate_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a required view is missing the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityCertificateUploadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each null check breaks out of this labelled block, so the statements after it run only when
    // a view is missing, with id holding the first missing one in declaration order. When every
    // lookup succeeds, the return inside the block ends the method.
    missingId: {
      id = R.id.ca_crt_choose_btn;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. An
      // id that belongs to another widget class in the layout throws ClassCastException here
      // rather than yielding null.
      AppCompatTextView caCrtChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (caCrtChooseBtn == null) {
        break missingId;
      }

      id = R.id.ca_crt_delete_btn;
      AppCompatImageView caCrtDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (caCrtDeleteBtn == null) {
        break missingId;
      }

      id = R.id.ca_crt_tv;
      AppCompatTextView caCrtTv = ViewBindings.findChildViewById(rootView, id);
      if (caCrtTv == null) {
        break missingId;
      }

      id = R.id.ca_crt_upload_btn;
      AppCompatTextView caCrtUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (caCrtUploadBtn == null) {
        break missingId;
      }

      id = R.id.certificate_select_layout;
      LinearLayout certificateSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateSelectLayout == null) {
        break missingId;
      }

      id = R.id.client_crt_choose_btn;
      AppCompatTextView clientCrtChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientCrtChooseBtn == null) {
        break missingId;
      }

      id = R.id.client_crt_delete_btn;
      AppCompatImageView clientCrtDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientCrtDeleteBtn == null) {
        break missingId;
      }

      id = R.id.client_crt_tv;
      AppCompatTextView clientCrtTv = ViewBindings.findChildViewById(rootView, id);
      if (clientCrtTv == null) {
        break missingId;
      }

      id = R.id.client_crt_upload_btn;
      AppCompatTextView clientCrtUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientCrtUploadBtn == null) {
        break missingId;
      }

      id = R.id.client_key_crt_choose_btn;
      AppCompatTextView clientKeyCrtChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientKeyCrtChooseBtn == null) {
        break missingId;
      }

      id = R.id.client_key_crt_delete_btn;
      AppCompatImageView clientKeyCrtDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientKeyCrtDeleteBtn == null) {
        break missingId;
      }

      id = R.id.client_key_crt_tv;
      AppCompatTextView clientKeyCrtTv = ViewBindings.findChildViewById(rootView, id);
      if (clientKeyCrtTv == null) {
        break missingId;
      }

      id = R.id.client_key_crt_upload_btn;
      AppCompatTextView clientKeyCrtUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientKeyCrtUploadBtn == null) {
        break missingId;
      }

      return new BusiMsr01Wifi4gActivityCertificateUploadBinding((LinearLayout) rootView,
          caCrtChooseBtn, caCrtDeleteBtn, caCrtTv, caCrtUploadBtn, certificateSelectLayout,
          clientCrtChooseBtn, clientCrtDeleteBtn, clientCrtTv, clientCrtUploadBtn,
          clientKeyCrtChooseBtn, clientKeyCrtDeleteBtn, clientKeyCrtTv, clientKeyCrtUploadBtn);
    }
    // getResourceName returns a full name of the form package:type/entry. For example, a missing
    // ca_crt_tv gives a message ending in ":id/ca_crt_tv", and only that first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
