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
        // The source replaces the range dstart..dend of dest, and the resulting text is checked;
        // a value below the minimum is kept while more digits could still bring it into range.
        try {
            // 计算最终的字符串
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input) || canReachRange(input))
                return null;
        } catch (NumberFormatException e) {
        }
        // Values that cannot reach the range and text that is not a number both drop the typed input.
        return "";
    }
    private boolean isInRange(int min,int max,int input){
        return input <= max && input >= min;
    }
    private boolean canReachRange(int input) {
        if (input <= 0) return false;
        for (long lo = input, span = 1; lo <= max; lo *= 10, span *= 10) {
            if (lo + span - 1 >= min) return true;
        }
        return false;
    }
}
