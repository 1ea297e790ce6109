/*
 * Constant key names used to store and read module values.
 */
package com.melrelix.v3.busi.mwc01.bean

object KeyStoreUtil {
    const val DEVICE_SECRET_KEY: String = "device_secret_key"
    const val MBT02_GUIDE: String="MBT02_GUIDE"
    const val MWC01_GUIDE: String="MWC01_GUIDE"
}
