/*
 * Replacement for SpannableHelper (com.dc.spannablehelper, not served): colours and makes clickable the parts
 * of a TextView's text that the change items name.
 */
package com.dc.spannablehelper;

public class ChangeItem {
    public enum Type { COLOR }

    final String text;
    final Type type;
    final int color;
    final boolean clickable;

    public ChangeItem(String text, Type type, int color, boolean clickable) {
        this.text = text;
        this.type = type;
        this.color = color;
        this.clickable = clickable;
    }
}
