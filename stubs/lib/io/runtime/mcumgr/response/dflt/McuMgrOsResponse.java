// Replaces io.runtime.mcumgr.response.dflt.McuMgrOsResponse of the mcumgr library (not served).
package io.runtime.mcumgr.response.dflt;

import io.runtime.mcumgr.response.McuMgrResponse;

public class McuMgrOsResponse extends McuMgrResponse {
}
