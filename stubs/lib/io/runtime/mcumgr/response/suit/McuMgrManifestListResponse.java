// Replaces io.runtime.mcumgr.response.suit.McuMgrManifestListResponse of the mcumgr library (not
// served): the SUIT manifests the device holds, by role.
package io.runtime.mcumgr.response.suit;

import io.runtime.mcumgr.response.McuMgrResponse;

import java.util.List;

public class McuMgrManifestListResponse extends McuMgrResponse {

    public List<Manifest> manifests;

    public static class Manifest {
        public int role;
    }
}
