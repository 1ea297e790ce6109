// Replaces io.runtime.mcumgr.managers.DefaultManager of the mcumgr library (not served): the OS
// group (0); command 5 resets the device, command 8 reads bootloader information.
package io.runtime.mcumgr.managers;

import io.runtime.mcumgr.McuMgrCallback;
import io.runtime.mcumgr.McuMgrManager;
import io.runtime.mcumgr.McuMgrTransport;
import io.runtime.mcumgr.response.dflt.McuMgrBootloaderInfoResponse;
import io.runtime.mcumgr.response.dflt.McuMgrOsResponse;

import java.util.Collections;

public class DefaultManager extends McuMgrManager {

    public static final int GROUP = 0;

    public static final String BOOTLOADER_INFO_QUERY_BOOTLOADER = "bootloader";

    public DefaultManager(McuMgrTransport transport) {
        super(GROUP, transport);
    }

    public void reset(McuMgrCallback<McuMgrOsResponse> callback) {
        send(OP_WRITE, 5, null, McuMgrOsResponse.class, callback);
    }

    public void bootloaderInfo(String query, McuMgrCallback<McuMgrBootloaderInfoResponse> callback) {
        send(OP_READ, 8, Collections.singletonMap("query", query), McuMgrBootloaderInfoResponse.class, callback);
    }
}
