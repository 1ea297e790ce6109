/*
 * Mutable label record holding a parentLabelId alongside its own id and names.
 */
package com.melrelix.v3.platform.bean

data class SecondaryLabelsModel(
    var parentLabelId: Int,
    var labelId: Int,
    var labelNameEn: String,
    var labelNameZH: String
)
