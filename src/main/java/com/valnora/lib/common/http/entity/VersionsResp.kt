/*
 * Wraps a nullable list of version strings, which stays null when no list is supplied.
 */
package com.valnora.lib.common.http.entity

import java.util.ArrayList

data class VersionsResp(
    val versions: ArrayList<String>? = null
)
