/*
 * Replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): a plain tab strip.
 * Called members only; it draws simply (titles in a row, a line under the selected one).
 */
package net.lucode.hackware.magicindicator;

/** Kept by HomeActivity; the pages are switched by the activity itself. */
public class FragmentContainerHelper {
}
