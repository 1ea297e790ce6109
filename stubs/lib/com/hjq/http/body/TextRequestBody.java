/*
 * Replacement for EasyHttp (com.hjq.http), not served: a request body holding plain text.
 */
package com.hjq.http.body;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class TextRequestBody extends RequestBody {
    private final byte[] bytes;
    private final MediaType type;

    public TextRequestBody(String text) {
        this(text, "text/plain; charset=utf-8");
    }

    /** A body of this text sent as the given media type. */
    protected TextRequestBody(String text, String type) {
        bytes = text.getBytes(StandardCharsets.UTF_8);
        this.type = MediaType.parse(type);
    }

    @Override
    public MediaType contentType() {
        return type;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes);
    }
}
