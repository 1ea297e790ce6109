/*
 * Binds a layout with a LinearLayout root and one required AppCompatTextView child. Both inflate
 * overloads end in bind, which either returns a complete binding or throws with the missing
 * child's resource name.
 */
package com.melrelix.v3.busi_msr01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01.R;

public final class BusiMsr01ActivityOtherFunctionsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied view to LinearLayout, so another root type
     * throws a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView startSelfLearn;

    private BusiMsr01ActivityOtherFunctionsBinding(@NonNull LinearLayout rootView,
                                                  @NonNull AppCompatTextView startSelfLearn) {
        this.rootView = rootView;
        this.startSelfLearn = startSelfLearn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiMsr01ActivityOtherFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMsr01ActivityOtherFunctionsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // The parent only supplies layout params here; the view is added below when asked, and a
        // null parent with attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.busi_msr01_activity_other_functions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMsr01ActivityOtherFunctionsBinding bind(@NonNull View rootView) {
        // With a single required child, no labeled block is needed; a miss throws right away with
        // this id's resource name.
        int id = R.id.start_self_learn;
        AppCompatTextView startSelfLearn = ViewBindings.findChildViewById(rootView, id);
        if (startSelfLearn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BusiMsr01ActivityOtherFunctionsBinding((LinearLayout) rootView, startSelfLearn);
    }
}
