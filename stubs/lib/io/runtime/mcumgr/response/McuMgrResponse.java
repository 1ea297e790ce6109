// Replaces io.runtime.mcumgr.response.McuMgrResponse of the mcumgr library (not served): a
// decoded SMP reply body; rc is the device's result code (0 = success).
package io.runtime.mcumgr.response;

public class McuMgrResponse {

    public int rc;
}
