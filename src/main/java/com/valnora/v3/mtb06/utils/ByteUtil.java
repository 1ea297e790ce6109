/*
 * Converts between integers and big-endian byte arrays, reads bytes as unsigned values, formats
 * bytes as hex or as decimal log text, and reverses arrays in place.
 */
package com.valnora.v3.mtb06.utils;

public class ByteUtil {
	/** 
     * 将int转为长度为n字节的byte数组 
     *  
     * @param a 整数 
     * @param length 
     *            byte数组的长度 
     */  
	public static byte[] toLengthByteArray(int a, int length) {  
        if (length < 0)  
            throw new IllegalArgumentException("长度不能为负数");  
        if (length == 0)  
            throw new IllegalArgumentException("长度不能为0");  
        // 先转为16进制  
        String hex = Integer.toHexString(a);  
        // 创建byte大小的数组  
        byte[] bs = new byte[length];  
        // 奇数个字符串前补0  
        if (hex.length() % 2 != 0) {  
            hex = "0" + hex;  
        }  
        // 返回长度  
        int result = (length * 2 - hex.length()) / 2;  
        // Example: a=0x1234, length 4 gives hex "1234" and result (8-4)/2=2, so two "00" pairs are
        // prepended and the bytes are {0,0,0x12,0x34}; a negative a has eight hex digits, such as
        // -1 as "ffffffff".
        if (result > 0) {  
            // 补长过程需要在16进制字符串的高位补0，因为hex是长度为偶数的数字，所有在字符串前面补“00”  
            // 就相当于在高位补0字节。  
            for (int i = 0; i < result; i++)  
                hex = "00" + hex;  
        } else {  
            // When the value is wider than length, the high-order bytes are dropped: 0x1234 with
            // length 1 gives result -1, hex "34", so the output is {0x34}.
            hex = hex.substring((int) Math.abs(result) * 2);  
        }  
        // 返回byte数组  
        for (int i = 0, j = 0; i <= hex.length() - 2; i += 2, j++) {  
            // Each two-digit pair parses to 0..255, and the byte cast stores values above 127 as
            // negative.
            bs[j] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);  
        }  
        return bs;  
    }  
	
	/** 
     * 将long转为长度为n字节的byte数组 
     *  
     * @param a 长整整数 
     * @param length 
     *            byte数组的长度 
     */  
	public static byte[] longToLengthByteArray(long a, int length) {  
        if (length < 0)  
            throw new IllegalArgumentException("长度不能为负数");  
        if (length == 0)  
            throw new IllegalArgumentException("长度不能为0");  
        // 先转为16进制  
        String hex = Long.toHexString(a);  
        // 创建byte大小的数组  
        byte[] bs = new byte[length];  
        // 奇数个字符串前补0  
        if (hex.length() % 2 != 0) {  
            hex = "0" + hex;  
        }  
        // 返回长度  
        int result = (length * 2 - hex.length()) / 2;  
        // Works like the int version, but a negative long has sixteen hex digits, so length 8
        // keeps every byte.
        if (result > 0) {  
            // 补长过程需要在16进制字符串的高位补0，因为hex是长度为偶数的数字，所有在字符串前面补“00”  
            // 就相当于在高位补0字节。  
            for (int i = 0; i < result; i++)  
                hex = "00" + hex;  
        } else {  
            hex = hex.substring((int) Math.abs(result) * 2);  
        }  
        // 返回byte数组  
        for (int i = 0, j = 0; i <= hex.length() - 2; i += 2, j++) {  
            bs[j] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);  
        }  
        return bs;  
    }  

	/**
	 * byte转十进制.
	 */
	public static int translate(byte byteNum) {
		
		// Masking gives 0..255, so the result is the unsigned value, e.g. (byte)-1 gives "ff" and
		// then 255.
		String hex = Integer.toHexString(0XFF & byteNum);
		if (hex.length() < 2) {
			return Integer.parseInt(hex, 16);
		} else {
			return Integer.parseInt(hex.substring(hex.length() - 2), 16);
		}
	}

	/**
	 * byte[]转化成int.
	 *
	 * @param arr 待转数组
	 */
	public static int byteArrayToInt(byte[] arr) {
		// Reads only the first four bytes, big-endian: {0,0,1,2} gives 258, and a first byte of
		// 0x80 or more gives a negative int. A shorter array throws
		// ArrayIndexOutOfBoundsException.
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			sum += (0xFF & arr[i]) << (3 - i) *8;
		}
		return sum;
	}
	
	/**
	 * byte转两位字符.
	 */
	public static String bytesToHexString(byte... src) {
		
		// Produces two uppercase digits per byte with no separator, e.g. {0x0A,(byte)0xFF} gives
		// "0AFF"; an empty array gives "".
		StringBuffer sb = new StringBuffer(src.length);
		String sTmp;
		
		for (int i = 0; i < src.length; i++) {
			sTmp = Integer.toHexString(0xFF & src[i]);
			if (sTmp.length() < 2)
				sb.append(0);
			sb.append(sTmp.toUpperCase());
		}
	
		return sb.toString();
	}
	
	/**
	 * byte转两位字符，并转十进制
	 */
	public static int bytesHexToInt(byte... src) {
		
		StringBuffer sb = new StringBuffer(src.length);
		String sTmp;
		
		for (int i = 0; i < src.length; i++) {
			sTmp = Integer.toHexString(0xFF & src[i]);
			if (sTmp.length() < 2)
				sb.append(0);
			sb.append(sTmp.toUpperCase());
		}

		// {1,2} gives 258; no bytes, more than four bytes, or four bytes starting at 0x80 or above
		// make parseInt throw NumberFormatException.
		return Integer.parseInt(sb.toString(), 16);
	}

	/**
	 * 反转byte.
	 */
	public static void reverse(byte[] byteStr){

			int left = 0;
			int right = byteStr.length - 1;
			byte temp;
			
			// Swaps from both ends toward the middle; for an odd length the middle byte is swapped
			// with itself, and an empty array skips the loop.
			while(left<=right){
				
				temp = byteStr[left];
				byteStr[left] = byteStr[right];
				byteStr[right] = temp;
				left++;
				right--;
			}
		}
	
	/**
	 * 获得NoUnit中的日志.
	 */
	public static String translateNoUnit(byte[] rawData) {
		// Returns null rather than "[]" for empty input; other input gives text like "[1,255,16]".
		if (rawData == null || rawData.length == 0) return null;

		byte origianlData[] = new byte[rawData.length];
		System.arraycopy(rawData, 0, origianlData, 0, rawData.length);

		int length = origianlData.length;
		StringBuilder logBuilder = new StringBuilder();
		logBuilder.append("[");
		for (int i = 0; i < length; i++) {
			int dataI = getUnsignedByte(origianlData[i]);
			if (i == length - 1) {
				logBuilder.append(dataI);
			} else {
				logBuilder.append(dataI);
				logBuilder.append(",");
			}
		}
		logBuilder.append("]");
		return logBuilder.toString();
	}

	/**
	 * 返回一个无符号byte的值
	 * @param b byte
	 * @return 值
	 */
	public static int getUnsignedByte(byte b) {
		// For example, (byte)0x80 gives 128 rather than -128.
		return 0xFF & b;
	}
}
