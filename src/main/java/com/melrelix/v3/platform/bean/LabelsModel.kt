/*
 * Pairs a label id with its English and Chinese names.
 */
package com.melrelix.v3.platform.bean

data class LabelsModel(
    var labelId: Int,
    var labelNameEn: String,
    var labelNameZH: String
)
