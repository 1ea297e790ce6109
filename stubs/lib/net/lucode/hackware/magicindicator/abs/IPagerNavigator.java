/*
 * Replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): a plain tab strip.
 * Called members only; it draws simply (titles in a row, a line under the selected one).
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void notifyDataSetChanged();
}
