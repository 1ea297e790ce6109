package com.melrelix.v3.base.common.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private final int min, max;
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // The source is appended to the end of dest, so this ignores where the cursor is and any
        // replaced range; for example, dest "5" and source "3" are checked as 53.
        try {
            // 计算最终的字符串
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException e) {
        }
        // Out-of-range values and text that is not a number both drop the typed input.
        return "";
    }
    private boolean isInRange(int min,int max,int input){
        return input <= max && input >= min;
    }
}
