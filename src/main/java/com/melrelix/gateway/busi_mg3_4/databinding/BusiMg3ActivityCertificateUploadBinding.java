/*
 * Inflates busi_mg3_activity_certificate_upload and binds its LinearLayout root plus thirteen
 * views: certificateSelectLayout and, for each of the prefixes ca, client and clientKey, a choose
 * text view, a delete image view, a label text view and an upload text view. Both inflate
 * overloads funnel into bind. bind resolves each id under the root in field order, then either
 * builds the binding with all thirteen views or throws, naming the first id it could not find.
 * Callers reach the root through getRoot and the controls through the public final fields.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityCertificateUploadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView caCrtChooseBtn;

  /**
   * The three delete controls are AppCompatImageView while their choose, label and upload siblings
   * are AppCompatTextView, so code setting text or images on them must use the matching type.
   */
  @NonNull
  public final AppCompatImageView caCrtDeleteBtn;

  @NonNull
  public final AppCompatTextView caCrtTv;

  @NonNull
  public final AppCompatTextView caCrtUploadBtn;

  /**
   * This LinearLayout is found by id below the root and is a different view from rootView, even
   * though both have the same type.
   */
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
   * Parameter order must match the argument order in bind's single call. Many neighbouring
   * parameters share the type AppCompatTextView, so swapping two would still compile and bind the
   * wrong views.
   */
  private BusiMg3ActivityCertificateUploadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView caCrtChooseBtn, @NonNull AppCompatImageView caCrtDeleteBtn,
      @NonNull AppCompatTextView caCrtTv, @NonNull AppCompatTextView caCrtUploadBtn,
      @NonNull LinearLayout certificateSelectLayout, @NonNull AppCompatTextView clientCrtChooseBtn,
      @NonNull AppCompatImageView clientCrtDeleteBtn, @NonNull AppCompatTextView clientCrtTv,
      @NonNull AppCompatTextView clientCrtUploadBtn, @NonNull AppCompatTextView clientKeyCrtChooseBtn,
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

  @NonNull
  public static BusiMg3ActivityCertificateUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller is responsible for putting getRoot() into a window or
    // parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityCertificateUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so parent only supplies layout params.
    // The addView below attaches when asked, and it throws a NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.busi_mg3_activity_certificate_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ActivityCertificateUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields. The first null result breaks out of this block
    // with id still holding that view's id, which skips the return.
    missingId: {
      id = R.id.ca_crt_choose_btn;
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

      // findChildViewById searches below the root and skips the root itself, so this lookup can
      // never return rootView even though both are LinearLayouts.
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

      // Reached only when all thirteen lookups succeeded. The LinearLayout cast fails with
      // ClassCastException if bind is given a root of another type.
      return new BusiMg3ActivityCertificateUploadBinding((LinearLayout) rootView, caCrtChooseBtn,
          caCrtDeleteBtn, caCrtTv, caCrtUploadBtn, certificateSelectLayout, clientCrtChooseBtn,
          clientCrtDeleteBtn, clientCrtTv, clientCrtUploadBtn, clientKeyCrtChooseBtn,
          clientKeyCrtDeleteBtn, clientKeyCrtTv, clientKeyCrtUploadBtn);
    }
    // Runs only after a break; getResourceName maps the stored id back to its resource name, so
    // the message says which view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
