/*
 * Carries an upgrade request with three required, non-null fields and no defaults.
 */
package com.valnora.lib.common.http.entity

data class RequestUpgrade(
    var action: String,
    var requestId: String,
    var param: String
)
