// Replaces io.runtime.mcumgr.exception.McuMgrException of the mcumgr library (not served): a
// failed SMP exchange (link, transport or malformed data).
package io.runtime.mcumgr.exception;

public class McuMgrException extends Exception {

    public McuMgrException(String message) {
        super(message);
    }

    public McuMgrException(Throwable cause) {
        super(cause);
    }
}
