/*
 * Jackson serializer that writes a String field as tagged CBOR text instead of a plain string.
 */
package com.melrelix.ble.combine.nanolink.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;

import java.io.IOException;

/**
 * field serializer writing the value as a CBOR URI (tag 32)
 */
public class URLSerializer extends JsonSerializer<String> {

    @Override
    public void serialize(String value,
                          JsonGenerator jsonGenerator,
                          SerializerProvider serializerProvider) throws IOException {
        // The cast only works when the mapper writes CBOR; any other generator throws
        // ClassCastException.
        CBORGenerator cborGenerator = (CBORGenerator) jsonGenerator;
        // The tag must be written before the string so that it applies to that value.
        cborGenerator.writeTag(32);
        cborGenerator.writeString(value);
    }
}
