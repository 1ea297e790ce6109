// Replaces io.runtime.mcumgr.response.suit.McuMgrManifestStateResponse of the mcumgr library (not
// served): the state of one SUIT manifest (the app keeps it whole).
package io.runtime.mcumgr.response.suit;

import io.runtime.mcumgr.response.McuMgrResponse;

public class McuMgrManifestStateResponse extends McuMgrResponse {
}
