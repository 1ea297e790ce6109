// Replaces io.runtime.mcumgr.transfer.FileUploader of the mcumgr library (not served): uploads a
// file to a path in the device's file system (file system group). Chunks go one at a time, so
// windowCapacity (requests in flight) is taken as 1.
package io.runtime.mcumgr.transfer;

import io.runtime.mcumgr.McuMgrCallback;
import io.runtime.mcumgr.managers.FsManager;
import io.runtime.mcumgr.response.UploadResponse;

public class FileUploader extends Upload {

    private final FsManager manager;
    private final String name;

    public FileUploader(FsManager manager, String name, byte[] data, int windowCapacity, int memoryAlignment) {
        super(data, memoryAlignment);
        this.manager = manager;
        this.name = name;
    }

    @Override
    protected void write(byte[] data, int offset, byte[] chunk, McuMgrCallback<UploadResponse> callback) {
        manager.upload(name, chunk, offset, data.length, callback);
    }
}
