package com.melrelix.gateway.mwc03.utils;

import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.IEEE754;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

/**
 * Turns float readings into decimal degrees by treating them as degrees followed by minutes.
 */
public class CoordinateUtil {

  /**
   * 纬度
   */
  public static double WGS84LatitudeFormat(String str) {
       // The 32 is passed through as the bit width for Tools.hexToSingle.
       Double d = Tools.hexToSingle(str,32);

      // The value is handled as decimal text with the last two integer digits and the fraction as
      // minutes and the digits before them as whole degrees, so 3112.5 gives 31 + 12.5/60 = 31.2083.
      String before = String.valueOf(Math.abs(d.doubleValue()));
      String beforeSpilit[] = before.split("\\.");
      // Returns 0 when the integer part has two or fewer digits, since there would be no degree
      // digits before the minutes.
      if (beforeSpilit[0].length() <= 2 ) {
        return  0;
      }
        String beforeTemp = before.substring(0, beforeSpilit[0].length() - 2);
        String afterTemp = before.substring(beforeSpilit[0].length() - 2);
      return Math.copySign(Double.parseDouble(beforeTemp) + Double.parseDouble(afterTemp)/60, d);
  }

  /**
   * 经度
   */
  public static double WGS84LongitudeFormat(String str) {
    Double d = Tools.hexToSingle(str,32);

    // Same text split as latitude, so 12130.0 gives 121 + 30.0/60 =
    // 121.5.
    String before = String.valueOf(Math.abs(d.doubleValue()));
    String beforeSpilit[] = before.split("\\.");
    // Returns 0 when the integer part has two or fewer digits.
    if (beforeSpilit[0].length() <= 2 ) {
      return  0;
     }
    String beforeTemp = before.substring(0, beforeSpilit[0].length() - 2);
    String afterTemp = before.substring(beforeSpilit[0].length() - 2);
    return Math.copySign(Double.parseDouble(beforeTemp) + Double.parseDouble(afterTemp)/60, d);
  }
  
  public static void testConvert3(){
      // Turns the hex string into a bit string, parses it as IEEE754 and logs the resulting value.
      String binaryString = ByteUtil.byteArrayToBit(ByteUtil.hexStringToBytes("42E4123c"));
      IEEE754 ieee = new IEEE754(binaryString);
      double decimalValue = ieee.getDecimalValue();
      LogUtil.d("testConvert","longitude="+decimalValue);
  }
}
