/*
 * Wraps the firmware-version row layout: the inflate methods build the view tree from
 * R.layout.busi_mg8_item_firmware_version and pass its root to bind, which looks up three required
 * child views by id and stores them, with the root, in final fields of a new instance. Callers
 * read the public fields directly and use getRoot to place the row. If any of the three ids is
 * absent, bind throws rather than returning a partly filled binding.
 */
package com.melrelix.v3.busi.mg8.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8ItemFirmwareVersionBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind casts the root to
   * ConstraintLayout, so any other root type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firmwareVersionNameTv;

  @NonNull
  public final AppCompatImageView firmwareVersionNextIcon;

  @NonNull
  public final AppCompatTextView firmwareVersionTv;

  private BusiMg8ItemFirmwareVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firmwareVersionNameTv,
      @NonNull AppCompatImageView firmwareVersionNextIcon,
      @NonNull AppCompatTextView firmwareVersionTv) {
    this.rootView = rootView;
    this.firmwareVersionNameTv = firmwareVersionNameTv;
    this.firmwareVersionNextIcon = firmwareVersionNextIcon;
    this.firmwareVersionTv = firmwareVersionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg8ItemFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes in the XML are not turned into params by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8ItemFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the row's own root rather than
    // the parent, which bind needs; the parent is still passed so its layout params apply, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.busi_mg8_item_firmware_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8ItemFirmwareVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first absent view
    // in lookup order; for example, if only firmware_version_next_icon is absent, the name lookup
    // succeeds, id becomes R.id.firmware_version_next_icon and the message names that resource.
    missingId: {
      id = R.id.firmware_version_name_tv;
      AppCompatTextView firmwareVersionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionNameTv == null) {
        break missingId;
      }

      id = R.id.firmware_version_next_icon;
      AppCompatImageView firmwareVersionNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionNextIcon == null) {
        break missingId;
      }

      id = R.id.firmware_version_tv;
      AppCompatTextView firmwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionTv == null) {
        break missingId;
      }

      return new BusiMg8ItemFirmwareVersionBinding((ConstraintLayout) rootView,
          firmwareVersionNameTv, firmwareVersionNextIcon, firmwareVersionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
