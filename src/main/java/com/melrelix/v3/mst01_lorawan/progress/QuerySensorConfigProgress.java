/*
 * Handles a decrypted reply to a sensor configuration query for one device address. It drops a
 * six-byte header, then decodes a sampling interval and up to three groups of temperature and
 * humidity thresholds. The result goes to the query listener registered for that address in
 * ConnContext. Success and failure are both delivered through post, and nothing is delivered when
 * no listener is registered.
 */
package com.melrelix.v3.mst01_lorawan.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration;
import com.melrelix.v3.mst01_lorawan.bean.SensorSettingData;
import com.melrelix.v3.mst01_lorawan.manager.ConnContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuerySensorConfigProgress extends StandardConnectNotifyProgress {
  @Override
  public void dispatcherDecryptDataToNextProgress(String mac, byte[] key, byte[] bytes) {
    // Keeps everything after the first six bytes, so a 20-byte frame yields a 14-byte payload.
    int length = bytes.length - 6;
    byte[] data = new byte[length];
    System.arraycopy(bytes, 6, data, 0, length);
    parseSensorConfiguration(mac, data);
  }

  private void parseSensorConfiguration(String mac, byte[] data) {
    LogUtil.e("MinewLog", "data=" + Arrays.toString(data));
    LogUtil.e("MinewLog", "data hex=" + ByteUtil.bytesToHexString(data));
    // The listener is read once here and captured by every posted Runnable below, so all outcomes
    // go to the same listener.
    OnQueryResultListener queryResultListener = ConnContext.getQueryResultListener(mac);
    if (data.length < 2 || data[0] == 0x14) {
      // Payload too short or error status byte
      post(new Runnable() {
        @Override
        public void run() {
          if (queryResultListener != null)
            queryResultListener.OnQueryResult(false, null);
        }
      });
      return;
    }

    String eByte = ByteUtil.byteToBit(data[1]);
    // Two binary digits at positions 4 and 5 of the bit string of data[1] give the number of
    // threshold groups, so csLen is 0 to 3; for "00001000" the digits "10" give 2.
    int csLen = Integer.parseInt(eByte.substring(4, 6), 2);

    try {
      HtSensorConfiguration mst01SensorConfiguration = new HtSensorConfiguration();
      byte[] byteSaI = new byte[4];
      // Bytes 2 to 5 are reversed before hex parsing, so they are read least significant first: 3C
      // 00 00 00 becomes "0000003C", which is 60.
      System.arraycopy(data, 2, byteSaI, 0, 4);
      ByteUtil.reverse(byteSaI);
      mst01SensorConfiguration.setSamplingInterval(Integer.parseInt(ByteUtil.bytesArrayToHexString(byteSaI), 16));

      int len = csLen * 8;
      byte cs[] = new byte[len];
      // Groups start at offset 6 and take 8 bytes each, so with csLen 2 the payload needs at least
      // 22 bytes; a shorter payload makes arraycopy throw, and the catch reports that as failure.
      System.arraycopy(data, 6, cs, 0, len);
      List<SensorSettingData> htSensorConfigurations = new ArrayList<>();
      for (int i = 0; i < csLen; i++) {
        SensorSettingData htSensorConfiguration = new SensorSettingData();
        byte[] csn = new byte[8];
        // Each 8-byte group holds four 2-byte values converted by bytes8_8ToHt, in the order high
        // temperature, low temperature, high humidity, low humidity.
        System.arraycopy(cs, i * 8, csn, 0, 8);
        byte[] highTemByte = new byte[2];
        System.arraycopy(csn, 0, highTemByte, 0, 2);
        ByteUtil.bytesArrayToHexString(highTemByte);
        htSensorConfiguration.setHighTemperature(ByteUtil.bytes8_8ToHt(highTemByte));
        byte[] lowTemByte = new byte[2];
        System.arraycopy(csn, 2, lowTemByte, 0, 2);
        ByteUtil.bytesArrayToHexString(lowTemByte);
        htSensorConfiguration.setLowTemperature(ByteUtil.bytes8_8ToHt(lowTemByte));
        byte[] highHumByte = new byte[2];
        System.arraycopy(csn, 4, highHumByte, 0, 2);
        ByteUtil.bytesArrayToHexString(highHumByte);
        htSensorConfiguration.setHighHumidity(ByteUtil.bytes8_8ToHt(highHumByte));
        byte[] lowHumByte = new byte[2];
        System.arraycopy(csn, 6, lowHumByte, 0, 2);
        ByteUtil.bytesArrayToHexString(lowHumByte);
        htSensorConfiguration.setLowHumidity(ByteUtil.bytes8_8ToHt(lowHumByte));
        htSensorConfigurations.add(htSensorConfiguration);
      }
      mst01SensorConfiguration.setHtSettingData(htSensorConfigurations);
      final HtSensorConfiguration configuration = mst01SensorConfiguration;
      LogUtil.d("MinewLog", "HtSensorConfiguration=" + configuration.toString());

      post(new Runnable() {
        @Override
        public void run() {
          if (queryResultListener != null)
            queryResultListener.OnQueryResult(true, configuration);
        }
      });
    } catch (Exception e) {
      // Any parsing exception, including a short payload or a hex value too large for parseInt,
      // ends in a failure result with no configuration.
      e.printStackTrace();
      post(new Runnable() {
        @Override
        public void run() {
          if (queryResultListener != null) {
            queryResultListener.OnQueryResult(false, null);
          }
        }
      });
    }
  }
}
