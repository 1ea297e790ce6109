/*
 * Keeps one lazily built Jackson ObjectMapper over CBOR and uses it for error-level logging. CBOR
 * bytes are parsed to a tree and printed as JSON, and an object goes through the same mapper's
 * writeValueAsString.
 */
package com.melrelix.ble.combine.base.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;

import java.io.IOException;

public class CborUtil {


    private static volatile ObjectMapper objectMapperNormal;

    public static synchronized ObjectMapper getObjectMapperNormal() {
        // The method already holds the class lock, so the inner block re-enters it; the volatile
        // field makes the built mapper visible to other threads.
        if (null == objectMapperNormal) {
            synchronized (CborUtil.class) {
                if (null == objectMapperNormal) {

                    CBORFactory cborFactory = new CBORFactory();
                    objectMapperNormal = new ObjectMapper(cborFactory);
                }
            }
        }
        return objectMapperNormal;
    }


    public static void logToJson(byte[] bytes) throws IOException {
        ObjectMapper objectMapper = getObjectMapperNormal();
        JsonNode jsonNodeTree = objectMapper.readTree(bytes);
        LogUtil.e(jsonNodeTree.toString());
    }

    public static void logToJson(Object object) throws IOException {
        ObjectMapper objectMapper = getObjectMapperNormal();
        LogUtil.e(objectMapper.writeValueAsString(object));
    }
}
