/*
 * Chart marker that adds a humidity line to the temperature marker, using a layout that also holds
 * a humidity text view. Callers supply labels, temperature entries and humidity entries through
 * the three-list setXValues. refreshContent then reads all three lists at the highlighted entry's
 * x index, so the two entry lists must cover every index below the label count.
 */
package com.melrelix.v3.mst01.lorawan.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.melrelix.v3.base.platform.common.utils.NumUtils;
import com.melrelix.v3.mst01.lorawan.R;

import java.util.List;

/**
 * HT MarkerView
 */
public class HtMarkerView extends TemperatureMarkerView {
    private final TextView tvHumi;
    /**
     * Must be set through the three-argument setXValues before any non-candle entry is
     * highlighted.
     */
    private List<Entry> humiEntryList;

    public HtMarkerView(Context context, String tempUnit) {
        super(context, R.layout.busi_mst01_lorawan_custom_marker_view, tempUnit);
        tvHumi = findViewById(R.id.tv_marker_humi);
    }

    @Override
    @Deprecated
    public void setXValues(List<String> xValuesData, List<Entry> tempEntryList) {
        super.setXValues(xValuesData, tempEntryList);
    }

    public void setXValues(List<String> xValuesData, List<Entry> tempEntryList, List<Entry> humiEntryList) {
        // Labels and temperatures go into the parent's fields; only humidity is stored here.
        setXValues(xValuesData, tempEntryList);
        this.humiEntryList = humiEntryList;
    }

    @Override
    public void refreshContent(@NonNull Entry entry, @Nullable Highlight highlight) {
        // Candle entries show just the high value with no decimals and skip the temperature and
        // humidity text.
        if (entry instanceof CandleEntry) {
            final CandleEntry candleEntry = (CandleEntry) entry;
            tvDate.setText(Utils.formatNumber(candleEntry.getHigh(), 0, true));

        } else {
            // x is truncated to a list index; for example x = 3.0 picks label 3 and the fourth
            // temperature and humidity entries.
            final int xIndex = (int) entry.getX();
            if (xIndex >= xValuesData.size()) {
                // Returning here skips super.refreshContent, so the marker is not re-measured and
                // keeps its previous text.
                return;
            }

            tvDate.setText(Utils.formatNumber(entry.getY(), 0, true));

            final String date = xValuesData.get(xIndex);
            tvDate.setText(date);

            final String temp = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature_symbol)
                    + NumUtils.Companion.formatValue(tempEntryList.get(xIndex).getY()) + tempUnit;
            tvTemp.setText(temp);

            final String humi = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_humidity_symbol)
                    + NumUtils.Companion.formatValue(humiEntryList.get(xIndex).getY()) + "%";
            tvHumi.setText(humi);
        }
        // Calls TemperatureMarkerView.refreshContent, which sets the date and temperature text
        // again for the same entry and then measures and lays out the marker.
        super.refreshContent(entry, highlight);
    }

}
