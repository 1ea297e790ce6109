package com.melrelix.v3.base

import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A firmware package as the maker ships it (json with the OTA type, bin, dat), its image hash right and its
 * signature bytes not the maker's (zeros): the signature check refuses it. The upgrade screens, opened behind
 * the check, send its image.
 */
fun unsignedPackage(otaType: String, bin: ByteArray = ByteArray(64) { it.toByte() }): File =
    File.createTempFile("ota", ".zip").apply {
        // The temp file is deleted when the JVM exits.
        deleteOnExit()
        ZipOutputStream(outputStream()).use { zip ->
            mapOf("ota.json" to "{\"ota-type\":\"$otaType\"}".toByteArray(), "app.bin" to bin,
                "app.dat" to ByteArray(64) + MessageDigest.getInstance("SHA-256").digest(bin))
                .forEach { (name, data) -> zip.putNextEntry(ZipEntry(name)); zip.write(data) }
        }
    }
