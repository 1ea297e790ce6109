// Replaces io.runtime.mcumgr.response.UploadResponse of the mcumgr library (not served): the
// reply to one upload chunk, the offset the device expects next.
package io.runtime.mcumgr.response;

public class UploadResponse extends McuMgrResponse {

    public int off;
}
