/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, not served). A chart is a renderer: this
 * stand-in keeps the data and draws it plainly. Called members only.
 */
package com.github.mikephil.charting.data;

/** A candle's entry: y is its high. */
public class CandleEntry extends Entry {
    public CandleEntry(float x, float high) {
        // Here y is the high, unlike the library, where y is the midpoint of high and low.
        super(x, high);
    }

    public float getHigh() {
        return getY();
    }
}
