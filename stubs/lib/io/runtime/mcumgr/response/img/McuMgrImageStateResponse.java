// Replaces io.runtime.mcumgr.response.img.McuMgrImageStateResponse of the mcumgr library (not
// served): the image slots the device holds.
package io.runtime.mcumgr.response.img;

import io.runtime.mcumgr.response.McuMgrResponse;

public class McuMgrImageStateResponse extends McuMgrResponse {

    public ImageSlot[] images;

    public static class ImageSlot {
        public int image;
        public int slot;
        public byte[] hash;
        public boolean confirmed;
    }
}
