/*
 * Chart marker that shows the x-axis label and the temperature, with a unit suffix, for the
 * highlighted point. setXValues supplies the label list and temperature entries, which must be
 * index-aligned with the chart's x values. refreshContent reads both lists each time a point is
 * highlighted, and getOffset positions the popup centred above the point. The protected fields are
 * shared with the humidity subclass.
 */
package com.melrelix.v3.busi_mst01.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.melrelix.v3.base.platform.common.utils.NumUtils;
import com.melrelix.v3.busi_mst01.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横轴标记点
 */
public class TemperatureMarkerView extends MarkerView {
    protected final TextView tvDate;
    protected final TextView tvTemp;
    protected Context mContext;
    /**
     * Starts empty, so until setXValues is called refreshContent returns early for any
     * non-negative index.
     */
    protected List<String> xValuesData;
    protected List<Entry> tempEntryList;
    protected String tempUnit;

    public TemperatureMarkerView(Context context,String temUnit) {
        this(context, R.layout.busi_mst01_custom_t_marker_view,temUnit);
    }

    /**
     * The layout must contain tv_marker_date and tv_marker_temp, because both are looked up here
     * and stored as final fields.
     */
    public TemperatureMarkerView(Context context, int layoutResource,String temUnit) {
        super(context, layoutResource);
        mContext=context;
        xValuesData=new ArrayList<>();
        tvDate = (TextView) findViewById(R.id.tv_marker_date);
        tvTemp = (TextView) findViewById(R.id.tv_marker_temp);
        // The unit text is appended verbatim after the number, for example "°C".
        this.tempUnit=temUnit;
    }

    public void setXValues(List<String> xValues,List<Entry> temperatureEntryList) {
        this.xValuesData = xValues;
        this.tempEntryList=temperatureEntryList;
    }
    @Override
    public void refreshContent(Entry e , Highlight highlight) {
        // Candle entries show only their high value, with no decimals, in the date view.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry)e;
            tvDate.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            int index=(int)e.getX();
            // Returning here also skips MarkerView's refresh, so the marker keeps whatever content
            // it showed before.
            if (index>=xValuesData.size()){
                return;
            }
            //标记  点击事件 横轴数据
            this.tvDate.setText(Utils.formatNumber(e.getY(), 0, true));
            String xValue = xValuesData.get(index);
            this.tvDate.setText(xValue);
            // The temperature is read from tempEntryList at the same index rather than from e, so
            // the list must cover every labelled x.
            String temperatureStr = mContext.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature_symbol)+ NumUtils.Companion.formatValue(tempEntryList.get(index).getY())+tempUnit;
            this.tvTemp.setText(temperatureStr);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A negative half width centres the marker horizontally, and a negative full height puts
        // its bottom edge on the point; a 120×60 view gives an offset of (-60, -60).
        return new MPPointF(-(this.getWidth() / 2), -this.getHeight());
    }

}
