/*
 * Replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): a plain tab strip.
 * Called members only; it draws simply (titles in a row, a line under the selected one).
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
