/*
 * Replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): a plain tab strip.
 * Called members only; it draws simply (titles in a row, a line under the selected one).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The library passes this a page index, not a title view.
 */
public interface IPagerIndicator {
    /** Places the indicator under the given title. */
    void onPageSelected(View title);
}
