// Replaces io.runtime.mcumgr.managers.ImageManager of the mcumgr library (not served): the image
// group (1); command 0 reads or sets the image state, command 1 uploads an image.
package io.runtime.mcumgr.managers;

import io.runtime.mcumgr.McuMgrCallback;
import io.runtime.mcumgr.McuMgrManager;
import io.runtime.mcumgr.McuMgrTransport;
import io.runtime.mcumgr.response.UploadResponse;
import io.runtime.mcumgr.response.img.McuMgrImageStateResponse;
import io.runtime.mcumgr.transfer.TransferController;
import io.runtime.mcumgr.transfer.Upload;
import io.runtime.mcumgr.transfer.UploadCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class ImageManager extends McuMgrManager {

    public static final int GROUP = 1;

    public ImageManager(McuMgrTransport transport) {
        super(GROUP, transport);
    }

    public void list(McuMgrCallback<McuMgrImageStateResponse> callback) {
        send(OP_READ, 0, null, McuMgrImageStateResponse.class, callback);
    }

    /** Marks the image with this hash as confirmed (it stays after the next reset). */
    public void confirm(byte[] hash, McuMgrCallback<McuMgrImageStateResponse> callback) {
        Map<String, Object> body = new HashMap<>();
        // A null hash is still put here; the library leaves the key out.
        body.put("hash", hash);
        body.put("confirm", true);
        send(OP_WRITE, 0, body, McuMgrImageStateResponse.class, callback);
    }

    public TransferController imageUpload(byte[] data, int image, UploadCallback callback) {
        return new Upload(data, 0) {
            @Override
            protected void write(byte[] all, int offset, byte[] chunk, McuMgrCallback<UploadResponse> response) {
                Map<String, Object> body = new HashMap<>();
                body.put("off", offset);
                body.put("data", chunk);
                if (offset == 0) {
                    body.put("image", image);
                    body.put("len", all.length);
                    body.put("sha", sha256(all));
                }
                send(OP_WRITE, 1, body, UploadResponse.class, response);
            }
        }.uploadAsync(callback);
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
