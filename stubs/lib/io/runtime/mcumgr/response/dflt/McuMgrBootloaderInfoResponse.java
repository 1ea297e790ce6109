// Replaces io.runtime.mcumgr.response.dflt.McuMgrBootloaderInfoResponse of the mcumgr library
// (not served): the name of the device's bootloader ("MCUboot", "SUIT").
package io.runtime.mcumgr.response.dflt;

import io.runtime.mcumgr.response.McuMgrResponse;

public class McuMgrBootloaderInfoResponse extends McuMgrResponse {

    public String bootloader;
}
