/*
 * Maps an app's package name to the list of module identifier strings that app uses, with a
 * default list for any package not matched explicitly.
 */
package com.melrelix.v3.platform.config

/**
 * 特定APP配置类
 */
object AppGlobalConfig {
    const val MWC01_MODULE = "MWC01_MODULE"
    const val MWC03_MODULE = "MWC03_MODULE"
    const val MBT02_MODULE = "MBT02_MODULE"
    const val MG5_MODULE = "MG5_MODULE"
    const val MG8_MODULE = "MG8_MODULE"
    const val GATEWAY_MWC03_MODULE = "GATEWAY_MWC03_MODULE"

    /**
     * Default list for any package name other than the two matched below; it holds the same two
     * modules as the repeater case.
     */
    private val MODULE_LIST = listOf(MWC01_MODULE, MBT02_MODULE)

    fun getModuleListByPackageName(packageName: String): List<String> {
        return when (packageName) {
            "com.rennotia.cellulargateway" ->
                listOf(MG5_MODULE, MWC03_MODULE, MG8_MODULE, GATEWAY_MWC03_MODULE)
            "com.melrelix.repeater" ->
                listOf(MWC01_MODULE, MBT02_MODULE)
            else -> MODULE_LIST
        }
    }
}
