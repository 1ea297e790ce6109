/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, not served). A chart is a renderer: this
 * stand-in keeps the data and draws it plainly. Called members only.
 */
package com.github.mikephil.charting.components;

/** The legend: a key of each data set's colour and label, in the form given. */
public class Legend {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm form = LegendForm.SQUARE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
