package com.valnora.mtb02.frames;

import android.os.SystemClock;

import com.melrelix.ble.v3.utils.Tools;
import com.valnora.mtb02.enums.AssetTagAdvertisingFrameType;
import com.valnora.mtb02.utils.AssetTagSensorUtil;
import com.valnora.mtb02.utils.ByteUtil;
import com.valnora.sensor.ble.MinewFrame;

import java.util.Arrays;

/**
 * The asset tag frame (CA1B) of a scan record: 10..11 product id, 12 flags (bit 0 encrypted, bit 1
 * CTE), 13 CTE length, 14..17 nonce counter (big-endian; these 4 bytes are the nonce the payload is
 * encrypted with), 18 measured power, 19..28 payload: MAC (6, reversed), battery mV (2) and SoC
 * temperature (2, 8.8), AES-EAX encrypted when the flag says so, 29..30 the EAX tag. Records shorter
 * than 31 bytes leave the frame as it was.
 */
public class AssetTagFrame extends MinewFrame {

    private int cteFlag;
    private int cteLength;
    private int encryptoFlag;
    private long noneCounter = -1;
    private int measuredPower;
    private String rawDataHex;
    private byte[] none = new byte[4];
    private byte[] encryptoDataByte = new byte[10];

    /**
     * Advertising interval in ms: the time since the last new counter divided by the counter steps
     * in between; -1 until two counters have been seen.
     */
    private long calculateAdvInterval = -1;
    private long counterTime;

    public AssetTagFrame() {
        super(AssetTagAdvertisingFrameType.ASSET_TAG_FRAME);
    }

    @Override
    public void dealWithData(byte[] data) {
        // 31 bytes covers offsets 0..30, through the EAX tag. Null or shorter records leave every
        // field as it was.
        if (data == null || data.length < 31) {
            return;
        }
        rawDataHex = Tools.bytesToHexString(data);
        encryptoFlag = data[12] & 0x01;
        // The sign-extending shift does no harm, since the 0x01 mask keeps only bit 1.
        cteFlag = (data[12] >> 1) & 0x01;
        cteLength = data[13] & 0xFF;

        byte[] nonce = Arrays.copyOfRange(data, 14, 18);
        // Masked to unsigned: bytes FF FF FF FF give 4294967295, not -1, so a counter is never
        // negative.
        long counter = ByteUtil.byteArrayToInt(nonce) & 0xFFFFFFFFL;
        long now = SystemClock.elapsedRealtime();
        // Only a counter that grew updates the interval. For example, counter 10 and then 15 five
        // seconds later gives 5000 / 5 = 1000 ms. A lower counter is not used.
        if (noneCounter >= 0 && counter > noneCounter) {
            calculateAdvInterval = (now - counterTime) / (counter - noneCounter);
        }
        // A repeated counter keeps its first arrival time, so duplicates do not shorten the
        // interval. A lower counter restarts the timing from itself.
        if (counter != noneCounter) {
            noneCounter = counter;
            counterTime = now;
        }
        none = nonce;
        // The byte is signed, so the power keeps its sign: 0xC5 gives -59.
        measuredPower = data[18];
        // Bytes 19..28 are copied as they arrive, whether or not they are encrypted; nothing here
        // decodes them.
        encryptoDataByte = Arrays.copyOfRange(data, 19, 29);
    }

    @Override
    public boolean isSameFrame(MinewFrame frame) {
        // Any two asset tag frames count as the same frame, whatever they contain.
        return frame instanceof AssetTagFrame;
    }

    /**
     * SoC temperature in degrees Celsius from its 2 payload bytes (whole degrees, then 1/256ths).
     */
    public float getSocTemperature(byte[] bytes) {
        // For example, bytes 19 80 give 25 + 128/256 = 25.5 °C.
        return AssetTagSensorUtil.bytesToFloat(bytes);
    }

    /**
     * Battery voltage in mV from its 2 payload bytes (big-endian).
     */
    public int getBatterVoltage(byte[] bytes) {
        // For example, bytes 0B B8 give 3000 mV.
        return ByteUtil.bytesHexToInt(bytes);
    }

    public int getCteFlag() {
        return cteFlag;
    }

    public int getCteLength() {
        return cteLength;
    }

    public int getEncryptoFlag() {
        return encryptoFlag;
    }

    public long getNoneCounter() {
        return noneCounter;
    }

    public int getMeasuredPower() {
        return measuredPower;
    }

    public String getRawDataHex() {
        return rawDataHex;
    }

    public byte[] getNone() {
        return none;
    }

    public byte[] getEncryptoDataByte() {
        return encryptoDataByte;
    }

    public long getCalculateAdvInterval() {
        return calculateAdvInterval;
    }
}
