// Replaces io.runtime.mcumgr.image.SUITImage of the mcumgr library (not served): reads the digest
// of a SUIT envelope (CBOR map; key 2 = authentication wrapper, a byte string holding an array
// whose first item is a byte string holding [algorithm, digest]).
package io.runtime.mcumgr.image;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;

import io.runtime.mcumgr.exception.McuMgrException;

public class SUITImage {

    public static byte[] getHash(byte[] envelope) throws McuMgrException {
        try {
            ObjectMapper cbor = new ObjectMapper(new CBORFactory());
            JsonNode wrapper = cbor.readTree(cbor.readTree(envelope).get("2").binaryValue());
            byte[] hash = cbor.readTree(wrapper.get(0).binaryValue()).get(1).binaryValue();
            if (hash == null) {
                throw new McuMgrException("no SUIT digest");
            }
            return hash;
        } catch (Exception e) {
            throw e instanceof McuMgrException ? (McuMgrException) e : new McuMgrException(e);
        }
    }
}
