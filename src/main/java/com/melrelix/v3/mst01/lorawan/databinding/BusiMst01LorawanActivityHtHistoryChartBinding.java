/*
 * Gives typed, non-null access to the fifteen named views of the
 * busi_mst01_lorawan_activity_ht_history_chart layout, among them an MPAndroidChart LineChart and
 * a NestedScrollView. Either inflate overload builds the tree and passes the root to bind. bind
 * resolves each view by ID in the order written and returns a binding only when all fifteen are
 * present. Otherwise it throws for the first absent view. The fields are final and set once, and
 * the binding holds no other state.
 */
package com.melrelix.v3.mst01.lorawan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melrelix.v3.mst01.lorawan.R;

public final class BusiMst01LorawanActivityHtHistoryChartBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind means the layout's top element has to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final AppCompatTextView delayTimeTv;

    @NonNull
    public final AppCompatTextView endTimeTv;

    @NonNull
    public final AppCompatTextView highestTemperatureTv;

    /**
     * Found by the same ID search as the text views; this class does no chart configuration, so
     * data and styling are left to whoever holds the binding.
     */
    @NonNull
    public final LineChart htChart;

    @NonNull
    public final AppCompatTextView lowTemperatureRangeTv;

    @NonNull
    public final AppCompatTextView lowestTemperatureTv;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final AppCompatTextView normalTemperatureRangeTv;

    @NonNull
    public final AppCompatTextView samplingIntervalTv;

    /**
     * shareByExcel and shareByPng are exposed only as views; no listeners are attached here.
     */
    @NonNull
    public final AppCompatTextView shareByExcel;

    @NonNull
    public final AppCompatTextView shareByPng;

    @NonNull
    public final AppCompatTextView startTimeTv;

    @NonNull
    public final AppCompatTextView temperatureAlarmCountTv;

    @NonNull
    public final AppCompatTextView temperatureUnitTv;

    /**
     * The argument order must match the call at the end of bind, because most parameters share the
     * type AppCompatTextView and swapping two would still compile yet bind the wrong views.
     */
    private BusiMst01LorawanActivityHtHistoryChartBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout buttonLayout, @NonNull AppCompatTextView delayTimeTv,
            @NonNull AppCompatTextView endTimeTv, @NonNull AppCompatTextView highestTemperatureTv,
            @NonNull LineChart htChart, @NonNull AppCompatTextView lowTemperatureRangeTv,
            @NonNull AppCompatTextView lowestTemperatureTv,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull AppCompatTextView normalTemperatureRangeTv,
            @NonNull AppCompatTextView samplingIntervalTv, @NonNull AppCompatTextView shareByExcel,
            @NonNull AppCompatTextView shareByPng, @NonNull AppCompatTextView startTimeTv,
            @NonNull AppCompatTextView temperatureAlarmCountTv,
            @NonNull AppCompatTextView temperatureUnitTv) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.delayTimeTv = delayTimeTv;
        this.endTimeTv = endTimeTv;
        this.highestTemperatureTv = highestTemperatureTv;
        this.htChart = htChart;
        this.lowTemperatureRangeTv = lowTemperatureRangeTv;
        this.lowestTemperatureTv = lowestTemperatureTv;
        this.nestedScrollView = nestedScrollView;
        this.normalTemperatureRangeTv = normalTemperatureRangeTv;
        this.samplingIntervalTv = samplingIntervalTv;
        this.shareByExcel = shareByExcel;
        this.shareByPng = shareByPng;
        this.startTimeTv = startTimeTv;
        this.temperatureAlarmCountTv = temperatureAlarmCountTv;
        this.temperatureUnitTv = temperatureUnitTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiMst01LorawanActivityHtHistoryChartBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout parameters and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMst01LorawanActivityHtHistoryChartBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent;
        // parent is then added to only on request, and must be non-null in that case or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.busi_mst01_lorawan_activity_ht_history_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMst01LorawanActivityHtHistoryChartBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup; since it is written before each search, a failed lookup
        // leaves it pointing at the missing view for the message below.
        int id;
        // Any break out of this block skips construction and reaches the throw; the return inside
        // is the only successful exit.
        missingId: {
            id = R.id.button_layout;
            ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.delay_time_tv;
            AppCompatTextView delayTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (delayTimeTv == null) {
                break missingId;
            }

            id = R.id.end_time_tv;
            AppCompatTextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (endTimeTv == null) {
                break missingId;
            }

            id = R.id.highest_temperature_tv;
            AppCompatTextView highestTemperatureTv = ViewBindings.findChildViewById(rootView, id);
            if (highestTemperatureTv == null) {
                break missingId;
            }

            id = R.id.ht_chart;
            // A view of another class under ht_chart fails here with ClassCastException rather
            // than the missing-ID exception.
            LineChart htChart = ViewBindings.findChildViewById(rootView, id);
            if (htChart == null) {
                break missingId;
            }

            id = R.id.low_temperature_range_tv;
            AppCompatTextView lowTemperatureRangeTv = ViewBindings.findChildViewById(rootView, id);
            if (lowTemperatureRangeTv == null) {
                break missingId;
            }

            id = R.id.lowest_temperature_tv;
            AppCompatTextView lowestTemperatureTv = ViewBindings.findChildViewById(rootView, id);
            if (lowestTemperatureTv == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.normal_temperature_range_tv;
            AppCompatTextView normalTemperatureRangeTv = ViewBindings.findChildViewById(rootView, id);
            if (normalTemperatureRangeTv == null) {
                break missingId;
            }

            id = R.id.sampling_interval_tv;
            AppCompatTextView samplingIntervalTv = ViewBindings.findChildViewById(rootView, id);
            if (samplingIntervalTv == null) {
                break missingId;
            }

            id = R.id.share_by_excel;
            AppCompatTextView shareByExcel = ViewBindings.findChildViewById(rootView, id);
            if (shareByExcel == null) {
                break missingId;
            }

            id = R.id.share_by_png;
            AppCompatTextView shareByPng = ViewBindings.findChildViewById(rootView, id);
            if (shareByPng == null) {
                break missingId;
            }

            id = R.id.start_time_tv;
            AppCompatTextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (startTimeTv == null) {
                break missingId;
            }

            id = R.id.temperature_alarm_count_tv;
            AppCompatTextView temperatureAlarmCountTv = ViewBindings.findChildViewById(rootView, id);
            if (temperatureAlarmCountTv == null) {
                break missingId;
            }

            id = R.id.temperature_unit_tv;
            AppCompatTextView temperatureUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (temperatureUnitTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new BusiMst01LorawanActivityHtHistoryChartBinding((LinearLayout) rootView,
                    buttonLayout, delayTimeTv, endTimeTv, highestTemperatureTv, htChart,
                    lowTemperatureRangeTv, lowestTemperatureTv, nestedScrollView,
                    normalTemperatureRangeTv, samplingIntervalTv, shareByExcel, shareByPng,
                    startTimeTv, temperatureAlarmCountTv, temperatureUnitTv);
        }
        // Reports only the first missing view; e.g. if button_layout and delay_time_tv exist but
        // end_time_tv does not, the third check breaks and the message ends with a name of the
        // form package:id/end_time_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
