/*
 * Binds Java to native LZO routines in the LZOjni library, which the static initializer loads once
 * when the class is first used. The instance methods work on caller-supplied buffers with explicit
 * sizes. The static compress and decompress return a new array.
 */
package com.melrelix.ble.combine.base.jni;

public class LZOjni {

    static {
        try {
            System.out.println("loadLibrary..................");
            System.loadLibrary("LZOjni");
            // Called only after loadLibrary returns, since init is itself a native method in that
            // library.
            init();
            System.out.println("loadLibrary OK...............");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public native int LZOCompress(byte[] sourceBuf, int sourceBufSize, byte[] targetBuf, int[] targetBufSize);

    public native int LZODecompress(byte[] sourceBuf, int sourceBufSize, byte[] targetBuf, int[] targetBufSize);

    public native int LZODecompress_safe(byte[] sourceBuf, int sourceBufSize, byte[] targetBuf, int[] targetBufSize);

    public static native byte[] compress(byte[] sourceBuf);

    public static native byte[] decompress(byte[] sourceBuf);

    private static native void init();
}
