/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, not served). A chart is a renderer: this
 * stand-in keeps the data and draws it plainly. Called members only.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** An axis: label count, text colour, a fixed range (NaN: from the data) and limit lines. */
public abstract class AxisBase {
    private int labelCount = 6;
    private boolean forceLabels;
    private int textColor = Color.DKGRAY;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private final List<LimitLine> limitLines = new ArrayList<>();

    /** force: exactly count labels, the first and last at the ends of the axis. */
    public void setLabelCount(int count, boolean force) {
        // This stub keeps the count as given, unlike the library, which clamps it to between 2 and
        // 25.
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
