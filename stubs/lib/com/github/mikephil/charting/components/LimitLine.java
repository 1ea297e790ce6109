/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, not served). A chart is a renderer: this
 * stand-in keeps the data and draws it plainly. Called members only.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A horizontal line at a y value, with a label. */
public class LimitLine {
    private final float limit;
    private final String label;
    private int lineColor = Color.RED;
    private int textColor = Color.RED;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
