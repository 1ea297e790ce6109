/*
 * Adds a humidity line to the temperature chart marker. When a plain entry is highlighted, its x
 * value indexes three parallel lists: x labels, temperature entries and humidity entries. Each
 * list fills one TextView. The three-argument setXValues must run first, because the two-argument
 * form stores only labels and temperatures. After filling its own views, the method hands off to
 * the parent's refreshContent, which writes the label and temperature again and then lets the
 * chart library lay out the marker.
 */
package com.melrelix.v3.busi.mst03.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.melrelix.v3.base.platform.common.utils.NumUtils;
import com.melrelix.v3.busi.mst03.R;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class HtMarkerView extends TemperatureMarkerView {

    /**
     * Found in the layout passed to the parent constructor, so that layout must contain
     * tv_marker_humi.
     */
    private final TextView tvHumi;
    /**
     * Read at the same index as the temperature entries and x labels; null until the
     * three-argument setXValues runs.
     */
    private List<Entry> humiEntryList;

    public HtMarkerView(final Context context, final String tempUnit) {
        // Uses the layout with date, temperature and humidity views instead of the parent's
        // temperature-only default.
        super(context, R.layout.busi_mst03_custom_marker_view, tempUnit);
        tvHumi = findViewById(R.id.tv_marker_humi);
    }

    @Deprecated
    @Override
    public void setXValues(final List<String> xValuesData, final List<Entry> tempEntryList) {
        super.setXValues(xValuesData, tempEntryList);
    }

    public void setXValues(final List<String> xValuesData, final List<Entry> tempEntryList, final List<Entry> humiEntryList) {
        // Delegates so the parent's xValuesData and tempEntryList fields are set before the
        // humidity list is stored.
        setXValues(xValuesData, tempEntryList);
        this.humiEntryList = humiEntryList;
    }

    @Override
    public void refreshContent(final Entry e, final Highlight h) {
        if (e instanceof CandleEntry) {
            final CandleEntry ce = (CandleEntry) e;
            tvDate.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // The entry's x is truncated to an int and used in all three lists, e.g. x 3.0 reads
            // label 3, temperature entry 3 and humidity entry 3.
            final int xIndex = (int) e.getX();
            // An index at or past the end of the label list returns without calling super, so the
            // marker keeps its earlier text.
            if (xIndex >= xValuesData.size()) {
                return;
            }
            tvDate.setText(Utils.formatNumber(e.getY(), 0, true));
            final String xValue = xValuesData.get(xIndex);
            tvDate.setText(xValue);

            //温度
            StringBuffer buffer = new StringBuffer();
            buffer.append(mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature_symbol))
                    .append(NumUtils.Companion.formatValue(tempEntryList.get(xIndex).getY()))
                    .append(tempUnit);
            tvTemp.setText(buffer.toString());

            //湿度
            buffer.setLength(0);
            buffer.append(mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_humidity_symbol))
                    .append(NumUtils.Companion.formatValue(humiEntryList.get(xIndex).getY()))
                    .append("%");
            tvHumi.setText(buffer.toString());
        }

        // The parent refills the date and temperature views from the same index and then passes
        // the entry to MarkerView.
        super.refreshContent(e, h);
    }

}
