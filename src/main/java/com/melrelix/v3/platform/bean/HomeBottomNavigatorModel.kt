/*
 * Holds a bottom navigation tab's two icon names and its English and Chinese titles.
 */
package com.melrelix.v3.platform.bean

data class HomeBottomNavigatorModel(
    var navigatorUncheckedDrawableId: String,
    var navigatorCheckedDrawableId: String,
    var navigatorNameEn: String,
    var navigatorNameZH: String
)
