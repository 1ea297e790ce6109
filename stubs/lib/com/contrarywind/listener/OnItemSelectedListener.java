/*
 * Replacement for Android-PickerView's WheelView (com.contrarywind, not served): told the index a user
 * scrolled the wheel to.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
