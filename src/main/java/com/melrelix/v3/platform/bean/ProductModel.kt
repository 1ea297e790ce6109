/*
 * Mutable record for one product, its two names and two lists of LabelsModel entries.
 */
package com.melrelix.v3.platform.bean

data class ProductModel(
    var productId: String,
    var productDrawableId: String,
    var productType: String,
    var productNameEn: String,
    var productNameZH: String,
    var primaryLabels: MutableList<LabelsModel>,
    var secondaryLabels: MutableList<LabelsModel>
)
