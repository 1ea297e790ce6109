/*
 * Holds two lazily built Jackson mappers, one over CBOR and one over JSON, and serialises objects
 * to CBOR bytes while logging their decoded form. objectToCborBytes writes with a given mapper or
 * the CBOR one, then reads the bytes back through the CBOR mapper and logs the tree as JSON at
 * error level. Any exception on that path, logging included, is logged and answered with an empty
 * array, so an empty array signals failure. logToJson(Object) instead writes the object as JSON
 * text.
 */
package com.melrelix.ble.combine.base.utils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;

import java.io.IOException;

public class MiNewCbor {


    private static volatile ObjectMapper objectMapperCborNormal;
    private static volatile ObjectMapper objectMapperJsonNormal;

    public static synchronized ObjectMapper getObjectMapperCborNormal() {
        // The method already holds the class lock, so the inner block re-enters it; volatile keeps
        // the built mapper visible across threads.
        if (null == objectMapperCborNormal) {
            synchronized (MiNewCbor.class) {
                if (null == objectMapperCborNormal) {

                    CBORFactory cborFactory = new CBORFactory();
                    objectMapperCborNormal = new ObjectMapper(cborFactory);
                }
            }
        }
        return objectMapperCborNormal;
    }


    public static synchronized ObjectMapper getObjectMapperJsonNormal() {
        if (null == objectMapperJsonNormal) {
            synchronized (MiNewCbor.class) {
                if (null == objectMapperJsonNormal) {
                    JsonFactory jsonFactory = new JsonFactory();
                    objectMapperJsonNormal = new ObjectMapper(jsonFactory);
                }
            }
        }
        return objectMapperJsonNormal;
    }


    public static byte[] objectToCborBytes(ObjectMapper objectMapper, Object object) {
        try {
            byte[] bytes = objectMapper.writeValueAsBytes(object);
            // A failure while logging also lands in the catch below, which discards bytes that
            // were already written successfully.
            logToJson(bytes);
            return bytes;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new byte[0];
        }
    }


    public static byte[] objectToCborBytes(Object object) {
        try {
            ObjectMapper objectMapper = getObjectMapperCborNormal();
            byte[] bytes = objectMapper.writeValueAsBytes(object);
            logToJson(bytes);
            return bytes;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new byte[0];
        }
    }


    public static void logToJson(byte[] bytes) throws IOException {
        ObjectMapper objectMapper = MiNewCbor.getObjectMapperCborNormal();
        JsonNode jsonNodeTree = objectMapper.readTree(bytes);
        LogUtil.e(jsonNodeTree.toString());
    }

    public static void logToJson(Object object) throws IOException {
        ObjectMapper objectMapper = MiNewCbor.getObjectMapperJsonNormal();
        LogUtil.e(objectMapper.writeValueAsString(object));
    }
}
