/*
 * Holds lists of feature, bug-fix and attention entries; each defaults to null.
 */
package com.valnora.lib.common.http.entity

import java.util.ArrayList

data class Language(

    //功能新增
    val features: ArrayList<String>? = null,

    //bug修复
    val bug_fix: ArrayList<String>? = null,

    //注意事项
    val attention: ArrayList<String>? = null
)
