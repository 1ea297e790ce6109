// Replaces io.runtime.mcumgr.image.McuMgrImage of the mcumgr library (not served): reads the
// SHA-256 hash TLV of an MCUboot image (header: magic 0x96f3b83d, header size at 8, protected
// TLV size at 10, image size at 12, all little-endian; the TLV area follows the image).
package io.runtime.mcumgr.image;

import io.runtime.mcumgr.exception.McuMgrException;

public class McuMgrImage {

    private static final int IMAGE_MAGIC = 0x96f3b83d;
    private static final int TLV_INFO_MAGIC = 0x6907;
    private static final int PROTECTED_TLV_INFO_MAGIC = 0x6908;
    private static final int TLV_SHA256 = 0x10;

    public static byte[] getHash(byte[] image) throws McuMgrException {
        try {
            if (le(image, 0, 4) != IMAGE_MAGIC) {
                throw new McuMgrException("not an MCUboot image");
            }
            int offset = le(image, 8, 2) + le(image, 12, 4);
            if (le(image, offset, 2) == PROTECTED_TLV_INFO_MAGIC) {
                offset += le(image, 10, 2);
            }
            if (le(image, offset, 2) != TLV_INFO_MAGIC) {
                throw new McuMgrException("no TLV area");
            }
            int end = offset + le(image, offset + 2, 2);
            for (int p = offset + 4; p + 4 <= end; p += 4 + le(image, p + 2, 2)) {
                if (le(image, p, 2) == TLV_SHA256) {
                    byte[] hash = new byte[le(image, p + 2, 2)];
                    System.arraycopy(image, p + 4, hash, 0, hash.length);
                    return hash;
                }
            }
            throw new McuMgrException("no SHA-256 TLV");
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new McuMgrException(e);
        }
    }

    private static int le(byte[] data, int offset, int size) {
        int value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }
}
