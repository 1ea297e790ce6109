/*
 * Chart marker shown above a highlighted point, giving that point's date label and its temperature
 * with a unit. Labels and temperature entries are held as parallel lists set through setXValues
 * and indexed by the entry's x value. The unit string is fixed at construction. Subclasses pass
 * their own layout to the three-argument constructor, and that layout must contain the date and
 * temperature text views.
 */
package com.melrelix.v3.mst01.lorawan.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.melrelix.v3.base.platform.common.utils.NumUtils;
import com.melrelix.v3.mst01.lorawan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * TEMPERATURE MarkerView
 */
public class TemperatureMarkerView extends MarkerView {
    protected Context mContext;
    protected final TextView tvDate;
    protected final TextView tvTemp;
    protected List<String> xValuesData;
    /**
     * Null until setXValues is called; refreshContent reads it for every non-candle entry that
     * passes the range check.
     */
    protected List<Entry> tempEntryList;
    /**
     * Appended directly after the formatted temperature value.
     */
    protected String tempUnit;

    public TemperatureMarkerView(Context context, String tempUnit) {
        this(context, R.layout.busi_mst01_lorawan_custom_t_marker_view, tempUnit);
    }

    public TemperatureMarkerView(Context context, int layoutResource, String tempUnit) {
        super(context, layoutResource);
        mContext = context;
        // Starting with an empty list makes the range check reject every entry until setXValues
        // supplies labels.
        xValuesData = new ArrayList<>();

        tvDate = findViewById(R.id.tv_marker_date);
        tvTemp = findViewById(R.id.tv_marker_temp);
        this.tempUnit = tempUnit;
    }

    public void setXValues(List<String> xValuesData, List<Entry> tempEntryList) {
        // Keeps references to the caller's lists, so later changes to them show up in the marker.
        this.xValuesData = xValuesData;
        this.tempEntryList = tempEntryList;
    }

    @Override
    public void refreshContent(@NonNull Entry entry, @Nullable Highlight highlight) {
        if (entry instanceof CandleEntry) {
            final CandleEntry candleEntry = (CandleEntry) entry;
            tvDate.setText(Utils.formatNumber(candleEntry.getHigh(), 0, true));

        } else {
            final int xIndex = (int) entry.getX();
            // Only the label count is checked, so the temperature list must be at least as long as
            // the label list.
            if (xIndex >= xValuesData.size()) {
                return;
            }

            tvDate.setText(Utils.formatNumber(entry.getY(), 0, true));

            final String date = xValuesData.get(xIndex);
            tvDate.setText(date);

            // Text is the localized temperature symbol, then the formatted value, then the unit.
            final String temp = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature_symbol)
                    + NumUtils.Companion.formatValue(tempEntryList.get(xIndex).getY()) + tempUnit;
            tvTemp.setText(temp);
        }
        // MarkerView.refreshContent measures and lays out the marker with the new text.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and places it fully above it; for example,
        // a width of 121 and a height of 60 give an offset of (-60, -60) through integer division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
