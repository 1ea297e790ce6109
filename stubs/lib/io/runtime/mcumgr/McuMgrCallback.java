// Replaces io.runtime.mcumgr.McuMgrCallback of the mcumgr library (not served).
package io.runtime.mcumgr;

import io.runtime.mcumgr.exception.McuMgrException;

public interface McuMgrCallback<T> {

    void onResponse(T response);

    void onError(McuMgrException error);
}
