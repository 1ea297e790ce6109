/*
 * Pairs a nullable name and path that describe one file.
 */
package com.valnora.lib.common.http.entity

data class FileRequestEntity(
    var name: String?, var path: String?
)
