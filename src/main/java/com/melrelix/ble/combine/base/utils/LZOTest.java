/*
 * Round-trips a fixed string through the native LZOjni compress and decompress calls. It prints
 * the input, each length, and whether the decoded text equals the input, using the platform
 * default charset in both directions.
 */
package com.melrelix.ble.combine.base.utils;

import com.melrelix.ble.combine.base.jni.LZOjni;

public class LZOTest {

    public static void testLZO(){
        String str = "Hello miniLZO!";
        byte[] orgin = str.getBytes();
        byte[] compressed = LZOjni.compress(orgin);
        byte[] decompressed = LZOjni.decompress(compressed);
        String str1 = new String(decompressed);
        System.out.println("voctex-str = " + str);
        System.out.println("voctex-origin.length = " + orgin.length);
        System.out.println("voctex-compressed.length = " + compressed.length);
        System.out.println("voctex-decompressed.length = " + decompressed.length);
        System.out.println("voctex-str1 = " + str1);
        System.out.println("voctex-str.equals(str1) = " + str.equals(str1));
    }




}
