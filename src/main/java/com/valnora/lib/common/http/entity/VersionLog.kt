/*
 * Pairs version and model strings, both defaulting empty, with optional English and Chinese
 * Language entries.
 */
package com.valnora.lib.common.http.entity

data class VersionLog(
    var version: String = "",
    var model: String = "",
    var English: Language? = null,
    var Chinese: Language? = null
)
