/*
 * Chart marker that shows the time label and temperature of the touched point, or the high value
 * of a candle entry. setXValues stores the time labels and temperature entries, and refreshContent
 * reads them at the entry's x index. getOffset places the popup centred above the point.
 */
package com.melrelix.v3.mst01.pt100.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.melrelix.v3.base.platform.common.utils.NumUtils;
import com.melrelix.v3.mst01.pt100.R;

import java.util.ArrayList;
import java.util.List;

public class TemperatureMarkerView extends MarkerView {

    protected final TextView tvDate;
    protected final TextView tvTemp;
    protected List<String> xValuesData;
    protected Context mContext;

    protected List<Entry> tempEntryList;
    protected String tempUnit;

    public TemperatureMarkerView(Context context, String tempUnit) {

        // Uses the default layout, which has only the date and temperature lines.
        this(context, R.layout.busi_mst01_pt100_custom_t_marker_view, tempUnit);
    }

    /**
     * Any layout given must contain tv_marker_date and tv_marker_temp, since they are looked up
     * once here.
     */
    public TemperatureMarkerView(Context context, int layoutResource, String tempUnit) {
        super(context, layoutResource);

        mContext = context;

        // Starts empty, so a refresh before setXValues returns early and does not index a null
        // list.
        xValuesData = new ArrayList<>();
        tvDate = findViewById(R.id.tv_marker_date);
        tvTemp = findViewById(R.id.tv_marker_temp);
        this.tempUnit = tempUnit;
    }

    /**
     * 设置X轴方向上的值（外界数据）
     */
    public void setXValues(List<String> timeData, List<Entry> tempEntryList) {
        // Keeps the caller's lists themselves, not copies, so later changes to them show up in the
        // next refresh.
        xValuesData = timeData;
        this.tempEntryList = tempEntryList;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // The candle branch shows the high value with no decimals and leaves the temperature
            // text as it was.
            tvDate.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // 当前触摸点的位置X值（从0开始排的X值）
            int position = (int) e.getX();

            // The x value is truncated, so 3.7 reads index 3. A position at or past the end of the
            // time list leaves the text unchanged and skips the base refresh.
            if (position >= xValuesData.size()) {
                return;
            }
            tvDate.setText(Utils.formatNumber(e.getY(), 0, true));
            String nowData = xValuesData.get(position);
            // 设置时间
            tvDate.setText(nowData);

            // Temperature text is the shared symbol string, the formatted y value and the unit
            // given at construction.
            String tempData = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature_symbol)
                    + NumUtils.Companion.formatValue(tempEntryList.get(position).getY())
                    + tempUnit;
            tvTemp.setText(tempData);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Halves the width with integer division, so a 101-pixel-wide marker gets an x offset of
        // -50. Subtracting the full height lifts the marker above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
