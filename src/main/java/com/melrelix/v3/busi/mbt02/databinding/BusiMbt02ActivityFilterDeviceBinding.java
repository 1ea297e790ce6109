/*
 * Gathers the root LinearLayout of the busi_mbt02_activity_filter_device layout and twenty-three
 * of its child views into one object, with a typed, non-null field for each view. Both inflate
 * methods inflate the layout and then hand it to bind, and a caller that already holds an inflated
 * view calls bind directly. bind looks the children up by id in a fixed order and reaches the
 * private constructor only when every lookup has succeeded, so no instance exists with a null
 * field. The first id that cannot be found ends binding with a NullPointerException naming that
 * id.
 */
package com.melrelix.v3.busi.mbt02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melrelix.v3.busi.mbt02.R;

/**
 * Every field is final, so a binding points at the same view objects for its whole life; views
 * from a fresh inflation need a new binding from inflate or bind.
 */
public final class BusiMbt02ActivityFilterDeviceBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; it is the exact view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is set once by the constructor to the view bind found under the
     * matching id, for example btnConfirm from R.id.btn_confirm. None can be null, because bind
     * stops before construction if any lookup fails.
     */
    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final TabLayout commonTabLayout;

    @NonNull
    public final AppCompatTextView currentConfigModelTv;

    @NonNull
    public final AppCompatImageView deviceModelAddBtn;

    @NonNull
    public final LinearLayout deviceModelLayout;

    /**
     * Like the other RecyclerView fields, this is only the found view; nothing in this class gives
     * it an adapter or a layout manager.
     */
    @NonNull
    public final RecyclerView deviceModelRecyclerView;

    @NonNull
    public final ConstraintLayout deviceModelTitleLayout;

    @NonNull
    public final LinearLayout filterConditionContentLayout;

    @NonNull
    public final AppCompatImageView macAddBtn;

    @NonNull
    public final RecyclerView macRecyclerView;

    @NonNull
    public final ConstraintLayout macTitleLayout;

    @NonNull
    public final AppCompatImageView majorAddBtn;

    @NonNull
    public final RecyclerView majorRecyclerView;

    @NonNull
    public final AppCompatImageView minorAddBtn;

    @NonNull
    public final RecyclerView minorRecyclerView;

    @NonNull
    public final LinearLayout rssiItemLayout;

    @NonNull
    public final LinearLayout rssiProgressbarLayout;

    @NonNull
    public final AppCompatSeekBar rssiSeekbar;

    @NonNull
    public final AppCompatTextView rssiTv;

    @NonNull
    public final AppCompatImageView scanMacBtn;

    @NonNull
    public final SwitchCompat switchRssi;

    @NonNull
    public final AppCompatImageView uuidAddBtn;

    @NonNull
    public final RecyclerView uuidRecyclerView;

    /**
     * Private so that bind is the only way to build an instance; it copies its arguments without
     * checks, since bind has already proved each one non-null. Many parameters share a type, so a
     * swapped argument in the call from bind would still compile; keep both lists in the same
     * order.
     */
    private BusiMbt02ActivityFilterDeviceBinding(@NonNull LinearLayout rootView,
                                                 @NonNull AppCompatTextView btnConfirm,
                                                 @NonNull TabLayout commonTabLayout,
                                                 @NonNull AppCompatTextView currentConfigModelTv,
                                                 @NonNull AppCompatImageView deviceModelAddBtn,
                                                 @NonNull LinearLayout deviceModelLayout,
                                                 @NonNull RecyclerView deviceModelRecyclerView,
                                                 @NonNull ConstraintLayout deviceModelTitleLayout,
                                                 @NonNull LinearLayout filterConditionContentLayout,
                                                 @NonNull AppCompatImageView macAddBtn,
                                                 @NonNull RecyclerView macRecyclerView,
                                                 @NonNull ConstraintLayout macTitleLayout,
                                                 @NonNull AppCompatImageView majorAddBtn,
                                                 @NonNull RecyclerView majorRecyclerView,
                                                 @NonNull AppCompatImageView minorAddBtn,
                                                 @NonNull RecyclerView minorRecyclerView,
                                                 @NonNull LinearLayout rssiItemLayout,
                                                 @NonNull LinearLayout rssiProgressbarLayout,
                                                 @NonNull AppCompatSeekBar rssiSeekbar,
                                                 @NonNull AppCompatTextView rssiTv,
                                                 @NonNull AppCompatImageView scanMacBtn,
                                                 @NonNull SwitchCompat switchRssi,
                                                 @NonNull AppCompatImageView uuidAddBtn,
                                                 @NonNull RecyclerView uuidRecyclerView) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.commonTabLayout = commonTabLayout;
        this.currentConfigModelTv = currentConfigModelTv;
        this.deviceModelAddBtn = deviceModelAddBtn;
        this.deviceModelLayout = deviceModelLayout;
        this.deviceModelRecyclerView = deviceModelRecyclerView;
        this.deviceModelTitleLayout = deviceModelTitleLayout;
        this.filterConditionContentLayout = filterConditionContentLayout;
        this.macAddBtn = macAddBtn;
        this.macRecyclerView = macRecyclerView;
        this.macTitleLayout = macTitleLayout;
        this.majorAddBtn = majorAddBtn;
        this.majorRecyclerView = majorRecyclerView;
        this.minorAddBtn = minorAddBtn;
        this.minorRecyclerView = minorRecyclerView;
        this.rssiItemLayout = rssiItemLayout;
        this.rssiProgressbarLayout = rssiProgressbarLayout;
        this.rssiSeekbar = rssiSeekbar;
        this.rssiTv = rssiTv;
        this.scanMacBtn = scanMacBtn;
        this.switchRssi = switchRssi;
        this.uuidAddBtn = uuidAddBtn;
        this.uuidRecyclerView = uuidRecyclerView;
    }

    /**
     * Returns the view bind received; the LinearLayout return type lets callers use its layout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
     * from a container and is attached nowhere, which leaves the caller to place getRoot() itself.
     */
    @NonNull
    public static BusiMbt02ActivityFilterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout parameters for the root; attaching is a separate
     * step chosen by attachToParent. parent may be null only when attachToParent is false, since
     * the attach step calls addView on it.
     */
    @NonNull
    public static BusiMbt02ActivityFilterDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because with true the
        // inflater returns parent instead of the new root, and bind needs the layout's own root;
        // the addView below attaches it afterwards.
        View root = inflater.inflate(R.layout.busi_mbt02_activity_filter_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so inflated views get the same id checks as views passed
        // to bind directly.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast at construction throws ClassCastException after
     * all lookups have succeeded. Each lookup searches only the views beneath rootView, so the
     * root's own id plays no part.
     */
    @NonNull
    public static BusiMbt02ActivityFilterDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block is the one exit for every failed lookup: break missingId skips the
        // return and falls through to the throw below, with id still holding the id that was not
        // found.
        missingId:
        {
            // id is set before each lookup so that whichever check breaks out leaves its own id
            // for the error message; keep this order when adding a lookup.
            id = R.id.btn_confirm;
            // The generic result is cast on assignment, so a view that has this id but a different
            // class throws ClassCastException here instead of being reported as missing.
            AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            // Breaking out stops all later lookups, so only the first missing id in this fixed
            // order is reported. If btn_confirm and uuid_recyclerView were both absent, the
            // message would name btn_confirm alone.
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.common_tabLayout;
            TabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (commonTabLayout == null) {
                break missingId;
            }

            id = R.id.current_config_model_tv;
            AppCompatTextView currentConfigModelTv = ViewBindings.findChildViewById(rootView, id);
            if (currentConfigModelTv == null) {
                break missingId;
            }

            id = R.id.device_model_add_btn;
            AppCompatImageView deviceModelAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (deviceModelAddBtn == null) {
                break missingId;
            }

            id = R.id.device_model_layout;
            LinearLayout deviceModelLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceModelLayout == null) {
                break missingId;
            }

            id = R.id.device_model_recyclerView;
            RecyclerView deviceModelRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (deviceModelRecyclerView == null) {
                break missingId;
            }

            id = R.id.device_model_title_layout;
            ConstraintLayout deviceModelTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceModelTitleLayout == null) {
                break missingId;
            }

            id = R.id.filter_condition_content_layout;
            LinearLayout filterConditionContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterConditionContentLayout == null) {
                break missingId;
            }

            id = R.id.mac_add_btn;
            AppCompatImageView macAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (macAddBtn == null) {
                break missingId;
            }

            id = R.id.mac_recyclerView;
            RecyclerView macRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (macRecyclerView == null) {
                break missingId;
            }

            id = R.id.mac_title_layout;
            ConstraintLayout macTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (macTitleLayout == null) {
                break missingId;
            }

            id = R.id.major_add_btn;
            AppCompatImageView majorAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (majorAddBtn == null) {
                break missingId;
            }

            id = R.id.major_recyclerView;
            RecyclerView majorRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (majorRecyclerView == null) {
                break missingId;
            }

            id = R.id.minor_add_btn;
            AppCompatImageView minorAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (minorAddBtn == null) {
                break missingId;
            }

            id = R.id.minor_recyclerView;
            RecyclerView minorRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (minorRecyclerView == null) {
                break missingId;
            }

            id = R.id.rssi_item_layout;
            LinearLayout rssiItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (rssiItemLayout == null) {
                break missingId;
            }

            id = R.id.rssi_progressbar_layout;
            LinearLayout rssiProgressbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (rssiProgressbarLayout == null) {
                break missingId;
            }

            id = R.id.rssi_seekbar;
            AppCompatSeekBar rssiSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (rssiSeekbar == null) {
                break missingId;
            }

            id = R.id.rssi_tv;
            AppCompatTextView rssiTv = ViewBindings.findChildViewById(rootView, id);
            if (rssiTv == null) {
                break missingId;
            }

            id = R.id.scan_mac_btn;
            AppCompatImageView scanMacBtn = ViewBindings.findChildViewById(rootView, id);
            if (scanMacBtn == null) {
                break missingId;
            }

            id = R.id.switch_rssi;
            SwitchCompat switchRssi = ViewBindings.findChildViewById(rootView, id);
            if (switchRssi == null) {
                break missingId;
            }

            id = R.id.uuid_add_btn;
            AppCompatImageView uuidAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (uuidAddBtn == null) {
                break missingId;
            }

            id = R.id.uuid_recyclerView;
            RecyclerView uuidRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (uuidRecyclerView == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups returned non-null views.
            return new BusiMbt02ActivityFilterDeviceBinding((LinearLayout) rootView, btnConfirm,
                    commonTabLayout, currentConfigModelTv, deviceModelAddBtn, deviceModelLayout,
                    deviceModelRecyclerView, deviceModelTitleLayout, filterConditionContentLayout,
                    macAddBtn, macRecyclerView, macTitleLayout, majorAddBtn, majorRecyclerView,
                    minorAddBtn, minorRecyclerView, rssiItemLayout, rssiProgressbarLayout,
                    rssiSeekbar, rssiTv, scanMacBtn, switchRssi, uuidAddBtn, uuidRecyclerView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view as it is written in the layout rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
