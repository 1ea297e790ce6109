// Replaces io.runtime.mcumgr.exception.McuMgrErrorException of the mcumgr library (not served):
// the device answered with a non-zero result code.
package io.runtime.mcumgr.exception;

public class McuMgrErrorException extends McuMgrException {

    private final int code;

    public McuMgrErrorException(int code) {
        super("Mcu Mgr Error: rc=" + code);
        this.code = code;
    }

    /**
     * mcumgr's getCode returns a McuMgrErrorCode, not an int.
     */
    public int getCode() {
        return code;
    }
}
