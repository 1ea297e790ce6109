/*
 * Builds and writes the byte frames sent to a device over one BLE characteristic: authentication
 * data, single-frame commands, firmware upgrade data and image transfers. Every outgoing frame
 * goes through addRequestDHHeader or addRequestHeaderVersion2. These prefix an 8-byte (version 2)
 * or 12-byte (version 1) header with check bytes computed under the device key from
 * BaseConnContext, then call BaseBleManager.writeCharacteristic. Long data is split into 160-byte
 * chunks, and each chunk is written as its own frame carrying its index, the chunk count and the
 * bytes still left. Image transfers keep their position in instance fields, so one instance should
 * run one image transfer at a time.
 */
package com.melrelix.ble.v3.manager;

import com.melrelix.ble.v3.bean.DhVersionInfo;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.config.UUIDConfig;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.EncryptUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.MinewExecutors;
import com.melrelix.ble.v3.utils.RegexUtil;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

import java.util.Arrays;

public class BaseCmdOperate {

    private static final String TAG = "BaseCmdOperate";
    /**
     * Bytes of the current image transfer not yet framed. sendImage sets it and
     * sendFirmwareSubcontractData counts it down to zero.
     */
    private int sendFileDataLength = 0;
    /**
     * Offset in the image data of the next chunk to send. sendImage resets it to 0.
     */
    private int startIndex = 0;
    /**
     * Buffer reused for every full-size image chunk and refilled each time, so consecutive frames
     * receive the same array object. It is only reallocated when the chunk size changes.
     */
    private byte[] temps;

    public BaseCmdOperate() {
    }

    /**
     * Returns 16 bytes: the first 8 bytes of byteSend, then the first 8 bytes of their CBC8 result
     * under the device key, passed through ByteUtil.moveChar before returning. Both byteSend and
     * the CBC result must hold at least 8 bytes, or arraycopy throws.
     */
    public byte[] createAuthData(String macAddress, byte[] byteSend) {
        byte[] sendData = new byte[16];
        final String secretKey = BaseConnContext.getSecretKey(macAddress.toUpperCase());
        byte[] cbcResult;
        // A key that RegexUtil accepts as hex is used through getBytes on its characters. Any
        // other key is first turned into a hex string and then parsed to bytes. Both header
        // builders repeat this derivation, so a change must be made in all three places.
        if (RegexUtil.isHexStr(secretKey)) {
            cbcResult = EncryptUtil.performCBC8(secretKey.getBytes(), byteSend);
        } else {
            cbcResult = EncryptUtil.performCBC8(ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey)), byteSend);
        }
        System.arraycopy(byteSend, 0, sendData, 0, 8);
        System.arraycopy(cbcResult, 0, sendData, 8, 8);
        ByteUtil.moveChar(sendData);
        return sendData;
    }

    public void queryDfhVersionInfo(String macAddress) {
        // Only issues a read on the same service and characteristic that frames are written to;
        // nothing is returned here.
        BaseBleManager.getInstance().readCharacteristic(macAddress, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID);
    }

    /**
     * 重置设备
     *
     * @param macAddress
     */
    public void reset(String macAddress) {
        // Sent as a single frame with index 0, total 1 and the remaining field equal to the
        // command length.
        byte[] sendBytes = StandardCmdHelper.reset44CMDBytes();
        addRequestDHHeader(macAddress, sendBytes, sendBytes.length);
    }

    /**
     * 关闭设备
     *
     * @param macAddress
     */
    public void powerOff(String macAddress) {
        // Uses the same single-frame path as reset, with the power-off command bytes.
        byte[] sendBytes = StandardCmdHelper.powerOff26CMDBytes();
        addRequestDHHeader(macAddress, sendBytes, sendBytes.length);
    }

    /**
     * 重启设备
     *
     * @param macAddress
     */
    public void reboot(String macAddress) {
        // Uses the same single-frame path as reset, with the reboot command bytes.
        byte[] sendBytes = StandardCmdHelper.reboot58CMDBytes();
        addRequestDHHeader(macAddress, sendBytes, sendBytes.length);
    }

    /**
     * 升级
     *
     * @param macAddress
     * @param isUdp      写入第6字节的标志
     * @param imgType    写入第7字节的镜像类型
     * @param byteArray
     */
    public void firmwareUpgrade(final String macAddress, final boolean isUdp, int imgType, byte[] byteArray) {
        LogUtil.i("firmwareUpgrade", Thread.currentThread().getName() + " " + macAddress + " " + "length: " + byteArray.length);
        // Frame layout: byte 0 is operation 3, byte 1 is zero, bytes 2-5 hold the length field,
        // byte 6 the isUdp flag and byte 7 imgType, with the image from offset 8. A 300-byte image
        // gives a 308-byte buffer with 302 in the length field.
        byte[] sendMduData = new byte[byteArray.length + 8];
        final int operate = 3;
        sendMduData[0] = (byte) operate;
        sendMduData[1] = (byte) 0x00;
        sendMduData[6] = (byte) (isUdp ? 1 : 0);
        sendMduData[7] = (byte) imgType;
        // The stored length is the image length plus 2. It is converted to 4 bytes and reversed
        // before being copied to offsets 2-5.
        byte[] imgLength = ByteUtil.toLengthByteArray(byteArray.length + 2, 4);
        ByteUtil.reverse(imgLength);
        System.arraycopy(imgLength, 0, sendMduData, 2, imgLength.length);
        System.arraycopy(byteArray, 0, sendMduData, 8, byteArray.length);
        // Sending runs on the disk-I/O executor, so this method returns before any frame is
        // written.
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                sendDataInPackets(macAddress, sendMduData);
            }
        });
    }

    /**
     * 分包发送 mdu 数据
     *
     * @param macAddress
     * @param allMduData
     */
    public void sendDataInPackets(String macAddress, byte[] allMduData) {
        // Splits the data into 160-byte chunks and routes each through addRequestDHHeader, so the
        // header version follows the device. For 308 bytes, total is 2 and the chunks are 160 and
        // 148, with remaining passed as 308 and then 148 (the count before the chunk is
        // subtracted). An empty array sends nothing.
        final int sendmtu = 160;
        int total = allMduData.length % sendmtu == 0 ? allMduData.length / sendmtu : allMduData.length / sendmtu + 1;
        int index = 0;
        int remaining = allMduData.length;
        int start = 0;
        while (remaining > 0) {
            int length = Math.min(sendmtu, remaining);
            byte[] chunk = Arrays.copyOfRange(allMduData, start, start + length);
            addRequestDHHeader(macAddress, chunk, index, total, remaining);
            remaining -= length;
            index++;
            start += length;
        }
    }

    /**
     * 发送图片内容
     *
     * @param macAddress
     * @param metaDataByte
     * @param firmwareByteArray
     * @param isReboot
     */
    public void sendImage(final String macAddress, byte[] metaDataByte, byte[] firmwareByteArray, boolean isReboot) {
        // Returns without sending only when both parts are null or empty. If just one is present,
        // imageDownload2CMDBytes receives the other as given.
        if ((metaDataByte == null || metaDataByte.length == 0) && (firmwareByteArray == null || firmwareByteArray.length == 0)) {
            return;
        }
        final byte[] mduAllData = StandardCmdHelper.imageDownload2CMDBytes(metaDataByte, firmwareByteArray);
        // Resetting the shared counters starts the transfer at offset 0. A second sendImage on
        // this instance during a transfer would overwrite them.
        sendFileDataLength = mduAllData.length;
        startIndex = 0;
        // Chunk count rounded up: 350 bytes gives 3 chunks of 160, 160 and 30.
        final int total = mduAllData.length % 160 == 0 ? mduAllData.length / 160 : mduAllData.length / 160 + 1;
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                sendFirmwareSubcontractData(
                        160, macAddress, mduAllData, 0, total, mduAllData.length);
            }
        });
    }

    /**
     * 分包发送数据
     *
     * @param subpackageLength
     * @param macAddress
     * @param dataByteArray
     * @param index
     * @param total
     * @param fileTotalLength
     */
    private void sendFirmwareSubcontractData(int subpackageLength, String macAddress, byte[] dataByteArray, int index, int total, int fileTotalLength) {
        // Recurses once per full chunk while more than 160 bytes are left, so recursion depth
        // grows with the image size. The final part, including an exact 160-byte tail, goes
        // through the else branch. The remaining value passed is the data length minus startIndex:
        // 350, 190 and then 30 for a 350-byte image. Frames here always use the version 2 header,
        // whatever version the device reported.
        if (sendFileDataLength > subpackageLength) {
            if (temps == null || temps.length != subpackageLength) {
                temps = new byte[subpackageLength];
            }
            System.arraycopy(dataByteArray, startIndex, temps, 0, temps.length);
            addRequestHeaderVersion2(macAddress, temps, index, total, dataByteArray.length - startIndex);
            startIndex += temps.length;
            sendFileDataLength -= temps.length;
            sendFirmwareSubcontractData(subpackageLength, macAddress, dataByteArray, ++index, total, fileTotalLength);
        } else {
            // The last chunk gets a new array of exact size. Afterwards sendFileDataLength is 0
            // and startIndex equals the data length. If nothing is left, the array is empty and
            // addRequestHeaderVersion2 writes nothing.
            byte[] lastData = new byte[sendFileDataLength];
            System.arraycopy(dataByteArray, startIndex, lastData, 0, lastData.length);
            addRequestHeaderVersion2(macAddress, lastData, index, total, sendFileDataLength);
            startIndex += sendFileDataLength;
            sendFileDataLength -= sendFileDataLength;
        }
    }

    /**
     * 发送表头指令(版本2)
     *
     * @param macAddress
     * @param data
     * @param dataLength
     */
    public void addRequestHeaderVersion2(String macAddress, byte[] data, int dataLength) {
        // Single-frame form: index 0 selects command byte 0x2C, total is 1, and dataLength becomes
        // the remaining field.
        addRequestHeaderVersion2(macAddress, data, 0, 1, dataLength);
    }

    /**
     * 发送表头指令(版本2)
     *
     * @param macAddress
     * @param data
     * @param index
     * @param total
     * @param remaining
     */
    public void addRequestHeaderVersion2(String macAddress, byte[] data, int index, int total, int remaining) {
        // Builds an 8-byte header followed by the data. Byte 0 is 0x2C for index 0 and 0x28 for
        // later chunks, bytes 1-2 are the first two CBC8 bytes, byte 3 stays 0, and bytes 4-7 hold
        // remaining as 4 reversed bytes. total is only logged. Null or empty data is logged and
        // then dropped without a write.
        LogUtil.d(TAG, "send mdu data: " + Arrays.toString(data));
        LogUtil.d(TAG, "send mdu data hex: " + ByteUtil.bytesToHexString(data));
        LogUtil.d("MinewLog", "addRequestHeader send mdu data: index: "
                + index + "，total： " + total + "，data： " + Arrays.toString(data));
        if (data == null || data.length == 0) {
            return;
        }
        byte[] typeData = new byte[8];
        // 设置命令值
        if (index == 0) {
            typeData[0] = 0x2C;
        } else {
            typeData[0] = 0x28;
        }
        String secretKey = BaseConnContext.getSecretKey(macAddress.toUpperCase());
        byte[] cbcResult;
        // The check bytes are computed from data before cipher.encrypt is called on it.
        if (RegexUtil.isHexStr(secretKey)) {
            cbcResult = EncryptUtil.performCBC8(secretKey.getBytes(), data);
        } else {
            cbcResult = EncryptUtil.performCBC8(ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey)), data);
        }
        SingleCipherUtil cipher = BaseConnContext.getCipher(macAddress.toUpperCase());
        if (cipher != null) {
            // Data is copied into the payload only after this call, so whatever encrypt leaves in
            // the caller's array is what gets written.
            cipher.encrypt(data);
        }

        // 设置校验值
        typeData[1] = cbcResult[0];
        typeData[2] = cbcResult[1];
        // 剩余数据长度
        byte[] lengthData = ByteUtil.toLengthByteArray(remaining, 4);
        ByteUtil.reverse(lengthData);
        System.arraycopy(lengthData, 0, typeData, 4, lengthData.length);
        // 发送数据总长度 = 表头(8 BYTE) + 数据长度
        byte[] payload = new byte[8 + data.length];
        System.arraycopy(typeData, 0, payload, 0, typeData.length);
        System.arraycopy(data, 0, payload, typeData.length, data.length);
        LogUtil.d("MinewLog", "send encrypt data: " + Arrays.toString(payload));
        BaseBleManager.getInstance().writeCharacteristic(macAddress, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID, payload);

    }

    /**
     * 发送表头指令(版本1)
     *
     * @param macAddress
     * @param cmdBytes
     * @param dataLength
     */
    public void addRequestHeaderVersion1(String macAddress, byte[] cmdBytes, int dataLength) {
        addRequestHeaderVersion1(macAddress, cmdBytes, 0, 1, dataLength);
    }

    /**
     * 发送表头指令(版本1)
     *
     * @param macAddress
     * @param data
     * @param index
     * @param total
     * @param remaining
     */
    public void addRequestHeaderVersion1(String macAddress, byte[] data, int index, int total, int remaining) {
        // Builds a 12-byte header followed by the data. Byte 0 is always 0x18, bytes 1-2 hold
        // total and bytes 3-4 hold index (each as 2 reversed bytes), byte 5 is header plus chunk
        // length, bytes 6-8 are the first three CBC8 bytes, and bytes 9-11 hold remaining as 3
        // reversed bytes. Null or empty data is logged and then dropped.
        LogUtil.d(TAG, "send mdu data: " + Arrays.toString(data));
        LogUtil.d(TAG, "send mdu data hex: " + ByteUtil.bytesToHexString(data));

        LogUtil.d("MinewLog", "addRequestHeader send mdu data: index: "
                + index + "，total： " + total + "，data： " + Arrays.toString(data));

        if (data == null || data.length == 0) {
            return;
        }
        int dataLength = data.length;
        final int headLength = 12;
        byte[] typeData = new byte[headLength];
        // 设置命令值
        typeData[0] = (byte) 0x18;

        byte[] totalIndex = ByteUtil.toLengthByteArray(total, 2);
        ByteUtil.reverse(totalIndex);
        System.arraycopy(totalIndex, 0, typeData, 1, totalIndex.length);

        byte[] curIndex = ByteUtil.toLengthByteArray(index, 2);
        ByteUtil.reverse(curIndex);
        System.arraycopy(curIndex, 0, typeData, 3, curIndex.length);

        // The cast keeps only the low 8 bits: a 160-byte chunk gives 172, while chunks longer than
        // 243 bytes wrap around.
        typeData[5] = (byte) (headLength + dataLength);

        String secretKey = BaseConnContext.getSecretKey(macAddress.toUpperCase());
        byte[] cbcResult;
        if (RegexUtil.isHexStr(secretKey)) {
            cbcResult = EncryptUtil.performCBC8(secretKey.getBytes(), data);
        } else {
            cbcResult = EncryptUtil.performCBC8(ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey)), data);
        }

        // Same order as version 2: check bytes come from the data as passed in, then encrypt runs,
        // then the data is copied into the payload.
        SingleCipherUtil cipher = BaseConnContext.getCipher(macAddress.toUpperCase());
        if (cipher != null) {
            cipher.encrypt(data);
        }

        // 设置校验值
        System.arraycopy(cbcResult, 0, typeData, 6, 3);
        // 设置数据长度
        byte[] length = ByteUtil.toLengthByteArray(remaining, 3);
        ByteUtil.reverse(length);
        System.arraycopy(length, 0, typeData, 9, length.length);

        // 发送数据总长度 = 表头(12 BYTE) + 数据长度
        byte[] payload = new byte[headLength + data.length];
        System.arraycopy(typeData, 0, payload, 0, typeData.length);
        System.arraycopy(data, 0, payload, typeData.length, data.length);
        LogUtil.d("MinewLog", "send encrypt data: " + Arrays.toString(payload));

        BaseBleManager.getInstance().writeCharacteristic(macAddress, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID, payload);
    }

    /**
     * 发送表头命令
     *
     * @param macAddress
     * @param cmdBytes
     * @param dataLength
     */
    public void addRequestDHHeader(String macAddress, byte[] cmdBytes, int dataLength) {
        // Picks the header by the stored protocol version. Version 2, or no stored version, gives
        // the 8-byte header; any other stored value gives the 12-byte one.
        // BaseConnContext.getDfhLength applies the same rule for the header size.
        DhVersionInfo deviceDhVersionInfo = BaseConnContext.getDeviceDhVersion(macAddress.toUpperCase());
        if (deviceDhVersionInfo != null) {
            if (deviceDhVersionInfo.getDhVersion() == 2) {
                // 版本2表头
                addRequestHeaderVersion2(macAddress, cmdBytes, dataLength);
            } else {
                // 版本1表头
                addRequestHeaderVersion1(macAddress, cmdBytes, dataLength);
            }
        } else {
            // 默认使用版本2表头
            addRequestHeaderVersion2(macAddress, cmdBytes, dataLength);
        }
    }

    /**
     * 发送表头命令
     *
     * @param macAddress
     * @param data
     * @param index
     * @param total
     * @param remaining
     */
    public void addRequestDHHeader(String macAddress, byte[] data, int index, int total, int remaining) {
        // Chunked form of the same choice; index, total and remaining are passed through
        // unchanged.
        DhVersionInfo deviceDhVersionInfo = BaseConnContext.getDeviceDhVersion(macAddress.toUpperCase());
        if (deviceDhVersionInfo != null) {
            if (deviceDhVersionInfo.getDhVersion() == 2) {
                // 版本2表头
                addRequestHeaderVersion2(macAddress, data, index, total, remaining);
            } else {
                // 版本1表头
                addRequestHeaderVersion1(macAddress, data, index, total, remaining);
            }
        } else {
            // 默认使用版本2表头
            addRequestHeaderVersion2(macAddress, data, index, total, remaining);
        }
    }
}
