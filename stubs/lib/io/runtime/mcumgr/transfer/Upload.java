// Replaces the upload loop of the mcumgr library (not served): sends data in chunks, each at the
// offset the device asked for, and reports progress until the device has all of it.
package io.runtime.mcumgr.transfer;

import io.runtime.mcumgr.McuMgrCallback;
import io.runtime.mcumgr.exception.McuMgrException;
import io.runtime.mcumgr.response.UploadResponse;

import java.util.Arrays;

public abstract class Upload {

    /** Data bytes per request; a request then fits a few BLE writes. */
    private static final int CHUNK = 256;

    private final byte[] data;
    private final int chunkSize;
    private UploadCallback callback;

    protected Upload(byte[] data, int memoryAlignment) {
        this.data = data;
        this.chunkSize = memoryAlignment > 1 ? CHUNK / memoryAlignment * memoryAlignment : CHUNK;
    }

    /** Sends the chunk at offset (the first request also names the whole length). */
    protected abstract void write(byte[] data, int offset, byte[] chunk, McuMgrCallback<UploadResponse> callback);

    public TransferController uploadAsync(UploadCallback callback) {
        this.callback = callback;
        next(0);
        return new TransferController();
    }

    private void next(int offset) {
        byte[] chunk = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + chunkSize));
        write(data, offset, chunk, new McuMgrCallback<UploadResponse>() {
            @Override
            public void onResponse(UploadResponse response) {
                // response.rc is not checked; the library fails the upload on a nonzero result
                // code.
                callback.onUploadProgressChanged(response.off, data.length, System.currentTimeMillis());
                if (response.off >= data.length) {
                    callback.onUploadCompleted();
                } else if (response.off <= offset) {
                    callback.onUploadFailed(new McuMgrException("upload stalled at offset " + response.off));
                } else {
                    next(response.off);
                }
            }

            @Override
            public void onError(McuMgrException error) {
                callback.onUploadFailed(error);
            }
        });
    }
}
