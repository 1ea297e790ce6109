/*
 * Holds the intent extra key that passes a page address to the web view screen, plus Chinese and
 * English policy page and company site addresses for each supported app.
 */
package com.melrelix.v3.busi_policy.config

object PolicyConstant {
    /**
     * Web View
     */
    const val URL_KEY = "url_key"

    /**
     * Each address comes as a _ZH/_EN pair, and AboutUsActivity picks one by language.
     */
    const val CELLULAR_POLICY_URL_ZH = "https://app.vendor.example/app-static/CellularConfig/index.html"

    const val CELLULAR_POLICY_URL_EN = "https://app.vendor.example/app-static/CellularConfig/en/index.html"

    const val MINEWLINK_POLICY_URL_ZH = "https://app.vendor.example/app-static/PlatformLink/index.html"

    const val MINEWLINK_POLICY_URL_EN = "https://app.vendor.example/app-static/PlatformLink/en/index.html"


    const val MREPEATER_POLICY_URL_ZH = "https://app.vendor.example/app-static/MRepeater/index.html"

    const val MREPEATER_POLICY_URL_EN = "https://app.vendor.example/app-static/MRepeater/en/index.html"


    const val COMPANY_URL_ZH = "https://www.vendor.example/"

    const val COMPANY_URL_EN = "https://www.vendor-global.example"


}
