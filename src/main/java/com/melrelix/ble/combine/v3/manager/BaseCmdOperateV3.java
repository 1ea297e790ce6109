/*
 * Implements the V3 device commands over one BLE service and characteristic. Commands and firmware
 * data go through addRequestDHHeader, which picks the 8-byte version 2 frame or the 12-byte
 * version 1 frame from the device's stored DH version. Both frames carry bytes of a CBC value
 * computed with the device's key and are written through BaseBleManager. Firmware and image data
 * are cut into 160-byte chunks on the disk-IO executor. Keys, ciphers, versions and status come
 * from BaseConnContext, keyed by upper-cased address.
 */
package com.melrelix.ble.combine.v3.manager;

import com.melrelix.ble.v3.bean.DhVersionInfo;
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;
import com.melrelix.ble.combine.base.config.UUIDConfig;
import com.melrelix.ble.combine.base.interfaces.OnNetworkConfigOnListener;
import com.melrelix.ble.combine.base.manager.BaseBleManager;
import com.melrelix.ble.combine.base.manager.BaseCmdOperate;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.utils.ByteUtil;
import com.melrelix.ble.combine.base.utils.EncryptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.base.utils.MinewExecutors;
import com.melrelix.ble.combine.base.utils.RegexUtil;
import com.melrelix.ble.combine.base.utils.SingleCipherUtil;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;

import java.util.Arrays;

public class BaseCmdOperateV3 extends BaseCmdOperate {


    private static final String TAG = "BaseCmdOperate";


    /**
     * 计算加密后的内容
     */
    @Override
    public byte[] createAuthData(String macAddress, byte[] randomNum) {

        LogUtil.d("MinewLog", "原始数据" + Arrays.toString(randomNum));


        // Answers the device's random challenge with 16 bytes: the first 8 challenge bytes, then
        // the first 8 bytes of the CBC value over the challenge under the device's key.
        // ByteUtil.moveChar then rearranges the whole array in place before it is returned.
        final byte[] byte16 = new byte[16];

        // Keys are looked up by upper-cased address, as in every other BaseConnContext call here;
        // a null macAddress throws.
        String sKey = BaseConnContext.getSecretKey(macAddress.toUpperCase());
        // 密钥
        byte[] key;
        // Both frame builders repeat this key derivation, so a change here must be made there too.
        if (RegexUtil.isHexStr(sKey))
            key = sKey.getBytes();
        else
            key = ByteUtil.hexStringToBytes(ByteUtil.stringToHex(sKey));
        byte[] cbcBytes8 = EncryptUtil.performCBC8(key, randomNum);

        // randomNum and the CBC result each need at least 8 bytes, or arraycopy throws.
        System.arraycopy(randomNum, 0, byte16, 0, 8);
        System.arraycopy(cbcBytes8, 0, byte16, 8, 8);

        ByteUtil.moveChar(byte16);

        return byte16;
    }

    /**
     * Only starts a read of the V3 characteristic; nothing is returned or handled here.
     */
    @Override
    public void queryDfhVersionInfo(String address) {
        BaseBleManager.getInstance().readCharacteristic(address, UUIDConfig.v3ServiceUUID, UUIDConfig.v3CharacteristicUUID);
    }

    /**
     * reset, powerOff and reboot each send one fixed StandardCmdHelper command as a single frame,
     * index 0 of 1, with totalLength equal to the command's own length.
     */
    @Override
    public void reset(String macAddress) {
        byte[] resetCMDBytes = StandardCmdHelper.reset44CMDBytes();
        addRequestDHHeader(macAddress, resetCMDBytes, resetCMDBytes.length);
    }

    @Override
    public void powerOff(String macAddress) {
        byte[] powerOffCMDBytes = StandardCmdHelper.powerOff26CMDBytes();
        addRequestDHHeader(macAddress, powerOffCMDBytes, powerOffCMDBytes.length);
    }

    @Override
    public void reboot(String macAddress) {
        byte[] rebootCMDBytes = StandardCmdHelper.reboot58CMDBytes();
        addRequestDHHeader(macAddress, rebootCMDBytes, rebootCMDBytes.length);
    }

    /**
     * Acts only when the stored status is 11 and a listener is registered for the address: the
     * listener gets true and the status becomes 2. In every other case nothing happens and nothing
     * is written to the device.
     */
    @Override
    public void networkConfigOn(String macAddress) {
        final String addressKey = macAddress.toUpperCase();
        if (BaseConnContext.getDeviceConnectionStatus(addressKey) == 11) {
            OnNetworkConfigOnListener listener = BaseConnContext
                    .onNetworkConfigOnListeners.get(addressKey);
            if (null != listener) {
                listener.onNetworkConfigOn(true);
                BaseConnContext.saveDeviceConnectionStatus(addressKey, 2);
            }
        }
    }


    /**
     * Puts an 8-byte prefix before the body: 0x03, 0x00, a 4-byte value of body.length + 2
     * reordered by ByteUtil.reverse, the boot-loader flag as 1 or 0, and startPosition. A
     * 1000-byte body gives a 1008-byte array carrying 1002.
     */
    @Override
    public void firmwareUpgrade(final String macAddress, boolean bootLoader, int startPosition, byte[] body) {
        LogUtil.i("firmwareUpgrade", Thread.currentThread().getName() + " " + macAddress + " length: " + body.length);

        byte[] bytes = new byte[8 + body.length];
        bytes[0] = 0x03;
        bytes[1] = 0x00;


        //包头的长度
        int headerLength = (body.length + 2);
        byte[] headers = ByteUtil.toLengthByteArray(headerLength, 4);
        ByteUtil.reverse(headers);
        System.arraycopy(headers, 0, bytes, 2, headers.length);

        bytes[6] = (byte) (bootLoader ? 1 : 0);
        // The cast keeps only the low 8 bits, so startPosition 300 is sent as 44.
        bytes[7] = (byte) (startPosition);

        System.arraycopy(body, 0, bytes, 8, body.length);

        // The upload runs on the disk-IO executor, so this method returns before any packet is
        // written.
        final byte[] mduAllData = bytes;


        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                sendDataInPackets(macAddress, mduAllData);
            }
        });

    }

    @Override
    public void combineFirmwareUpgrade(String macAddress, boolean bootLoader, int startPosition, byte[] body, FirmwareUpgradeConfig firmwareUpgradeConfig) {
        firmwareUpgrade(macAddress, bootLoader, startPosition, body);
    }

    @Override
    public void sendDataInPackets(String macAddress, byte[] fullData) {
        // Each chunk carries its index, the total packet count, and the bytes still unsent
        // including this chunk; for example 400 bytes give 160 (400), 160 (240), 80 (80).
        final int packetSize = 160;
        int totalPackets = fullData.length % packetSize == 0 ? fullData.length / packetSize : fullData.length / packetSize + 1;
        int packetIndex = 0;
        int offset = 0;
        int remaining = fullData.length;

        // Empty data sends nothing. Each chunk goes through addRequestDHHeader, so the DH version
        // is looked up again for every chunk.
        while (remaining > 0) {
            int currentPacketSize = Math.min(packetSize, remaining);
            byte[] packet = Arrays.copyOfRange(fullData, offset, offset + currentPacketSize);
            addRequestDHHeader(macAddress, packet, packetIndex, totalPackets, remaining);
            remaining -= currentPacketSize;
            packetIndex++;
            offset += currentPacketSize;
        }
    }

    /**
     * Returns early only when both arrays are null or empty. Otherwise StandardCmdHelper builds
     * one buffer that is sent in 160-byte frames on the disk-IO executor, always in the version 2
     * format without checking the stored DH version.
     */
    @Override
    public void sendImage(String macAddress, byte[] resId, byte[] resIdLen, boolean forced) {

        if ((resId == null || resId.length == 0) && (resIdLen == null || resIdLen.length == 0)) {
            return;
        }
        final byte[] mduAllData = StandardCmdHelper.imageDownload2CMDBytes(resId, resIdLen);
        // These fields carry the progress of one upload and are reset here before the task is
        // queued.
        sendFileDataLength = mduAllData.length;
        startIndex = 0;
        int total;
        if (mduAllData.length % 160 == 0) {
            total = mduAllData.length / 160;
        } else {
            total = mduAllData.length / 160 + 1;
        }

        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {

            @Override
            public void run() {
                sendFirmwareSubcontractData(160, macAddress, mduAllData, 0, total, mduAllData.length);
            }
        });
    }

    /**
     * Bytes of the current image not yet sent and the offset of the next one;
     * sendFirmwareSubcontractData advances both.
     */
    private int sendFileDataLength = 0;
    private int startIndex = 0;

    private byte[] temps;

    /**
     * Recurses with the next index while more than fw_length bytes remain, then sends the rest as
     * the last frame. Each frame's totalLength is the bytes left from startIndex, so 330 bytes
     * send 160 (330), 160 (170), 10 (10). Exactly fw_length bytes remaining go to the last-frame
     * branch.
     */
    private void sendFirmwareSubcontractData(int fw_length, String mem, byte[] data, int indexs, int total, int len) {
        if (sendFileDataLength > fw_length) {
            if (temps == null || temps.length != fw_length)
                temps = new byte[fw_length];
            System.arraycopy(data, startIndex, temps, 0, temps.length);

            addRequestHeaderVersion2(mem, temps, indexs, total, data.length - startIndex);
            startIndex += temps.length;
            sendFileDataLength -= temps.length;
            indexs++;
            sendFirmwareSubcontractData(fw_length, mem, data, indexs, total, len);
        } else {
            byte[] dataPackets = new byte[sendFileDataLength];

            System.arraycopy(data, startIndex, dataPackets, 0, dataPackets.length);

            addRequestHeaderVersion2(mem, dataPackets, indexs, total, sendFileDataLength);
            startIndex += sendFileDataLength;
            sendFileDataLength -= dataPackets.length;
        }

    }

    @Override
    public void addRequestHeaderVersion2(String macAddress, byte[] mduData, int totalLength) {
        addRequestHeaderVersion2(macAddress, mduData, 0, 1, totalLength);
    }

    /**
     * Writes an 8-byte header, then the payload. Byte 0 is 0x2C for index 0 and 0x28 otherwise,
     * bytes 1-2 are the first two bytes of the CBC value over the payload under the device key,
     * byte 3 stays 0, and bytes 4-7 hold totalLength as 4 bytes reordered by ByteUtil.reverse.
     */
    @Override
    public void addRequestHeaderVersion2(String macAddress, byte[] mduData, int index, int total, int totalLength) {
        LogUtil.d(TAG, "send mdu data: " + Arrays.toString(mduData));
        LogUtil.d(TAG, "send mdu data hex: " + ByteUtil.bytesToHexString(mduData));
        LogUtil.d("MinewLog", "addRequestHeader send mdu data: index: " + index + "，total： " + total + "，data： " + Arrays.toString(mduData));


        if (mduData == null || mduData.length == 0)
            return;

        byte[] headerPackage = new byte[8 + mduData.length];

        byte[] header = new byte[8];


        if (index == 0)
            header[0] = 0x2C;
        else
            header[0] = 0x28;


        final String secretKey = BaseConnContext.getSecretKey(macAddress.toUpperCase());

        byte[] bytes;
        if (RegexUtil.isHexStr(secretKey))
            bytes = secretKey.getBytes();
        else
            bytes = ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey));

        // The CBC value is taken before cipher.encrypt is called on mduData, and mduData is copied
        // into the frame only afterwards; keep this order, since the check bytes are computed over
        // the payload as passed in.
        byte[] encData = EncryptUtil.performCBC8(bytes, mduData);
        SingleCipherUtil cipher = BaseConnContext
                .getCipher(macAddress.toUpperCase());
        if (null != cipher)
            cipher.encrypt(mduData);

        System.arraycopy(encData, 0, header, 1, 2);


        //包头的长度
        byte[] headerLengths = ByteUtil.toLengthByteArray(totalLength, 4);
        ByteUtil.reverse(headerLengths);
        System.arraycopy(headerLengths, 0, header, 4, headerLengths.length);


        System.arraycopy(header, 0, headerPackage, 0, header.length);
        System.arraycopy(mduData, 0, headerPackage, 8, mduData.length);
        LogUtil.d("MinewLog", "send encrypt data: " + Arrays.toString(headerPackage));

        BaseBleManager.getInstance().writeCharacteristic(
                macAddress, UUIDConfig.v3ServiceUUID,
                UUIDConfig.v3CharacteristicUUID, headerPackage);

    }

    @Override
    public void addRequestHeaderVersion1(String macAddress, byte[] mduData, int totalLength) {
        addRequestHeaderVersion1(macAddress, mduData, 0, 1, totalLength);
    }

    /**
     * Writes a 12-byte header, then the payload: 0x18, total and index as 2 bytes each reordered
     * by ByteUtil.reverse, the frame length, three CBC bytes at offsets 6-8, and totalLength as 3
     * bytes at 9-11.
     */
    @Override
    public void addRequestHeaderVersion1(String macAddress, byte[] mduData, int index, int total, int totalLength) {
        LogUtil.d(TAG, "send mdu data: " + Arrays.toString(mduData));
        LogUtil.d(TAG, "send mdu data hex: " + ByteUtil.bytesToHexString(mduData));
        LogUtil.d("MinewLog", "addRequestHeader send mdu data: index: " + index + "，total： " + total + "，data： " + Arrays.toString(mduData));


        if (mduData == null || mduData.length == 0)
            return;

        // header[5] stores the whole frame length, header included, cast to a byte, so only the
        // low 8 bits survive: a 160-byte payload gives 172, and a 250-byte payload gives 262, sent
        // as 6.
        byte[] headerPackage = new byte[12 + mduData.length];

        byte[] header = new byte[12];

        //命令 1
        header[0] = 0x18;

        //data block num 2
        byte[] dataBlockNum = ByteUtil.toLengthByteArray(total, 2);
        ByteUtil.reverse(dataBlockNum);
        System.arraycopy(dataBlockNum, 0, header, 1, dataBlockNum.length);

        //buf_idx 2
        byte[] bufIdx = ByteUtil.toLengthByteArray(index, 2);
        ByteUtil.reverse(bufIdx);
        System.arraycopy(bufIdx, 0, header, 3, bufIdx.length);

        //data len 1
        header[5] = (byte) headerPackage.length;

        //crc
        byte[] encData;

        final String secretKey = BaseConnContext.getSecretKey(macAddress.toUpperCase());

        byte[] keyByte;
        if (RegexUtil.isHexStr(secretKey))
            keyByte = secretKey.getBytes();
        else
            keyByte = ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey));

        encData = EncryptUtil.performCBC8(keyByte, mduData);
        SingleCipherUtil cipher = BaseConnContext
                .getCipher(macAddress.toUpperCase());
        if (null != cipher)
            cipher.encrypt(mduData);
        // The first 3 bytes of the CBC output are copied at offset 6, filling the space before
        // offset 9.
        System.arraycopy(encData, 0, header, 6, 3);

        //bin size 3 包长
        byte[] binSize = ByteUtil.toLengthByteArray(totalLength, 3);
        ByteUtil.reverse(binSize);
        System.arraycopy(binSize, 0, header, 9, binSize.length);

        //包头拷贝到总数据内
        System.arraycopy(header, 0, headerPackage, 0, header.length);
        System.arraycopy(mduData, 0, headerPackage, 12, mduData.length);
        LogUtil.d("MinewLog", "send encrypt data: " + Arrays.toString(headerPackage));

        BaseBleManager.getInstance().writeCharacteristic(
                macAddress, UUIDConfig.v3ServiceUUID,
                UUIDConfig.v3CharacteristicUUID, headerPackage);
    }

    /**
     * Version 2 is chosen when the stored DhVersionInfo reports 2 or when none is stored; any
     * other value selects version 1. The lookup runs on every call.
     */
    @Override
    public void addRequestDHHeader(String macAddress, byte[] mduData, int totalLength) {
        DhVersionInfo versionInfo = BaseConnContext
                .getDeviceDhVersion(macAddress.toUpperCase());
        if (null != versionInfo) {
            if (versionInfo.getDhVersion() == 2) {
                addRequestHeaderVersion2(macAddress, mduData, totalLength);
            } else {
                addRequestHeaderVersion1(macAddress, mduData, totalLength);
            }
        } else {
            addRequestHeaderVersion2(macAddress, mduData, totalLength);
        }
    }

    /**
     * Same choice as the single-frame overload, passing index and total through for chunked sends.
     */
    @Override
    public void addRequestDHHeader(String macAddress, byte[] mduData, int index, int total, int totalLength) {
        DhVersionInfo versionInfo = BaseConnContext
                .getDeviceDhVersion(macAddress.toUpperCase());
        if (null != versionInfo) {
            if (versionInfo.getDhVersion() == 2) {
                addRequestHeaderVersion2(macAddress, mduData, index, total, totalLength);
            } else {
                addRequestHeaderVersion1(macAddress, mduData, index, total, totalLength);
            }
        } else {
            addRequestHeaderVersion2(macAddress, mduData, index, total, totalLength);
        }
    }
}
