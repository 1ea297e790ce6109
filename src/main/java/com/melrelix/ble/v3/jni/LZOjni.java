/*
 * Java bindings to a native LZO library, loaded by the static block the first time the class is
 * used; the block then calls the native init. The static methods take an array and return an
 * array. The instance methods take a source with its size, a destination array and a one-element
 * int array, and return an int.
 */
package com.melrelix.ble.v3.jni;

public class LZOjni {
    private native static void init();

    public native static byte[] compress(byte[] dataIn);

    public native static byte[] decompress(byte[] dataIn);

    static {
        try {
            System.out.println("loadLibrary..................");

            // android--->libLZOjni.so
            System.loadLibrary("LZOjni");

            init();

            System.out.println("loadLibrary OK...............");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public native int LZODecompress_safe(byte[] src, int srcSize,
                                         byte[] dst, int[] dstSizePtr);

    public native int LZODecompress(byte[] src, int srcSize, byte[] dst,
                                    int[] dstSizePtr);

    public native int LZOCompress(byte[] src, int srcSize, byte[] dst,int[] dstSizePtr);

}
