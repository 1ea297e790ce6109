/*
 * Turns a BaseSenderEntity into characteristic writes to one device address. send builds the body,
 * runs it through the encryption step and puts an SMP header sized to that result in front. It
 * writes everything at once when it fits in SEND_BYTE_LENGTH bytes, and otherwise writes it in
 * SEND_BYTE_LENGTH-sized pieces in order. An entity with an empty body is answered with a header
 * alone, or dropped if it is of neither header-only type. Each failed check is logged, and send
 * catches exceptions, so it never throws.
 */
package com.melrelix.ble.combine.nanolink.send.sender.base;

import android.text.TextUtils;

import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderEntity;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderWithNullBytesEntity;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;
import com.melrelix.ble.combine.nanolink.send.sender.enums.SenderEnCryType;

public class BaseCmdEntitySender extends BaseSender {

    // maximum length of one written package
    private static final int SEND_BYTE_LENGTH = 143;

    // READ Characteristic
    public void sendForReadCharacteristic(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("sender when send for readCharacteristic , macAddress is empty.");
            return;
        }
        sendReadCharacteristic(macAddress);
    }

    // SEND real data
    public static <T extends BaseSenderEntity> void send(String macAddress, T senderEntity) {
        send(macAddress, senderEntity, SenderEnCryType.NONE);
    }

    /**
     * The header's data length is read from the body after the encryption step, so any step that
     * changes the body's length must stay ahead of createSMPHeaderBytes.
     */
    public static <T extends BaseSenderEntity> void send(String macAddress,
                                                         T senderEntity,
                                                         SenderEnCryType enCryType) {
        try {
            if (TextUtils.isEmpty(macAddress) || senderEntity == null) {
                LogUtil.e("sender when send senderEntity , macAddress or senderEntity is empty.");
                return;
            }
            byte[] sendBytes = senderEntity.createSendBytes();
            // only SMPHeader entity
            if (BytesOptUtil.isBytesEmpty(sendBytes)) {
                LogUtil.e("sender when send senderEntity , createSendBytes is empty.");
                // Any other entity type with an empty body falls through both branches and is
                // dropped with only the log line above.
                if (senderEntity instanceof BaseOnlySMPHeaderEntity) {
                    byte[] sMPBytes = senderEntity.createSMPHeaderBytes(sendBytes.length);
                    LogUtil.e("senderEntity is only smp header entity ，"
                            + " to byteHex == " + BytesOptUtil.byteArrayToHex(sMPBytes));
                    sendOnePackage(macAddress, sMPBytes);
                } else if (senderEntity instanceof BaseOnlySMPHeaderWithNullBytesEntity) {
                    // The length is fixed at 0 because this entity type returns a null body, which
                    // has no length to read.
                    byte[] sMPBytes = senderEntity.createSMPHeaderBytes(0);
                    LogUtil.e("senderEntity is only smp header entity [Null Bytes]，"
                            + " to byteHex == " + BytesOptUtil.byteArrayToHex(sMPBytes));
                    sendOnePackage(macAddress, sMPBytes);
                }
                return;
            }
            LogUtil.e("senderEntity to byteHex == " + BytesOptUtil.byteArrayToHex(sendBytes));
            // encrypt data
            byte[] enCrySendBytes = enCrySendBytesForSendEnCryType(sendBytes, enCryType);
            if (BytesOptUtil.isBytesEmpty(enCrySendBytes)) {
                LogUtil.e("sender when send senderEntity , enCrySendBytes is empty.");
                return;
            }
            LogUtil.e("senderEntity enCrySendBytes to byteHex == "
                    + BytesOptUtil.byteArrayToHex(enCrySendBytes));
            byte[] sMPBytes = senderEntity.createSMPHeaderBytes(enCrySendBytes.length);
            if (BytesOptUtil.isBytesEmpty(sMPBytes)) {
                LogUtil.e("sender when send senderEntity , SMPHeader is empty.");
                return;
            }
            LogUtil.e("senderEntity SMPHeader byteHex == "
                    + BytesOptUtil.byteArrayToHex(sMPBytes));
            byte[] realSendBytes = BytesOptUtil.mergedArray(sMPBytes, enCrySendBytes);
            if (BytesOptUtil.isBytesEmpty(realSendBytes)) {
                LogUtil.e("sender when send senderEntity , realSendBytes <merge result> is empty.");
                return;
            }
            // The limit counts header plus body: a 143-byte merge is written in one package, and a
            // 144-byte one goes to sendSubPackage.
            if (realSendBytes.length > SEND_BYTE_LENGTH) {
                // Only the encrypted body is passed on; sendSubPackage builds the header again
                // rather than reusing realSendBytes.
                sendSubPackage(macAddress, senderEntity, enCrySendBytes);
            } else {
                sendOnePackage(macAddress, realSendBytes);
            }
        } catch (Exception e) {
            // Exceptions from serialization, header building or the write end here and are logged
            // by message only, so callers get no failure signal.
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Every write, single or split, goes through here to BaseSender, which drops empty arrays.
     */
    private static void sendOnePackage(String macAddress, byte[] bytes) {
        sendWriteCharacteristic(macAddress, bytes);
    }

    /**
     * Runs the step shared by all types first, then the step for the chosen type; an empty result
     * from the first step returns early, and a null type skips the second.
     */
    private static byte[] enCrySendBytesForSendEnCryType(byte[] sendBytes,
                                                         SenderEnCryType senderEnCryType) {
        byte[] enCrySendBytes = enCrySendBytesForAll(sendBytes);
        if (BytesOptUtil.isBytesEmpty(enCrySendBytes)) {
            LogUtil.e("sender when send senderEntity , enCrySendBytesForAll is empty.");
            return enCrySendBytes;
        }
        if (senderEnCryType != null) {
            switch (senderEnCryType) {
                case SIMPLE:

                    break;
            }
        }
        return enCrySendBytes;
    }

    /**
     * The header is merged once at the start of the whole array before splitting, so it is not
     * repeated in front of each piece.
     */
    private static <T extends BaseSenderEntity> void sendSubPackage(
            String macAddress, T senderEntity, byte[] enCrySendBytes) {
        byte[] sMPBytes = senderEntity.createSMPHeaderBytes(enCrySendBytes.length);
        if (BytesOptUtil.isBytesEmpty(sMPBytes)) {
            LogUtil.e("sender when send senderEntity , SMPHeader is empty.");
            return;
        }
        byte[] allSendBytes = BytesOptUtil.mergedArray(sMPBytes, enCrySendBytes);
        byte[][] subPackages = BytesOptUtil.splitBytesByLength(
                allSendBytes, SEND_BYTE_LENGTH);
        // Pieces go out in array order; an empty piece is skipped with a log and the rest are
        // still written.
        if (subPackages != null && subPackages.length > 0) {
            for (int i = 0; i < subPackages.length; i++) {
                if (BytesOptUtil.isBytesEmpty(subPackages[i])) {
                    LogUtil.e("sender when send senderEntity , sendSubPackage oneSendBytes is empty.");
                    continue;
                }
                sendOnePackage(macAddress, subPackages[i]);
            }
        } else {
            LogUtil.e("sender when send senderEntity , sendSubPackage allSendBytes is empty.");
        }
    }

    /**
     * Returns the same array it receives, not a copy.
     */
    private static byte[] enCrySendBytesForAll(byte[] sendBytes) {
        byte[] enCrySendBytes = sendBytes;

        return enCrySendBytes;
    }
}
