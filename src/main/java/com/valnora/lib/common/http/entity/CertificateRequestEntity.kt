/*
 * Groups three nullable FileRequestEntity references: a CA certificate, a client certificate and a
 * client key.
 */
package com.valnora.lib.common.http.entity

data class CertificateRequestEntity(
    var caCrt: FileRequestEntity?, var clientCrt: FileRequestEntity?, var clientKey: FileRequestEntity?
)
