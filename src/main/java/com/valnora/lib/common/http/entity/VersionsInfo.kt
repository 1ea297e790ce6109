/*
 * Carries a status code, which has no default and must be passed, plus optional fields.
 */
package com.valnora.lib.common.http.entity

data class VersionsInfo(
    var code: Int,
    var message: String = "",
    val requestId: String? = null,
    val currentVersion: String? = null
)
