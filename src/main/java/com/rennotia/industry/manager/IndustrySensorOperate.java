/*
 * Builds the byte commands sent to a sensor and writes them to one fixed characteristic through
 * BaseBleManager. Most command methods put a 6-byte command header in front of the payload: the
 * command byte, a zero, the payload length byte and three zeros. They then hand the result to
 * sendCommand, which sends it as a single packet. sendPacket adds an 8-byte transport header
 * carrying a start marker, two check bytes from performCMAC8 and a 4-byte length, and runs
 * CipherUtil.encrypt on the data. firmwareUpgrade instead builds a larger frame that sendChunk
 * cuts into 160-byte slices on a background executor, tracking progress in the static fields.
 */
package com.rennotia.industry.manager;

import android.text.TextUtils;
import android.util.Log;

import com.melrelix.ble.v3.config.UUIDConfig;
import com.rennotia.industry.bean.HTSensorSettingData;
import com.rennotia.industry.utils.ByteUtil;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.IndustrySensorEncryptUtil;
import com.rennotia.industry.utils.IndustrySensorExecutors;
import com.rennotia.industry.utils.IndustrySensorUtil;
import com.rennotia.industry.utils.LogUtil;
import com.melrelix.ble.v3.utils.NumberUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public final class IndustrySensorOperate {

    /**
     * The static progress of the chunked send. firmwareUpgrade sets remainingLength to the frame
     * size and sentOffset to 0, and sendChunk advances both after each slice. chunkBuffer is
     * reused as long as the slice size stays the same.
     */
    public static byte[] chunkBuffer;
    public static int remainingLength, sentOffset;


    /**
     * Only starts the recursion. It relies on remainingLength and sentOffset already matching
     * data, as firmwareUpgrade arranges.
     */
    public static void startChunkedSend(int eachLength, String mac, byte[] data, int index, int totalSucc, int totalCount) {
        sendChunk(eachLength, mac, data, index, totalSucc, totalCount);
    }


    public static void sendChunk(int eachLength, String mac, byte[] data, int index, int totalSucc, int totalCount) {

        // The test is strictly greater, so a tail of exactly eachLength bytes goes to the else
        // branch as the last slice. Example with 400 bytes and eachLength 160: slices of 160, 160
        // and 80 go out at index 0, 1 and 2, with length arguments 400, 240 and 80.
        if (remainingLength > eachLength) {
            if (chunkBuffer == null || chunkBuffer.length != eachLength)
                chunkBuffer = new byte[eachLength];
            System.arraycopy(data, sentOffset, chunkBuffer, 0, chunkBuffer.length) ;
            // The length passed is data.length minus sentOffset, meaning the bytes still unsent
            // including this slice, not the slice size.
            sendPacket(mac, chunkBuffer, index, totalSucc, data.length - sentOffset);
            sentOffset += chunkBuffer.length;
            remainingLength -= chunkBuffer.length;
            // Each slice adds one nested call, so an N-byte frame recurses about N/eachLength
            // deep.
            sendChunk(eachLength, mac, data, index + 1, totalSucc, totalCount);

        }else {
            // If remainingLength is already 0 this makes an empty array, and sendPacket returns
            // without writing.
            byte[] tmp2 = new byte[remainingLength];
            System.arraycopy(data, sentOffset, tmp2, 0,remainingLength);
            sendPacket(mac, tmp2, index, totalSucc, remainingLength);
            sentOffset += remainingLength;
            remainingLength -= tmp2.length;
        }
    }


    /**
     * Index 0 gives every command the first-packet marker, and op fills the 4-byte length field.
     * Every caller in this class passes its full packet length there.
     */
    public static void sendCommand(String mac, byte[] data, int op) {
        sendPacket(mac, data, 0, 1, op);
    }


    public static void sendPacket(String mac, byte[] data, int index, int totalSucc, int opcode) {
        LogUtil.e("CellularOperate", "addRequestHeader send mdu data: index: " + index + "" + totalSucc + "" + Arrays.toString(data));
        // The check comes after the log line. Arrays.toString prints "null" for a null array, so
        // the logging itself does not throw.
        if (data == null || data.length == 0) return;
        // Layout: byte 0 is the marker, bytes 1 and 2 the check bytes, byte 3 stays 0, bytes 4 to
        // 7 the length field, and the payload starts at byte 8.
        byte[] value = new byte[8 + data.length];
        // 0x2C marks the first packet of a message (index 0), and 0x28 marks every later slice.
        if (index == 0)
            value[0] = 0x2C;
        else
            value[0] = 0x28 ;
        //1、数据包的校验
        byte[] checkByte = IndustrySensorEncryptUtil.performCMAC8(data);
        // The check bytes are computed from data before this call. The payload copied below is
        // whatever data holds after encrypt has run on it.
        CipherUtil.encrypt(data);
        //2、所有数据包都需要赋值 认证信息
        value[1] = checkByte[0];
        value[2] = checkByte[1];
        //5、4字节长度字段
        byte[] packetCountArr = ByteUtil.toLengthByteArray(opcode, 4);
        // The reversed bytes fill offsets 4 to 7, so a 17-byte command carries 17 in this field.
        ByteUtil.reverse(packetCountArr);
        System.arraycopy(packetCountArr, 0, value, 4, packetCountArr.length);
        //6、有效data数据赋值
        System.arraycopy(data, 0, value, 8, data.length);

        LogUtil.d("CellularOperate", "send data: " + Arrays.toString(value));
        // Every packet goes to the same service and characteristic from UUIDConfig.
        BaseBleManager.getInstance().writeCharacteristic(mac, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID, value);
    }


    /**
     * Before returning, the 16 assembled bytes pass through IndustrySensorUtil.moveChar. If data
     * is shorter than 8 bytes, the first arraycopy throws.
     */
    public static byte[] createAuthData(byte[] data) {
        Log.e("", Arrays.toString(data));
        byte[] authData = new byte[16];
        byte[] cmac = IndustrySensorEncryptUtil.performCMAC8(data);
        LogUtil.i("", Arrays.toString(cmac));
        // 前8字节为原数据，后8字节为CMAC
        System.arraycopy(data, 0, authData, 0, 8);
        System.arraycopy(cmac, 0, authData, 8, 8);
        LogUtil.i("", Arrays.toString(authData));
        IndustrySensorUtil.moveChar(authData);
        LogUtil.i("", Arrays.toString(authData));
        return authData;
    }


    /**
     * The payload is 11 bytes: 0x02 and a frame-type byte of 0x00, matching the byte
     * queryDeviceInfoFrameAdvertisingParametersConfiguration sends, then the interval at bytes 4
     * to 7, TXPower at byte 8 and two zero bytes. With the 6-byte header the packet is 17 bytes.
     */
    public static void setDeviceInfoFrameAdvertisingParametersConfiguration(String mac, int interval, int TXPower) {
        int index = 0;
        byte[] advInfo = new byte[11];
        advInfo[index++] = 0x02;
        advInfo[index++] = 0x00;
        byte[] macBytes = IndustrySensorUtil.hexStringToBytes("");
        IndustrySensorUtil.reverse(macBytes);
        System.arraycopy(macBytes, 0, advInfo, index, macBytes.length);
        // 间隔固定从第4字节开始
        index = 4;
        byte[] intervalArr = IndustrySensorUtil.toLengthByteArray(interval, 4);
        IndustrySensorUtil.reverse(intervalArr);
        System.arraycopy(intervalArr, 0, advInfo, index, intervalArr.length);
        index += intervalArr.length;
        // The cast keeps only the low 8 bits of TXPower, so a negative value such as -4 goes out
        // as its two's-complement byte.
        advInfo[index++] = (byte) TXPower;
        advInfo[index++] = 0x00;
        advInfo[index++] = 0x00;
        // add header
        index = 0;
        byte[] packet = new byte[advInfo.length + 6];
        packet[index++] = 0x24;
        packet[index++] = 0x00;
        // Holds the payload size, 11 here. Bytes 3 to 5 of the header stay 0.
        packet[index++] = (byte) advInfo.length;
        packet[index++] = 0x00;
        packet[index++] = 0x00;
        packet[index++] = 0x00;
        System.arraycopy(advInfo, 0, packet, index, advInfo.length);

        sendCommand(mac, packet, packet.length);
    }

    /**
     * Same layout as the device-info frame but with frame type 0x01 and an optional name. With a
     * name, byte 10 holds the name's byte length and the name follows. Example: " AB " trims to
     * "AB", giving a 13-byte payload and a 19-byte packet.
     */
    public static void setIndustryHTFrameAdvertisingParametersConfiguration(String mac, int interval, int TXPower, String broadcastName) {

        int index = 0;
        // Emptiness is tested before trimming, so a name of only spaces takes the longer branch
        // with a zero-length name and ends up with the same 11 bytes as no name.
        byte[] advInfo = TextUtils.isEmpty(broadcastName) ? new byte[11] : new byte[11 + broadcastName.trim().getBytes().length];
        advInfo[index++] = 0x02;
        advInfo[index++] = 0x01;
        byte[] macBytes = IndustrySensorUtil.hexStringToBytes("");
        IndustrySensorUtil.reverse(macBytes);
        System.arraycopy(macBytes, 0, advInfo, index, macBytes.length);
        // 间隔固定从第4字节开始
        index = 4;
        byte[] intervalArr = IndustrySensorUtil.toLengthByteArray(interval, 4);
        IndustrySensorUtil.reverse(intervalArr);
        System.arraycopy(intervalArr, 0, advInfo, index, intervalArr.length);
        index += intervalArr.length;
        advInfo[index++] = (byte) TXPower;
        advInfo[index++] = 0x00;
        if (TextUtils.isEmpty(broadcastName)) {
            advInfo[index] = 0x00;
        } else {
            // Uses the platform default charset here and for the size above. The length fits in
            // one byte, as does packet byte 2.
            advInfo[index++] = (byte) broadcastName.trim().getBytes().length;
            byte[] nameArr = broadcastName.trim().getBytes();
            System.arraycopy(nameArr, 0, advInfo, index, nameArr.length);
            index += nameArr.length;
        }
        // add header
        index = 0;
        byte[] packet = new byte[advInfo.length + 6];
        packet[index++] = 0x24;
        packet[index++] = 0x00;
        packet[index++] = (byte) advInfo.length;
        packet[index++] = 0x00;
        packet[index++] = 0x00;
        packet[index++] = 0x00;
        System.arraycopy(advInfo, 0, packet, index, advInfo.length);

        sendCommand(mac, packet, packet.length);
    }


    /**
     * The payload is 0x02, 0x08, the 4-byte notification interval, then 8 bytes per entry. An
     * empty list gives 6 bytes, and two entries give 22 bytes and a 28-byte packet. A null list
     * throws at the first size call. Only the first two entries are logged.
     */
    public static void setIndustryHTSensorConfiguration(String mac, List<HTSensorSettingData> list, int notificationInterval) {
        if (list.size() > 0)
            LogUtil.e("setIndustryHTSensorConfiguration", "htData1=" + list.get(0).toString());
        if (list.size() > 1)
            LogUtil.e("setIndustryHTSensorConfiguration", "htData2=" + list.get(1).toString());
        int index = 0;
        byte[] data = list.size() > 0 ? new byte[list.size() * 8 + 6] : new byte[6];
        data[index++] = 0x02;
        data[index++] = 0x08;
        byte[] notificationIntervalArr = IndustrySensorUtil.toLengthByteArray(notificationInterval, 4);
        IndustrySensorUtil.reverse(notificationIntervalArr);
        System.arraycopy(notificationIntervalArr, 0, data, index, notificationIntervalArr.length);
        index += notificationIntervalArr.length;
        int index2 = 0;
        // Each entry is packed as high temperature, low temperature, high humidity and low
        // humidity, in that order, each converted by floatTo2Bytes into its 8-byte slot.
        for (HTSensorSettingData htData : list) {
            byte[] bData = new byte[8];
            index2 = 0;
            byte[] temperatureByte1 = IndustrySensorUtil.floatTo2Bytes(htData.getHighTemperature());
            System.arraycopy(temperatureByte1, 0, bData, index2, temperatureByte1.length);
            index2 += temperatureByte1.length;
            byte[] temperatureByte2 = IndustrySensorUtil.floatTo2Bytes(htData.getLowTemperature());
            System.arraycopy(temperatureByte2, 0, bData, index2, temperatureByte2.length);
            index2 += temperatureByte2.length;
            byte[] humidityByte1 = IndustrySensorUtil.floatTo2Bytes(htData.getHighHumidity());
            System.arraycopy(humidityByte1, 0, bData, index2, humidityByte1.length);
            index2 += humidityByte1.length;
            byte[] humidityByte2 = IndustrySensorUtil.floatTo2Bytes(htData.getLowHumidity());
            System.arraycopy(humidityByte2, 0, bData, index2, humidityByte2.length);
            index2 += humidityByte2.length;
            System.arraycopy(bData, 0, data, index, bData.length);
            index += bData.length;
        }
        // add header
        index = 0;
        byte[] packet = new byte[data.length + 6];
        packet[index++] = 0x35;
        packet[index++] = 0x00;
        // Only the low 8 bits of the payload length fit here, so with 16 or more entries (134
        // bytes and up) the byte no longer equals the size.
        packet[index++] = (byte) data.length;
        packet[index++] = 0x00;
        packet[index++] = 0x00;
        packet[index++] = 0x00;
        System.arraycopy(data, 0, packet, index, data.length);

        sendCommand(mac, packet, packet.length);
    }







    /**
     * 关机。
     */
    public static void powerOff(String MacAddress) {
        // cmd 0x1A, length 1, flag
        byte[] packet = new byte[]{0x1A, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
        sendCommand(MacAddress, packet, 7);
        // The retry flag is cleared only after sendCommand has returned.
        ConnContext.isNeedRetryConnect = false;
    }

    /**
     * reset。
     */
    public static void reset(String MacAddress) {
        // cmd 0x2C, length 1, flag
        byte[] packet = new byte[]{0x2C, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
        sendCommand(MacAddress, packet, 7);
        ConnContext.isNeedRetryConnect = false;
    }


    /**
     * 查询广播参数配置。
     */
    public static void queryIndustryHTFrameAdvertisingParametersConfiguration(String MacAddress) {
        // cmd 0x24, length 2, flag 0 (read), frame type 1 (HT frame)
        byte[] packet = new byte[]{0x24, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x01};
        sendCommand(MacAddress, packet, 8);
    }


    /**
     * 查询设备信息广播参数配置
     */
    public static void queryDeviceInfoFrameAdvertisingParametersConfiguration(String MacAddress) {
        // cmd 0x24, length 2, flag 0 (read), frame type 0 (device info frame)
        byte[] packet = new byte[]{0x24, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00};
        sendCommand(MacAddress, packet, 8);
    }



    /**
     * Query传感器参数数据
     */
    public static void queryIndustryHTSensorConfiguration(String MacAddress) {
        // cmd 0x35, length 1, flag 0 (read)
        byte[] packet = new byte[]{0x35, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
        sendCommand(MacAddress, packet, 7);
    }

    /**
     * 查询是否是摄氏度
     */
    public static void getTemperatureUnit(String MacAddress) {
        // cmd 0x43 (option switches), length 1, flag 0 (read)
        byte[] packet = new byte[]{0x43, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
        sendCommand(MacAddress, packet, 7);
    }




    /**
     * 读历史数据
     */
    public static void readHtHistoryData(String MacAddress, long startTime, long endTime, long timeInterval) {
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int index = 0;
        byte[] data = new byte[12];
        byte[] startTimeArr = IndustrySensorUtil.longToLengthByteArray(startTime, 4);
        IndustrySensorUtil.reverse(startTimeArr);
        System.arraycopy(startTimeArr, 0, data, index, startTimeArr.length);
        index += startTimeArr.length;
        byte[] endTimeArr = IndustrySensorUtil.longToLengthByteArray(endTime, 4);
        IndustrySensorUtil.reverse(endTimeArr);
        System.arraycopy(endTimeArr, 0, data, index, endTimeArr.length);
        index += endTimeArr.length;
        byte[] timeIntervalArr = IndustrySensorUtil.longToLengthByteArray(timeInterval, 4);
        IndustrySensorUtil.reverse(timeIntervalArr);
        System.arraycopy(timeIntervalArr, 0, data, index, timeIntervalArr.length);
        index += timeIntervalArr.length;
        // add header
        index = 0;
        byte[] packet = new byte[18];
        packet[index++] = 0x36;
        packet[index++] = 0x00;
        packet[index++] = (byte) data.length;
        packet[index++] = 0x00;
        packet[index++] = 0x00;
        packet[index++] = 0x00;
        System.arraycopy(data, 0, packet, index, data.length);
        sendCommand(MacAddress, packet, packet.length);
    }


    /**
     * switch Celsius/Fahrenheit
     */
    public static void switchTemperatureUnit(String MacAddress, boolean isCelsius) {
        // 6字节头部 + 操作数据
        byte[] packet = new byte[]
                {0x43,
                        0x00,
                        0x03, 0x00, 0x00, 0x00,
                        // one switch byte: id 2 (temperature unit) in the low 7 bits, the unit (1 = °F) in the top bit
                        0x02, 0x01, Tools.bitToByte(isCelsius ? "00000010" : "10000010")};
        // The two bit strings differ only in the top bit, so Celsius and Fahrenheit requests
        // differ in that one bit of the last byte.
        sendCommand(MacAddress, packet, 9);
    }



    /**
     * 固件升级。
     */
    public static void firmwareUpgrade(String MacAddress, boolean force, int totalPackets, byte[] firmwareData) {
        LogUtil.i("firmwareUpgrade", Thread.currentThread().getName() + " " + MacAddress + " length: " + firmwareData.length);
        // 8字节头部后接固件数据，按160字节分包发送
        byte[] packet = new byte[firmwareData.length + 8];
        int index = 0;
        packet[index++] = 0x03;
        packet[index++] = 0x00;
        byte[] dataLenBytes = ByteUtil.toLengthByteArray(firmwareData.length + 2, 4);
        ByteUtil.reverse(dataLenBytes);
        System.arraycopy(dataLenBytes, 0, packet, index, dataLenBytes.length);
        index += dataLenBytes.length;
        packet[index++] = (byte) (force ? 0x01 : 0x00);
        // Only the low 8 bits of totalPackets fit in this byte.
        packet[index++] = (byte) totalPackets;
        System.arraycopy(firmwareData, 0, packet, index, firmwareData.length);
        // Ceiling division by 160. A 312-byte image makes a 320-byte frame and 2 slices, and a
        // 313-byte image makes a 321-byte frame and 3 slices.
        int totalCount = (packet.length % 160 == 0)
                ? (packet.length / 160) :
                (packet.length / 160 + 1);
        // These must be reset here because sendChunk reads and advances them. Values left from an
        // earlier send would start mid-frame.
        remainingLength = packet.length;
        sentOffset = 0;

        byte[] finalPacket = packet;
        int finalTotalCount = totalCount;
        // Sending runs on the disk-IO executor, so this method returns before any slice is
        // written. The slice count goes in as totalSucc, which only sendPacket's log uses. Each
        // 160-byte slice also gets its own 8-byte transport header in sendPacket.
        IndustrySensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                startChunkedSend(160, MacAddress, finalPacket, 0, finalTotalCount, finalPacket.length);
            }
        });
    }


    /**
     * Only writes log lines that convert boundary temperature values between floats, hex strings
     * and 2-byte arrays. It sends nothing.
     */
    public static void test() {
        byte[] temperature=IndustrySensorUtil.floatTo2Bytes(-128f);
        LogUtil.e("temperatureByte", "temperatureByte =" + Arrays.toString(temperature));
        LogUtil.e("temperatureByte", "temperatureByte hex=" + IndustrySensorUtil.bytesArrayToHexString(temperature));
        // Rebuilds a value as the signed first byte plus the unsigned second byte divided by 256,
        // rounded to two places.
        LogUtil.e("temperatureByte", "result =" + (temperature[0]+ NumberUtil.setScale((temperature[1]& 0xff)/256f, 2)));
        LogUtil.e("temperatureByte", "invalidByte =" + Arrays.toString(IndustrySensorUtil.hexStringToBytes("8000")));
        LogUtil.e("temperatureByte", "invalidByte2 =" + Arrays.toString(IndustrySensorUtil.toLengthByteArray(32768, 2)));
        byte[] temperature2=IndustrySensorUtil.floatTo2Bytes(32768f);
        LogUtil.e("temperatureByte", "invalidByte3 =" + Arrays.toString(temperature2));
        LogUtil.e("temperatureByte", ""+IndustrySensorUtil.bytesToHexString(temperature2));

        byte[] temperature3 = new byte[]{
                (byte) 0x80, (byte) 0x00
        };

        String hexString = IndustrySensorUtil.bytesToHexString(temperature3);
        LogUtil.e("temperatureByte", ""+hexString);
        float f = IndustrySensorUtil.bytesToFloat(temperature3);
        LogUtil.e("temperatureByte", ""+f);
        LogUtil.e("temperatureByte", ""+(float) Integer.parseInt(hexString,16));
    }



}
