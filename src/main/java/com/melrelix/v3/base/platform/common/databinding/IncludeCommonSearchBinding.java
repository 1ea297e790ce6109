/*
 * Binds the include_common_search layout to a search edit field and a clean button. Its inflate
 * puts the layout's views straight into the caller's ViewGroup and binds that parent as the root.
 * The root is kept as a plain View with no cast.
 */
package com.melrelix.v3.base.platform.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.R;

public final class IncludeCommonSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView searchCleanBtn;

  @NonNull
  public final AppCompatEditText searchEdit;

  private IncludeCommonSearchBinding(@NonNull View rootView,
      @NonNull AppCompatImageView searchCleanBtn, @NonNull AppCompatEditText searchEdit) {
    this.rootView = rootView;
    this.searchCleanBtn = searchCleanBtn;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, with the message
    // "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent and returns parent, so the
    // lookups in bind search parent.
    inflater.inflate(R.layout.include_common_search, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeCommonSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.search_clean_btn;
      AppCompatImageView searchCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCleanBtn == null) {
        break missingId;
      }

      id = R.id.search_edit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type works as the root.
      return new IncludeCommonSearchBinding(rootView, searchCleanBtn, searchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
