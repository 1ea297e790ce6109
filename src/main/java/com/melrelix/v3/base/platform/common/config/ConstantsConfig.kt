/*
 * Holds shared compile-time string constants; each is a const val, so its text is copied into
 * every caller at compile time, and changing one means rebuilding those callers.
 */
package com.melrelix.v3.base.platform.common.config

object ConstantsConfig {

    const val PACKAGENAME_MREPEATER = "com.melrelix.repeater"
    const val PACKAGENAME_V3_PLATFORM =
        "com.melrelix.v3.platform"

    const val NANO_LINK_CERTIFICATES_CA_NAME = "ca"
    const val NANO_LINK_CERTIFICATES_CERT_NAME = "cert"
    const val NANO_LINK_CERTIFICATES_PRIV_NAME = "priv"

    const val KEY_EXTRANCE_TYPE = "key_extrance_type"

    const val PACKAGENAME_CELLULAR_CONFIG = "com.rennotia.cellulargateway"

}
