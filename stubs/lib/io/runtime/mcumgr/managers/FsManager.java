// Replaces io.runtime.mcumgr.managers.FsManager of the mcumgr library (not served): the file
// system group (8); command 0 writes a chunk of a file.
package io.runtime.mcumgr.managers;

import io.runtime.mcumgr.McuMgrCallback;
import io.runtime.mcumgr.McuMgrManager;
import io.runtime.mcumgr.McuMgrTransport;
import io.runtime.mcumgr.response.UploadResponse;

import java.util.HashMap;
import java.util.Map;

public class FsManager extends McuMgrManager {

    public static final int GROUP = 8;

    public FsManager(McuMgrTransport transport) {
        super(GROUP, transport);
    }

    /** One chunk of the file name at offset; the first chunk also gives the file's length. */
    public void upload(String name, byte[] chunk, int offset, int length, McuMgrCallback<UploadResponse> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        body.put("off", offset);
        body.put("data", chunk);
        if (offset == 0) {
            body.put("len", length);
        }
        send(OP_WRITE, 0, body, UploadResponse.class, callback);
    }
}
