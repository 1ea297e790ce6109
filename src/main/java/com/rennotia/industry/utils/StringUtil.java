/*
 * Parses hex text into bytes two digits at a time; an odd-length string gets a 0 inserted before
 * its last digit, so "ABC" becomes "AB0C" and yields {(byte)0xAB, 0x0C}.
 */
package com.rennotia.industry.utils;

public class StringUtil {
    public static byte hexToByte(String hex){
        // Values from 0x80 to 0xFF wrap to negative bytes, e.g. "FF" gives -1.
        return (byte)Integer.parseInt(hex, 16);
    }

    public static byte[] hexToByteArray(String hex){
        byte[] result = null;
        int length = hex.length();
        int mod = length % 2;
        if(mod == 1){
            result = new byte[(length+1)/2];
            String modHex =hex.substring(0, hex.length()-1)+"0"+hex.substring(hex.length()-1);
            int j = 0;
            for(int i = 0; i<modHex.length(); i+=2){
                result[j] = hexToByte(modHex.substring(i, i+2));
                j++;
            }
        }else{
            result = new byte[length/2];
            int j = 0;
            for(int i = 0; i<length; i+=2){
                result[j] = hexToByte(hex.substring(i, i+2));
                j++;
            }
        }

        return result;
    }
}
