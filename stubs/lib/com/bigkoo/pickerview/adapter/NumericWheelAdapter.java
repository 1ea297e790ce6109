/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): a wheel of the whole numbers
 * from min to max inclusive.
 */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? min + index : 0;
    }

    @Override
    public int indexOf(Integer item) {
        // Out-of-range items give -1 here; the library returns item - min unchecked.
        return item == null || item < min || item > max ? -1 : item - min;
    }
}
