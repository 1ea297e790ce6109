// Replaces io.runtime.mcumgr.managers.SUITManager of the mcumgr library (not served): the SUIT
// group (66); command 0 lists the manifests, command 1 reads the state of one by its role.
package io.runtime.mcumgr.managers;

import io.runtime.mcumgr.McuMgrCallback;
import io.runtime.mcumgr.McuMgrManager;
import io.runtime.mcumgr.McuMgrTransport;
import io.runtime.mcumgr.response.suit.McuMgrManifestListResponse;
import io.runtime.mcumgr.response.suit.McuMgrManifestStateResponse;

import java.util.Collections;

public class SUITManager extends McuMgrManager {

    public static final int GROUP = 66;

    public SUITManager(McuMgrTransport transport) {
        super(GROUP, transport);
    }

    public void listManifests(McuMgrCallback<McuMgrManifestListResponse> callback) {
        send(OP_READ, 0, null, McuMgrManifestListResponse.class, callback);
    }

    public void getManifestState(int role, McuMgrCallback<McuMgrManifestStateResponse> callback) {
        send(OP_READ, 1, Collections.singletonMap("role", role), McuMgrManifestStateResponse.class, callback);
    }
}
