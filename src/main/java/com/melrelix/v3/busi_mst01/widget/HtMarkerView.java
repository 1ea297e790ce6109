/*
 * Extends the temperature chart marker with a humidity line. Callers pass time labels, temperature
 * entries and humidity entries through the three-argument setXValues. refreshContent then uses the
 * highlighted entry's x value as an index into all three lists, so they must line up by index. It
 * ends by calling the parent, which writes the label and temperature again and lays out the
 * marker.
 */
package com.melrelix.v3.busi_mst01.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.melrelix.v3.base.platform.common.utils.NumUtils;
import com.melrelix.v3.busi_mst01.R;

import java.util.List;

public class HtMarkerView extends TemperatureMarkerView {
    private final TextView tvHumi ;
    private List<Entry>humiEntryList;
    public HtMarkerView(Context context,String temUnit) {
        super(context, R.layout.busi_mst01_custom_marker_view,temUnit);
        tvHumi = findViewById(R.id.tv_marker_humi);
    }

    /**
     * Kept only to satisfy the parent; callers should use the three-argument overload so that
     * humiEntryList is set before refreshContent reads it.
     */
    @Override
    @Deprecated
    public void setXValues(List<String> xValues, List<Entry> temperatureEntryList) {
        super.setXValues(xValues, temperatureEntryList);
    }
    public void setXValues(List<String> xValues, List<Entry> temperatureEntryList, List<Entry> humiEntryList) {
        setXValues(xValues,temperatureEntryList);
        this.humiEntryList = humiEntryList;
    }

    @Override
    public void refreshContent(Entry e , Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry)e;
            this.tvDate.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // The x value is truncated to a list index, so x = 3.0 selects row 3. An index past
            // the label list returns early, skipping the parent refresh as well.
            int index= (int) e.getX();

            if (index>=xValuesData.size()) {
                return;
            }
            //标记  点击事件 横轴数据
            this.tvDate.setText(Utils.formatNumber(e.getY(), 0, true));
            String xValue = xValuesData.get(index);
            this.tvDate.setText(xValue);
            String temperatureStr = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature_symbol)+ NumUtils.Companion.formatValue(tempEntryList.get(index).getY())+tempUnit;
            this.tvTemp.setText(temperatureStr);
            // Only the label list size is checked, so the humidity list needs at least index + 1
            // entries. For example, 45.3 is shown as the humidity symbol, the formatted value and
            // "%".
            String humiStr = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_humidity_symbol)+ NumUtils.Companion.formatValue(humiEntryList.get(index).getY())+"%";
            this.tvHumi.setText(humiStr);
        }
        super.refreshContent(e, highlight);
    }

}
