// Replaces io.runtime.mcumgr.McuMgrManager of the mcumgr library (not served): the base of the
// group managers. It frames SMP requests (8-byte header: op with version 1, flags, body length
// big-endian, group big-endian, sequence, command id; then a CBOR map) and decodes the replies.
package io.runtime.mcumgr;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;

import io.runtime.mcumgr.exception.McuMgrErrorException;
import io.runtime.mcumgr.exception.McuMgrException;
import io.runtime.mcumgr.response.McuMgrResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public abstract class McuMgrManager {

    public static final int OP_READ = 0;
    public static final int OP_WRITE = 2;

    private static final ObjectMapper CBOR = new ObjectMapper(new CBORFactory())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final int group;
    private final McuMgrTransport transport;

    protected McuMgrManager(int group, McuMgrTransport transport) {
        this.group = group;
        this.transport = transport;
    }

    public McuMgrTransport getTransporter() {
        return transport;
    }

    protected <T extends McuMgrResponse> void send(int op, int commandId, Map<String, Object> body,
                                                   Class<T> responseType, McuMgrCallback<T> callback) {
        byte[] cbor;
        try {
            cbor = CBOR.writeValueAsBytes(body == null ? Collections.emptyMap() : body);
        } catch (IOException e) {
            callback.onError(new McuMgrException(e));
            return;
        }
        byte[] packet = new byte[8 + cbor.length];
        packet[0] = (byte) (0x08 | op);
        packet[2] = (byte) (cbor.length >> 8);
        packet[3] = (byte) cbor.length;
        packet[4] = (byte) (group >> 8);
        packet[5] = (byte) group;
        packet[7] = (byte) commandId;
        System.arraycopy(cbor, 0, packet, 8, cbor.length);
        transport.send(packet, responseType, callback);
    }

    /**
     * The reply body of a whole SMP packet as responseType; a non-zero "rc" (or an "err" map of
     * SMP version 2) becomes McuMgrErrorException.
     */
    public static <T extends McuMgrResponse> T decode(byte[] packet, Class<T> responseType) throws McuMgrException {
        try {
            JsonNode body = CBOR.readTree(java.util.Arrays.copyOfRange(packet, 8, packet.length));
            int rc = body.path("rc").asInt(body.path("err").path("rc").asInt(0));
            if (rc != 0) {
                throw new McuMgrErrorException(rc);
            }
            return CBOR.treeToValue(body, responseType);
        } catch (IOException e) {
            throw new McuMgrException(e);
        }
    }
}
