/*
 * Builds a chart marker popup that shows an x label and a temperature line for the highlighted
 * entry. refreshContent turns the entry's x into an index into parallel lists supplied through
 * setXValues, fills the TextViews, and then defers to MarkerView. getOffset places the popup
 * centred above the touched point. Subclasses reuse the protected views and lists, and can pass
 * their own layout through the three-argument constructor.
 */
package com.melrelix.v3.busi.mst03.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.melrelix.v3.base.platform.common.utils.NumUtils;
import com.melrelix.v3.busi.mst03.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class TemperatureMarkerView extends MarkerView {

    protected final TextView tvDate;
    protected final TextView tvTemp;

    /**
     * Starts empty so the bounds check in refreshContent returns early if setXValues has not been
     * called yet.
     */
    protected List<String> xValuesData;
    /**
     * Must hold at least as many entries as xValuesData, because the index is checked only against
     * the label list.
     */
    protected List<Entry> tempEntryList;
    protected Context mContext;
    /**
     * Appended unchanged after the formatted temperature value.
     */
    protected String tempUnit;

    public TemperatureMarkerView(final Context context, final String tempUnit) {
        this(context, R.layout.busi_mst03_custom_t_marker_view, tempUnit);
    }

    /**
     * The layout must contain tv_marker_date and tv_marker_temp; findViewById works only after
     * super has inflated it.
     */
    public TemperatureMarkerView(final Context context, final int layoutResource, final String tempUnit) {
        super(context, layoutResource);
        mContext = context;
        xValuesData = new ArrayList<>();
        tvDate = findViewById(R.id.tv_marker_date);
        tvTemp = findViewById(R.id.tv_marker_temp);
        this.tempUnit = tempUnit;
    }

    public void setXValues(final List<String> xValuesData, final List<Entry> tempEntryList) {
        // Stores the caller's list references, so later changes to those lists show up in the
        // marker.
        this.xValuesData = xValuesData;
        this.tempEntryList = tempEntryList;
    }

    @Override
    public void refreshContent(final Entry e, final Highlight h) {
        if (e instanceof CandleEntry) {
            final CandleEntry ce = (CandleEntry) e;
            tvDate.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // x is truncated to an int index, e.g. 4.0 selects label 4 and temperature entry 4.
            final int xIndex = (int) e.getX();
            if (xIndex >= xValuesData.size()) {
                return;
            }
            tvDate.setText(Utils.formatNumber(e.getY(), 0, true));
            final String xValue = xValuesData.get(xIndex);
            tvDate.setText(xValue);

            StringBuffer buffer = new StringBuffer();
            // The text is the temperature symbol string, then the NumUtils-formatted y of the
            // temperature entry at xIndex, then tempUnit.
            buffer.append(mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature_symbol))
                    .append(NumUtils.Companion.formatValue(tempEntryList.get(xIndex).getY()))
                    .append(tempUnit);
            tvTemp.setText(buffer.toString());
        }

        // Lets MarkerView measure and lay out the marker with the new text.
        super.refreshContent(e, h);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, e.g. 200×80 gives
        // (-100, -80); integer division makes a 201 width give -100.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
