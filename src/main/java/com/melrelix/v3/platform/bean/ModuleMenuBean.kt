/*
 * Holds a module menu entry's drawable, name and tag, plus a separate config tag.
 */
package com.melrelix.v3.platform.bean

import android.graphics.drawable.Drawable

data class ModuleMenuBean(
    var productDrawableId: Drawable,
    var productName: String,
    var productTag: String,
    var configTag: String
)
