/*
 * Holds the string key names for the two guide flags and the device secret key.
 */
package com.melrelix.v3.busi.mbt02.bean

object KeyStoreUtil {
    const val MWC01_GUIDE = "MWC01_GUIDE"
    const val MBT02_GUIDE = "MBT02_GUIDE"
    const val DEVICE_SECRET_KEY = "device_secret_key"
}
