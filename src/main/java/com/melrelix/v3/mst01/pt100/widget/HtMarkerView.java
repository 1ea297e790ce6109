/*
 * Chart marker that adds a humidity line to the time and temperature lines drawn by
 * TemperatureMarkerView. The three-argument setXValues stores the time labels, temperature entries
 * and humidity entries. refreshContent reads all three lists at the touched entry's x index, then
 * calls the parent, which writes the time and temperature text again and lays the marker out.
 */
package com.melrelix.v3.mst01.pt100.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.melrelix.v3.base.platform.common.utils.NumUtils;
import com.melrelix.v3.mst01.pt100.R;

import java.util.List;

public class HtMarkerView extends TemperatureMarkerView {
    private final TextView tvHumi;
    private List<Entry> humiEntryList;

    public HtMarkerView(Context context, String tempUnit) {
        // The layout passed up must hold the date and temperature views the parent looks up, and
        // also tv_marker_humi for this class.
        super(context, R.layout.busi_mst01_pt100_custom_marker_view, tempUnit);
        tvHumi = findViewById(R.id.tv_marker_humi);
    }

    @Deprecated
    @Override
    public void setXValues(List<String> timeData, List<Entry> tempEntryList) {
        super.setXValues(timeData, tempEntryList);
    }

    /**
     * 设置X轴方向上的值（外界数据）
     */
    public void setXValues(List<String> timeData, List<Entry> tempEntryList, List<Entry> humiEntryList) {
        setXValues(timeData, tempEntryList);
        // Must be set before a non-candle entry is refreshed, because refreshContent reads
        // humiEntryList with no null check.
        this.humiEntryList = humiEntryList;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvDate.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // 当前触摸点的位置X值（从0开始排的X值）
            int position = (int) e.getX();

            // The x value is truncated, so 3.7 reads index 3. A position at or past the end of the
            // time list returns before the parent call, so the marker keeps its last text. The
            // temperature and humidity lists use the same index and must be at least as long as
            // the time list.
            if (position >= xValuesData.size()) {
                return;
            }
            tvDate.setText(Utils.formatNumber(e.getY(), 0, true));
            String nowData = xValuesData.get(position);
            // 设置时间
            tvDate.setText(nowData);

            String tempData = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature_symbol)
                    + NumUtils.Companion.formatValue(tempEntryList.get(position).getY())
                    + tempUnit;
            tvTemp.setText(tempData);
            // Humidity text is the shared symbol string, then the formatted y value, then a
            // percent sign.
            String humiData = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_humidity_symbol)
                    + NumUtils.Companion.formatValue(humiEntryList.get(position).getY())
                    + "%";
            tvHumi.setText(humiData);
        }
        // The parent refresh sets the date and temperature again from the same position, then runs
        // the base MarkerView layout step.
        super.refreshContent(e, highlight);
    }
}
