/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, not served). A chart is a renderer: this
 * stand-in keeps the data and draws it plainly (axes' labels, one polyline per data set, limit lines,
 * the marker over a touched entry, or the no-data text). A tap highlights the nearest entry of the
 * first data set and refreshes the marker for it. Called members only.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws everything itself: y labels and limit lines per axis, x labels at rounded x values,
 * segments joining neighbouring entries against the y range of their axis side, then the marker.
 * Values map linearly into a density-scaled padding, and a release picks the nearest x entry of
 * data set 0.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend keeps its settings but is never drawn here; the library draws it when it is
     * enabled.
     */
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    private final float pad;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        pad = 32 * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    /** The highlighted entry, or null. */
    public Highlight getHighlighted() {
        // The library returns an array of Highlight objects here, not a single one.
        return highlight;
    }

    /** Draws at once: there is no animation here. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** Recomputes the ranges after the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntries().isEmpty()) continue;
            min = Math.min(min, set.getXMin());
            max = Math.max(max, set.getXMax());
        }
        return new float[]{min, max == min ? min + 1 : max};
    }

    private float[] yRange(YAxis axis, YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getAxisDependency() != dependency || set.getEntries().isEmpty()) continue;
            min = Math.min(min, set.getYMin());
            max = Math.max(max, set.getYMax());
        }
        if (!Float.isNaN(axis.getAxisMinimum())) min = axis.getAxisMinimum();
        if (!Float.isNaN(axis.getAxisMaximum())) max = axis.getAxisMaximum();
        if (min == Float.MAX_VALUE) return new float[]{0, 1};
        return new float[]{min, max <= min ? min + 1 : max};
    }

    private float px(float x, float[] range) {
        return pad + (x - range[0]) / (range[1] - range[0]) * (getWidth() - 2 * pad);
    }

    private float py(float y, float[] range) {
        return getHeight() - pad - (y - range[0]) / (range[1] - range[0]) * (getHeight() - 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] xr = xRange();
        // The left axis is drawn here even when disabled, unlike the library, which skips the
        // labels of a disabled axis.
        drawAxis(canvas, axisLeft, yRange(axisLeft, YAxis.AxisDependency.LEFT), Paint.Align.RIGHT, pad - 4);
        if (axisRight.isEnabled()) {
            drawAxis(canvas, axisRight, yRange(axisRight, YAxis.AxisDependency.RIGHT), Paint.Align.LEFT, getWidth() - pad + 4);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(xAxis.getTextColor());
        List<String> labels = xAxis.getLabels();
        int count = Math.max(2, xAxis.getLabelCount());
        for (int i = 0; i < count && !labels.isEmpty(); i++) {
            int index = Math.round(xr[0] + (xr[1] - xr[0]) * i / (count - 1));
            if (index >= 0 && index < labels.size()) canvas.drawText(labels.get(index), px(index, xr), getHeight() - pad / 3, paint);
        }
        paint.setStrokeWidth(2);
        for (LineDataSet set : data.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            float[] yr = yRange(axis, set.getAxisDependency());
            paint.setColor(set.getColor());
            List<Entry> entries = set.getEntries();
            for (int i = 1; i < entries.size(); i++) {
                Entry a = entries.get(i - 1), b = entries.get(i);
                canvas.drawLine(px(a.getX(), xr), py(a.getY(), yr), px(b.getX(), xr), py(b.getY(), yr), paint);
            }
        }
        if (highlight != null && marker != null) {
            LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            float[] yr = yRange(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight, set.getAxisDependency());
            marker.draw(canvas, px(highlight.getX(), xr), py(highlight.getY(), yr));
        }
    }

    private void drawAxis(Canvas canvas, YAxis axis, float[] range, Paint.Align align, float x) {
        paint.setTextAlign(align);
        paint.setColor(axis.getTextColor());
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            canvas.drawText(String.valueOf(Math.round(value)), x, py(value, range), paint);
        }
        for (LimitLine line : axis.getLimitLines()) {
            float y = py(line.getLimit(), range);
            paint.setColor(line.getLineColor());
            canvas.drawLine(pad, y, getWidth() - pad, y, paint);
            paint.setColor(line.getTextColor());
            canvas.drawText(line.getLabel(), x, y - 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP, even one ending a drag, sets a highlight here; the library highlights on
        // a single tap and also offers dragging and pinch zoom, which this view does not.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && hasData() && !data.getDataSets().get(0).getEntries().isEmpty()) {
            float[] xr = xRange();
            float x = xr[0] + (event.getX() - pad) / Math.max(1, getWidth() - 2 * pad) * (xr[1] - xr[0]);
            Entry nearest = null;
            for (Entry e : data.getDataSets().get(0).getEntries()) {
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
            }
            highlight = new Highlight(nearest.getX(), nearest.getY(), 0);
            if (marker != null) marker.refreshContent(nearest, highlight);
            invalidate();
        }
        return true;
    }
}
