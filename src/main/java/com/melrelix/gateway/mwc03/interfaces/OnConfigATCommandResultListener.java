/*
 * Callback that reports whether an AT command batch succeeded.
 */
package com.melrelix.gateway.mwc03.interfaces;

public interface OnConfigATCommandResultListener
{
   void OnConfigResult(boolean  success, String result);
}
