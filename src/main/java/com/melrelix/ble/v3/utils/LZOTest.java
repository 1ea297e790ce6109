/*
 * Runs a short string through LZOjni.compress and then LZOjni.decompress, and prints the three
 * lengths and whether the decoded text equals the input, as a manual round-trip check of that
 * binding.
 */
package com.melrelix.ble.v3.utils;

import com.melrelix.ble.v3.jni.LZOjni;

public class LZOTest {

    public static void testLZO(){
        String str = "Hello miniLZO!";
        byte[] origin = str.getBytes();
        byte[] compressed = LZOjni.compress(origin);

        byte[] decompressed = LZOjni.decompress(compressed);
        String str1 = new String(decompressed);

        System.out.println("voctex-str = " + str);
        System.out.println("voctex-origin.length = " + origin.length);
        System.out.println("voctex-compressed.length = " + compressed.length);
        System.out.println("voctex-decompressed.length = " + decompressed.length);
        System.out.println("voctex-str1 = " + str1);
        System.out.println("voctex-str.equals(str1) = " + str.equals(str1));
    }
}
