/*
 * Mutable record of one label, its two names and its child labels.
 */
package com.melrelix.v3.platform.bean

data class PrimaryLabelsModel(
    var labelId: Int,
    var labelNameEn: String,
    var labelNameZH: String,
    var subLabels: MutableList<SecondaryLabelsModel>
)
