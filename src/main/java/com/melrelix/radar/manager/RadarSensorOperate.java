/*
 * Builds binary command frames for a BLE radar sensor and writes them to a device address through
 * BaseBleManager. Each command method assembles a payload that starts with a command byte, a zero
 * byte and a four-byte length, and many wrap an AT text command in a further inner header. The
 * result goes to sendRequest or to the slicing path. performWriteRequest is where every frame
 * leaves: it prefixes the payload with an eight-byte header carrying a slice marker, two CMAC
 * bytes and a length, then writes it to the characteristic. Larger payloads are cut into 160-byte
 * slices by sendNextChunk, which works through the static buffer, remainingBytes and currentChunk
 * fields; the methods that use it reset those counters and run the whole sequence on the
 * RadarSensorExecutors disk IO executor.
 */
package com.melrelix.radar.manager;

import android.util.Log;

import com.melrelix.radar.bean.CoordinateBean;
import com.melrelix.ble.v3.enums.ColorTable;
import com.melrelix.radar.enums.PeopleCoordinateMonitorCommandKeys;
import com.melrelix.radar.enums.PeopleFlowMonitorCommandKeys;
import com.melrelix.radar.frames.RadarFirmwareType;
import com.melrelix.radar.utils.ByteUtil;
import com.melrelix.radar.utils.CipherUtil;
import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorEncryptUtil;
import com.melrelix.radar.utils.RadarSensorExecutors;
import com.melrelix.radar.utils.RadarSensorUtil;
import com.melrelix.ble.v3.config.UUIDConfig;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RadarSensorOperate {
    private static final String LOG_TAG = "CellularOperate";

    /**
     * Reusable slice buffer for sendNextChunk, reallocated only when the slice size changes; it is
     * static and so shared by all callers of this class.
     */
    public static byte[] buffer;
    /**
     * Bytes of the current slicing sequence not yet handed to performWriteRequest; it must be set
     * to the full payload length before sendData starts.
     */
    public static int remainingBytes;
    /**
     * Offset in the payload of the next slice to send; it must be 0 when a sequence starts, and it
     * grows by each slice's length.
     */
    public static int currentChunk;

    /**
     * Entry point of the slicing path, relying on remainingBytes and currentChunk having been
     * reset by the caller. len is the slice size and sliceNumber the index of the first slice;
     * sliceCount is passed along with each slice.
     */
    public static void sendData(final int len, final String address, final byte[] data, final int sliceNumber, final int sliceCount, final int length) {
        sendNextChunk(len, address, data, sliceNumber, sliceCount, length);
    }

    // Single-slice request: index 0 of 1 slice
    public static void sendRequest(String address, byte[] requestData, int expectedLength) {
        // Because index is 0, the frame always gets the first-slice marker 0x2C.
        performWriteRequest(address, requestData, 0, 1, expectedLength);
    }

    /**
     * Wraps one payload or slice in the eight-byte frame header and writes it. Byte 0 is the slice
     * marker, bytes 1 and 2 are the first two CMAC bytes of the payload, byte 3 stays zero, bytes
     * 4 to 7 hold expectedLength, and the payload follows from byte 8. Example: a 19-byte payload
     * gives a 27-byte frame.
     */
    public static void performWriteRequest(String address, byte[] requestData, int index, int slices, int expectedLength) {
        LogUtil.e(LOG_TAG, "addRequestHeader send mdu data: index: " + index + "" + slices + "" + Arrays.toString(requestData));

        // A null or empty payload writes nothing; this also covers a zero-length last slice from
        // sendNextChunk.
        if (requestData == null || requestData.length == 0)
            return;
        final byte[] outputData = new byte[8 + requestData.length];

        // The marker depends only on index, so a sequence that starts at a nonzero sliceNumber
        // sends no 0x2C frame.
        if (index == 0) {
            outputData[0] = 0x2C;
        } else {
            outputData[0] = 0x28;
        }

        // The CMAC is taken before CipherUtil.encrypt is called on the same array, so the tag
        // bytes come from the payload bytes as they were at entry.
        byte[] encryptData = RadarSensorEncryptUtil.performCMAC8(requestData);
        CipherUtil.encrypt(requestData);
        outputData[1] = encryptData[0];
        outputData[2] = encryptData[1];
        //set length
        byte[] data = ByteUtil.toLengthByteArray(expectedLength, 4);
        // reverse flips the byte order returned by toLengthByteArray; every length and numeric
        // field in this class is written this way, except the single-byte length in the 0x24 set
        // commands.
        ByteUtil.reverse(data);
        System.arraycopy(data, 0, outputData, 4, data.length);

        // outputData is a fresh array on every call, so the write does not hold the reused slice
        // buffer that the next chunk overwrites.
        System.arraycopy(requestData, 0, outputData, 8, requestData.length);
        LogUtil.d(LOG_TAG, "send data: " + Arrays.toString(outputData));
        // The write goes to the fixed service and characteristic from UUIDConfig; nothing here
        // waits for it or uses any result.
        BaseBleManager.getInstance().writeCharacteristic(address, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID, outputData);

    }

    /**
     * Sends the payload recursively, one call per slice. Example with leng 160 and a 400-byte
     * payload: slices of 160, 160 and 80 bytes go out with numbers 0, 1 and 2. When remainingBytes
     * equals leng exactly, that slice takes the last-slice branch, so 320 bytes give two slices,
     * matching the sliceCount the callers compute.
     */
    public static void sendNextChunk(final int leng, final String address, final byte[] data, final int sliceNumber, final int sliceCount, final int expectedLength) {
        if (remainingBytes > leng) {
            //create buffer if we don't have it yet or if the number of bytes operator wants to send changed
            if (buffer == null || buffer.length != leng)
                buffer = new byte[leng];

            //copy fixed number of bytes to the buffer
            System.arraycopy(data, currentChunk, buffer, 0, buffer.length);
            // A full slice's length field carries the bytes left from that slice's start, 400 and
            // then 240 in the 400-byte example, while the last slice carries only its own size.
            performWriteRequest(address, buffer, sliceNumber, sliceCount, data.length - currentChunk);

            // Both counters move before recursing, because the next call reads them to find its
            // slice.
            currentChunk += buffer.length;
            remainingBytes -= buffer.length;

            // Each slice adds one stack frame, so recursion depth equals the slice count.
            sendNextChunk(leng, address, data, sliceNumber + 1, sliceCount, expectedLength);
        } else {
            //last chunk, so create a buffer which holds only the remaining bytes
            byte[] tmp = new byte[remainingBytes];
            //we have less than leng operator wants to send
            //so copy all to buffer and reduce remaining
            System.arraycopy(data, currentChunk, tmp, 0, remainingBytes);
            // The last slice reports remainingBytes, its own size, as the expected length, e.g. 80
            // in the 400-byte example.
            performWriteRequest(address, tmp, sliceNumber, sliceCount, remainingBytes);
            currentChunk += tmp.length;
            remainingBytes -= tmp.length;
        }

    }

    /**
     * Builds a 16-byte block from the first 8 bytes of macCustom followed by the first 8 bytes of
     * its CMAC, then passes it to RadarSensorUtil.moveChar before returning. macCustom must hold
     * at least 8 bytes or the first arraycopy throws.
     */
    public static byte[] createAuthData(final byte[] macCustom) {
        Log.e("", Arrays.toString(macCustom));
        final byte[] cmacData = new byte[16];
        byte[] originalData = RadarSensorEncryptUtil.performCMAC8(macCustom);
        System.arraycopy(macCustom, 0, cmacData, 0, 8);
        System.arraycopy(originalData, 0, cmacData, 8, 8);
        RadarSensorUtil.moveChar(cmacData);
        return cmacData;
    }

    /**
     * Frames a firmware image and sends it through the slicing path on the disk IO executor, so
     * the call returns before any bytes are written. The header has byte 0 set to 0x03, byte 1 to
     * 0x00, bytes 2 to 5 the length, byte 6 the encryption flag as 1 or 0 and byte 7 the low eight
     * bits of firmwareVersion, then the image. A null fileBytes already throws in the log line.
     */
    public static void firmwareUpgrade(String address, boolean fileEncrypted, int firmwareVersion, byte[] fileBytes) {
        LogUtil.i("firmwareUpgrade", Thread.currentThread().getName() + " " + address + " length: " + fileBytes.length);
        final byte[] mduData = new byte[fileBytes.length + 8];
        mduData[0] = 0x03;
        mduData[1] = 0x00;
        mduData[6] = (byte) (fileEncrypted ? 1 : 0);
        mduData[7] = (byte) firmwareVersion;
        // The length field counts the image plus the two flag bytes, e.g. a 1000-byte image is
        // announced as 1002 while the whole frame is 1008 bytes.
        byte[] eByte = ByteUtil.toLengthByteArray(fileBytes.length + 2, 4);
        ByteUtil.reverse(eByte);
        System.arraycopy(eByte, 0, mduData, 2, eByte.length);
        System.arraycopy(fileBytes, 0, mduData, 8, fileBytes.length);

        // sliceCount below is the ceiling of the frame length over 160, e.g. 1008 bytes give 6
        // full slices plus one of 48, so 7.
        int lengthSingle = 160;
        final int sliceCount;
        //get amount of slices for the bytes operator wants to send
        if ((mduData.length) % lengthSingle == 0) {
            sliceCount = (mduData.length) / lengthSingle;
        } else {
            sliceCount = (mduData.length) / lengthSingle + 1;
        }

        RadarSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The counters are reset inside the task right before sendData, so they describe
                // this frame and not the sequence that last used the shared fields.
                remainingBytes = mduData.length;
                currentChunk = 0;
                sendData(lengthSingle, address, mduData, 0, sliceCount, mduData.length);
            }
        });
    }

    /**
     * Sends AT+STUDY wrapped twice. An inner block holds type byte 0x02, a variant byte, a
     * two-byte text length and the text; it sits inside an outer 0x52 frame whose bytes 2 to 5
     * hold the inner length. Example: the 9-byte text gives a 13-byte inner block and a 19-byte
     * frame, sent as one request.
     */
    public static void openRadarSelfLearning(String address, RadarFirmwareType radarFirmwareType) {
        String dataStr = "AT+STUDY" + "\n";
        // getBytes uses the platform default charset; the AT text is plain ASCII, so each
        // character is one byte.
        byte[] dataByte = dataStr.getBytes();
        byte[] allDataByte = new byte[4 + dataByte.length];
        allDataByte[0] = 0x02;
        // The variant byte is 0x00 for people flow and 0x01 for people coordinate firmware; any
        // other constant leaves the zero from array creation, and a null radarFirmwareType throws
        // in the switch.
        switch (radarFirmwareType) {
            case PEOPLE_FLOW_MONITORING_FRAME:
                allDataByte[1] = 0x00;
                break;
            case PEOPLE_COORDINATE_INFOMATION_FRAME:
                allDataByte[1] = 0x01;
                break;
        }
        byte[] dataLength = RadarSensorUtil.toLengthByteArray(dataByte.length, 2);
        RadarSensorUtil.reverse(dataLength);
        System.arraycopy(dataLength, 0, allDataByte, 2, dataLength.length);
        System.arraycopy(dataByte, 0, allDataByte, 4, dataByte.length);
        byte[] mduData = new byte[6 + allDataByte.length];
        mduData[0] = 0x52;
        mduData[1] = 0;
        byte[] allDataLength = RadarSensorUtil.toLengthByteArray(allDataByte.length, 4);
        RadarSensorUtil.reverse(allDataLength);
        System.arraycopy(allDataLength, 0, mduData, 2, allDataLength.length);
        System.arraycopy(allDataByte, 0, mduData, 6, allDataByte.length);
        // expectedLength is the frame size, so the header's length field matches the payload that
        // follows.
        sendRequest(address, mduData, mduData.length);
    }

    /**
     * The seven bytes are the common six-byte header (command, zero, four-byte length 1) plus one
     * argument byte of 0.
     */
    public static void powerOff(String address) {
        // cmd 0x1A, length 1, flag
        sendRequest(address, new byte[]{0x1A, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00}, 7);
        // The retry flag is cleared only after sendRequest returns, so an exception from the write
        // leaves it unchanged.
        ConnContext.isNeedRetryConnect = false;
    }

    public static void queryDeviceInfoFrameAdvertisingParametersConfiguration(String address) {
        // cmd 0x24, length 2, flag 0 (read), frame type 0 (device info frame)
        sendRequest(address, new byte[]{0x24, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00}, 8);
    }

    /**
     * Uses the same double wrapping as openRadarSelfLearning with AT+READ, but the type and
     * variant bytes are both 0 regardless of firmware type. The 8 text bytes give a 12-byte inner
     * block and an 18-byte frame.
     */
    public static void queryMillimeterWaveRadarSensorType(String address) {
        String dataStr = "AT+READ" + "\n";
        byte[] dataByte = dataStr.getBytes();
        byte[] allDataByte = new byte[4 + dataByte.length];
        allDataByte[0] = 0x00;
        allDataByte[1] = 0x00;
        byte[] dataLength = RadarSensorUtil.toLengthByteArray(dataByte.length, 2);
        RadarSensorUtil.reverse(dataLength);
        System.arraycopy(dataLength, 0, allDataByte, 2, dataLength.length);
        System.arraycopy(dataByte, 0, allDataByte, 4, dataByte.length);
        LogUtil.e("dataByte", "dataByte=" + Arrays.toString(allDataByte));
        LogUtil.e("dataByte", "dataByte hex =" + RadarSensorUtil.bytesToHexString(allDataByte));
        byte[] mduData = new byte[6 + allDataByte.length];
        mduData[0] = 0x52;
        mduData[1] = 0;
        byte[] allDataLength = RadarSensorUtil.toLengthByteArray(allDataByte.length, 4);
        RadarSensorUtil.reverse(allDataLength);
        System.arraycopy(allDataLength, 0, mduData, 2, allDataLength.length);
        System.arraycopy(allDataByte, 0, mduData, 6, allDataByte.length);
        sendRequest(address, mduData, mduData.length);
    }

    public static void queryRadarFrameAdvertisingParametersConfiguration(String address) {
        // cmd 0x24, length 2, flag 0 (read), frame type 1 (radar frame)
        sendRequest(address, new byte[]{0x24, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x01}, 8);
    }

    /**
     * 0x2C here is the command byte inside the payload, separate from the 0x2C first-slice marker
     * that performWriteRequest puts in front of it.
     */
    public static void reset(String address) {
        // cmd 0x2C, length 1, flag
        sendRequest(address, new byte[]{0x2C, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00}, 7);
        // Cleared after the request is handed on, as in powerOff.
        ConnContext.isNeedRetryConnect = false;
    }

    /**
     * Sends AT+RESTORE with the same inner and outer layout and variant selection as
     * openRadarSelfLearning; the 11 text bytes give a 15-byte inner block and a 21-byte frame.
     */
    public static void resetRadarFirmware(String address, RadarFirmwareType radarFirmwareType) {
        String dataStr = "AT+RESTORE" + "\n";
        byte[] dataByte = dataStr.getBytes();
        byte[] allDataByte = new byte[4 + dataByte.length];
        allDataByte[0] = 0x02;
        switch (radarFirmwareType) {
            case PEOPLE_FLOW_MONITORING_FRAME:
                allDataByte[1] = 0x00;
                break;
            case PEOPLE_COORDINATE_INFOMATION_FRAME:
                allDataByte[1] = 0x01;
                break;
        }
        byte[] dataLength = RadarSensorUtil.toLengthByteArray(dataByte.length, 2);
        RadarSensorUtil.reverse(dataLength);
        System.arraycopy(dataLength, 0, allDataByte, 2, dataLength.length);
        System.arraycopy(dataByte, 0, allDataByte, 4, dataByte.length);
        byte[] mduData = new byte[6 + allDataByte.length];
        mduData[0] = 0x52;
        mduData[1] = 0;
        byte[] allDataLength = RadarSensorUtil.toLengthByteArray(allDataByte.length, 4);
        RadarSensorUtil.reverse(allDataLength);
        System.arraycopy(allDataLength, 0, mduData, 2, allDataLength.length);
        System.arraycopy(allDataByte, 0, mduData, 6, allDataByte.length);
        sendRequest(address, mduData, mduData.length);
    }

    /**
     * Writes a 0x24 advertising configuration for frame type 0 in one request. The 11-byte body
     * holds 0x02 where the read query sends 0, then the frame type, the advertising interval as
     * four reversed bytes at offset 4, the low eight bits of axis at offset 8 and two zero bytes.
     */
    public static void setDeviceInfoFrameAdvertisingParametersConfiguration(String address, int advSpace, int axis) {
        byte[] dataByte = new byte[11];
        dataByte[0] = 0x02;
        dataByte[1] = 0x00;
        byte[] UUID = RadarSensorUtil.hexStringToBytes("");
        RadarSensorUtil.reverse(UUID);
        System.arraycopy(UUID, 0, dataByte, 2, UUID.length);
        byte[] advSpaceData = RadarSensorUtil.toLengthByteArray(advSpace, 4);
        RadarSensorUtil.reverse(advSpaceData);
        System.arraycopy(advSpaceData, 0, dataByte, 4, advSpaceData.length);
        dataByte[8] = (byte) axis;
        dataByte[9] = 0x00;
        dataByte[10] = 0x00;
        byte[] mduData = new byte[6 + dataByte.length];
        mduData[0] = 0x24;
        mduData[1] = 0x00;
        // The length is written as a single low byte with bytes 3 to 5 zero, which fills the same
        // four-byte length slot as the other frames while the body stays under 256 bytes; here it
        // is always 11, giving a 17-byte frame.
        mduData[2] = (byte) dataByte.length;
        mduData[3] = 0;
        mduData[4] = 0;
        mduData[5] = 0;
        System.arraycopy(dataByte, 0, mduData, 6, dataByte.length);
        sendRequest(address, mduData, mduData.length);
    }

    /**
     * Sends LED command 0x05 with an 8-byte body: the colour value, then duty ratio, on time and
     * off time as two reversed bytes each, then the low eight bits of duration. The four-byte
     * length at offset 2 is fixed at 8, so CMD is always 14 bytes.
     */
    public static void setLEDParameters(String address, ColorTable colorTable, int dutyRatio, int onTime, int offTime, int duration) {
        byte[] CMD = new byte[14];
        CMD[0] = 0x05;
        CMD[1] = 0x00;
        byte[] configData = new byte[8];
        configData[0] = (byte) colorTable.getColorValue();//颜色
        byte[] dutyRatioData = RadarSensorUtil.toLengthByteArray(dutyRatio, 2);
        RadarSensorUtil.reverse(dutyRatioData);
        System.arraycopy(dutyRatioData, 0, configData, 1, dutyRatioData.length);
        byte[] onTimeData = RadarSensorUtil.toLengthByteArray(onTime, 2);
        RadarSensorUtil.reverse(onTimeData);
        System.arraycopy(onTimeData, 0, configData, 3, onTimeData.length);
        byte[] offTimeData = RadarSensorUtil.toLengthByteArray(offTime, 2);
        RadarSensorUtil.reverse(offTimeData);
        System.arraycopy(offTimeData, 0, configData, 5, offTimeData.length);
        configData[7] = (byte) duration;
        byte[] configLength = RadarSensorUtil.toLengthByteArray(8, 4);
        RadarSensorUtil.reverse(configLength);
        System.arraycopy(configLength, 0, CMD, 2, configLength.length);
        System.arraycopy(configData, 0, CMD, 6, 8);
        sendRequest(address, CMD, CMD.length);
    }

    //Set Radar Frame Advertising Parameters Configuration
    public static void setRadarFrameAdvertisingParametersConfiguration(String address, int advSpace, int axis) {
        // Builds the same 17-byte frame as the device info variant with frame type 0x01, but sends
        // it through the slicing path on the disk IO executor. At 17 bytes sliceCount is 1 and
        // sendNextChunk takes its last-slice branch at once, so the frame carries expected length
        // 17, as sendRequest would give.
        byte[] dataByte = new byte[11];
        dataByte[0] = 0x02;
        dataByte[1] = 0x01;
        byte[] UUID = RadarSensorUtil.hexStringToBytes("");
        RadarSensorUtil.reverse(UUID);
        System.arraycopy(UUID, 0, dataByte, 2, UUID.length);
        byte[] advSpaceData = RadarSensorUtil.toLengthByteArray(advSpace, 4);
        RadarSensorUtil.reverse(advSpaceData);
        System.arraycopy(advSpaceData, 0, dataByte, 4, advSpaceData.length);
        dataByte[8] = (byte) axis;
        dataByte[9] = 0x00;
        dataByte[10] = 0x00;
        byte[] mduData = new byte[6 + dataByte.length];
        mduData[0] = 0x24;
        mduData[1] = 0x00;
        mduData[2] = (byte) dataByte.length;
        mduData[3] = 0;
        mduData[4] = 0;
        mduData[5] = 0;
        System.arraycopy(dataByte, 0, mduData, 6, dataByte.length);

        int lengthSingle = 160;
        final int sliceCount;
        //get amount of slices for the bytes operator wants to send
        if ((mduData.length) % lengthSingle == 0) {
            sliceCount = (mduData.length) / lengthSingle;
        } else {
            sliceCount = (mduData.length) / lengthSingle + 1;
        }

        RadarSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                remainingBytes = mduData.length;
                currentChunk = 0;
                sendData(lengthSingle, address, mduData, 0, sliceCount, mduData.length);
            }
        });
    }

    /**
     * Turns each map entry into one AT line in the map's iteration order. It wraps the text in an
     * inner block of type 0x02 and variant 0x01 and an outer 0x52 frame, then sends it through the
     * 160-byte slicing path on the disk IO executor. Keys without a case add nothing, and an empty
     * map still sends a 10-byte frame with zero-length text.
     */
    public static void setRadarPeopleCoordinateMonitorConfiguration(String address, Map<PeopleCoordinateMonitorCommandKeys, Object> configruation) {
        LogUtil.e("set", "setRadarPeopleCoordinateMonitorConfiguration===========");
        Set<Map.Entry<PeopleCoordinateMonitorCommandKeys, Object>> set = configruation.entrySet();
        Iterator<Map.Entry<PeopleCoordinateMonitorCommandKeys, Object>> iterator = set.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<PeopleCoordinateMonitorCommandKeys, Object> object = iterator.next();

            switch (object.getKey()) {
                case SCAN_TIME:
                    // append(Object) writes a null value as the text null, so the line becomes
                    // AT+TIME=null.
                    stringBuilder.append("AT+TIME=").append(object.getValue()).append("\n");
                    break;
                case MONITOR_TIME:
                    stringBuilder.append("AT+MONTIME=").append(object.getValue()).append("\n");
                    break;
                case HEAT_TIME:
                    stringBuilder.append("AT+HEATIME=").append(object.getValue()).append("\n");
                    break;
                case RANGE:
                    stringBuilder.append("AT+RANGE=").append(object.getValue()).append("\n");
                    break;
                case SENS:
                    stringBuilder.append("AT+SENS=").append(object.getValue()).append("\n");
                    break;
                case DOOR1:
                    try {
                        stringBuilder.append("AT+WINARANGE=");
                        // A zone value must be a list of CoordinateBean, and only its first two
                        // points are used. Each of the four coordinates becomes a sign digit, 1
                        // for negative and 2 otherwise, followed by the absolute value's decimal
                        // text with the dot removed. Example: points (-1.5, 2.0) and (3.25, -0.5)
                        // give 115, 220, 2325 and 105 run together.
                        List<CoordinateBean> points = (List) object.getValue();
                        stringBuilder.append((points.get(0).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getX())).replace(".", ""));
                        stringBuilder.append((points.get(0).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getY())).replace(".", ""));
                        stringBuilder.append((points.get(1).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getX())).replace(".", ""));
                        stringBuilder.append((points.get(1).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getY())).replace(".", ""));
                        stringBuilder.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DOOR2:
                    try {
                        // Uses the same encoding as DOOR1 under the AT+WINBRANGE prefix; DOOR3 and
                        // WINDOWS1 to WINDOWS3 follow with AT+WINCRANGE through AT+WINFRANGE.
                        stringBuilder.append("AT+WINBRANGE=");
                        List<CoordinateBean> points = (List) object.getValue();
                        stringBuilder.append((points.get(0).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getX())).replace(".", ""));
                        stringBuilder.append((points.get(0).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getY())).replace(".", ""));
                        stringBuilder.append((points.get(1).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getX())).replace(".", ""));
                        stringBuilder.append((points.get(1).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getY())).replace(".", ""));
                        stringBuilder.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DOOR3:
                    try {
                        stringBuilder.append("AT+WINCRANGE=");
                        List<CoordinateBean> points = (List) object.getValue();
                        stringBuilder.append((points.get(0).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getX())).replace(".", ""));
                        stringBuilder.append((points.get(0).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getY())).replace(".", ""));
                        stringBuilder.append((points.get(1).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getX())).replace(".", ""));
                        stringBuilder.append((points.get(1).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getY())).replace(".", ""));
                        stringBuilder.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case WINDOWS1:
                    try {
                        stringBuilder.append("AT+WINDRANGE=");
                        List<CoordinateBean> points = (List) object.getValue();
                        stringBuilder.append((points.get(0).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getX())).replace(".", ""));
                        stringBuilder.append((points.get(0).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getY())).replace(".", ""));
                        stringBuilder.append((points.get(1).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getX())).replace(".", ""));
                        stringBuilder.append((points.get(1).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getY())).replace(".", ""));
                        stringBuilder.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case WINDOWS2:
                    try {
                        stringBuilder.append("AT+WINERANGE=");
                        List<CoordinateBean> points = (List) object.getValue();
                        stringBuilder.append((points.get(0).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getX())).replace(".", ""));
                        stringBuilder.append((points.get(0).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getY())).replace(".", ""));
                        stringBuilder.append((points.get(1).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getX())).replace(".", ""));
                        stringBuilder.append((points.get(1).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getY())).replace(".", ""));
                        stringBuilder.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case WINDOWS3:
                    try {
                        stringBuilder.append("AT+WINFRANGE=");
                        List<CoordinateBean> points = (List) object.getValue();
                        stringBuilder.append((points.get(0).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getX())).replace(".", ""));
                        stringBuilder.append((points.get(0).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(0).getY())).replace(".", ""));
                        stringBuilder.append((points.get(1).getX() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getX())).replace(".", ""));
                        stringBuilder.append((points.get(1).getY() < 0) ? 1 : 2).append(String.valueOf(Math.abs(points.get(1).getY())).replace(".", ""));
                        stringBuilder.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        String resultStr = stringBuilder.toString();
        LogUtil.e("commandResult", "commandResult=" + resultStr);
        // The text length goes into two bytes at inner offset 2 and the inner length into four
        // bytes at outer offset 2, each reversed; e.g. 30 text bytes give a 34-byte inner block
        // and a 40-byte frame.
        byte[] dataByte = resultStr.getBytes();
        byte[] allDataByte = new byte[4 + dataByte.length];
        allDataByte[0] = 0x02;
        allDataByte[1] = 0x01;
        byte[] dataLength = RadarSensorUtil.toLengthByteArray(dataByte.length, 2);
        RadarSensorUtil.reverse(dataLength);
        System.arraycopy(dataLength, 0, allDataByte, 2, dataLength.length);
        System.arraycopy(dataByte, 0, allDataByte, 4, dataByte.length);
        LogUtil.e("allDataByte", "allDataByte=" + Arrays.toString(allDataByte));
        LogUtil.e("allDataByte", "allDataByte hex=" + RadarSensorUtil.bytesToHexString(allDataByte));
        byte[] mduData = new byte[6 + allDataByte.length];
        mduData[0] = 0x52;
        mduData[1] = 0;
        byte[] allDataLength = RadarSensorUtil.toLengthByteArray(allDataByte.length, 4);
        RadarSensorUtil.reverse(allDataLength);
        System.arraycopy(allDataLength, 0, mduData, 2, allDataLength.length);
        System.arraycopy(allDataByte, 0, mduData, 6, allDataByte.length);

        LogUtil.e("", "" + Arrays.toString(mduData));
        LogUtil.e("allDataByte", "mduData hex=" + RadarSensorUtil.bytesToHexString(mduData));

        // The slice count is the ceiling of the frame length over 160, e.g. a 200-byte frame gives
        // 2 slices of 160 and 40 bytes.
        int lengthSingle = 160;
        final int sliceCount;
        //get amount of slices for the bytes operator wants to send
        if ((mduData.length) % lengthSingle == 0) {
            sliceCount = (mduData.length) / lengthSingle;
        } else {
            sliceCount = (mduData.length) / lengthSingle + 1;
        }
        RadarSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                remainingBytes = mduData.length;
                currentChunk = 0;
                sendData(lengthSingle, address, mduData, 0, sliceCount, mduData.length);
            }
        });
    }

    /**
     * Set Radar People Flow Monitor Configuration
     */
    public static void setRadarPeopleFlowMonitorConfiguration(String address, Map<PeopleFlowMonitorCommandKeys, Object> configruation) {
        // Builds AT lines for the people flow firmware in the same way as the coordinate variant,
        // with inner variant byte 0x00. The whole frame goes out as one request through
        // sendRequest on the caller's thread, without the 160-byte slicing.
        LogUtil.e("set", "setRadarPeopleFlowMonitorConfiguration===========");
        Set<Map.Entry<PeopleFlowMonitorCommandKeys, Object>> set = configruation.entrySet();
        Iterator<Map.Entry<PeopleFlowMonitorCommandKeys, Object>> iterator = set.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<PeopleFlowMonitorCommandKeys, Object> object = iterator.next();
            // Each entry appends one line made of a prefix, the value text and a newline; a null
            // value is written as null, and keys without a case add nothing.
            switch (object.getKey()) {
                case RANGE:
                case SCAN_TIME:
                    stringBuilder.append("AT+TIME=").append(object.getValue()).append("\n");
                    break;
                case HEAT_TIME:
                    stringBuilder.append("AT+HEATIME=").append(object.getValue()).append("\n");
                    break;
                case VERTICAL_HEIGHT:
                    stringBuilder.append("AT+HEIGHT=").append(object.getValue()).append("\n");
                    break;
                case SENS:
                    stringBuilder.append("AT+SENS=").append(object.getValue()).append("\n");
                    break;
                case XPOSI:
                    stringBuilder.append("AT+XPosi=").append(object.getValue()).append("\n");
                    break;
                case XNEGA:
                    stringBuilder.append("AT+XNega=").append(object.getValue()).append("\n");
                    break;
                case YPOSI:
                    stringBuilder.append("AT+YPosi=").append(object.getValue()).append("\n");
                    break;
                case YNEGA:
                    stringBuilder.append("AT+YNega=").append(object.getValue()).append("\n");
                    break;
                case SCAN_HEIGHT:
                    stringBuilder.append("AT+HEIGHTD=").append(object.getValue()).append("\n");
                    break;
                case SCAN_XPOSI:
                    stringBuilder.append("AT+XPosiD=").append(object.getValue()).append("\n");
                    break;
                case SCAN_XNEGA:
                    stringBuilder.append("AT+XNegaD=").append(object.getValue()).append("\n");
                    break;
                case SCAN_YPOSI:
                    stringBuilder.append("AT+YPosiD=").append(object.getValue()).append("\n");
                    break;
                case SCAN_YNEGA:
                    stringBuilder.append("AT+YNegaD=").append(object.getValue()).append("\n");
                    break;
            }
        }
        String resultStr = stringBuilder.toString();
        LogUtil.e("commandResult", "commandResult=" + resultStr);
        // An empty map gives zero text bytes and a 10-byte frame, as in the coordinate variant.
        byte[] dataByte = resultStr.getBytes();
        byte[] allDataByte = new byte[4 + dataByte.length];
        allDataByte[0] = 0x02;
        allDataByte[1] = 0x00;
        byte[] dataLength = RadarSensorUtil.toLengthByteArray(dataByte.length, 2);
        RadarSensorUtil.reverse(dataLength);
        System.arraycopy(dataLength, 0, allDataByte, 2, dataLength.length);
        System.arraycopy(dataByte, 0, allDataByte, 4, dataByte.length);
        LogUtil.e("allDataByte", "allDataByte=" + Arrays.toString(allDataByte));
        LogUtil.e("allDataByte", "allDataByte hex=" + RadarSensorUtil.bytesToHexString(allDataByte));
        byte[] mduData = new byte[6 + allDataByte.length];
        mduData[0] = 0x52;
        mduData[1] = 0;
        byte[] allDataLength = RadarSensorUtil.toLengthByteArray(allDataByte.length, 4);
        RadarSensorUtil.reverse(allDataLength);
        System.arraycopy(allDataLength, 0, mduData, 2, allDataLength.length);
        System.arraycopy(allDataByte, 0, mduData, 6, allDataByte.length);
        LogUtil.e("", "" + Arrays.toString(mduData));
        LogUtil.e("allDataByte", "mduData hex=" + RadarSensorUtil.bytesToHexString(mduData));
        sendRequest(address, mduData, mduData.length);
    }

    /**
     * Sends AT+SETTING in the same inner and outer wrapping as queryMillimeterWaveRadarSensorType,
     * with type and variant bytes 0; the 11 text bytes give a 15-byte inner block and a 21-byte
     * frame.
     */
    public static void settingRadarSensor(String address) {
        String dataStr = "AT+SETTING" + "\n";
        LogUtil.e("dataByte", "CMD=" + dataStr);
        byte[] dataByte = dataStr.getBytes();
        byte[] allDataByte = new byte[4 + dataByte.length];
        allDataByte[0] = 0;
        allDataByte[1] = 0;
        byte[] dataLength = RadarSensorUtil.toLengthByteArray(dataByte.length, 2);
        RadarSensorUtil.reverse(dataLength);
        System.arraycopy(dataLength, 0, allDataByte, 2, dataLength.length);
        System.arraycopy(dataByte, 0, allDataByte, 4, dataByte.length);
        LogUtil.e("dataByte", "dataByte=" + Arrays.toString(allDataByte));
        LogUtil.e("dataByte", "dataByte hex =" + RadarSensorUtil.bytesToHexString(allDataByte));
        byte[] mduData = new byte[6 + allDataByte.length];
        mduData[0] = 0x52;
        mduData[1] = 0;
        byte[] allDataLength = RadarSensorUtil.toLengthByteArray(allDataByte.length, 4);
        RadarSensorUtil.reverse(allDataLength);
        System.arraycopy(allDataLength, 0, mduData, 2, allDataLength.length);
        System.arraycopy(allDataByte, 0, mduData, 6, allDataByte.length);
        sendRequest(address, mduData, mduData.length);
    }

}
