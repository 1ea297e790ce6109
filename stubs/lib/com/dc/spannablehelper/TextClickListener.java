/*
 * Replacement for SpannableHelper (com.dc.spannablehelper, not served): colours and makes clickable the parts
 * of a TextView's text that the change items name.
 */
package com.dc.spannablehelper;

public interface TextClickListener {
    void onTextClick(String clickContent);
}
