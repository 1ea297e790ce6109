/*
 * Turns a notification from a BLE device into a typed response entity and hands it to listeners. A
 * caller first gets an empty entity, chosen by the device's connection status, from
 * getReceiverForChangedEntity. It then fills that entity with parseToEntity, where the first 8
 * bytes are the SMP header and the rest is a CBOR body, and passes the result to
 * dispatcherOnCharacterChangedEventToEntity. A null entity passes through parsing unchanged and is
 * only logged at dispatch.
 */
package com.melrelix.ble.combine.nanolink.receive.receiver.base;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.base.utils.MiNewCbor;
import com.melrelix.ble.combine.nanolink.receive.entity.FactoryResetReceiverEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.FirmwareUpgradeReceiverEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.NetworkConfigOnReceiverEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.RebootReceiverEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.ShutdownReceiverEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;

public class BaseReceiverChanged {

    public BaseReceiverChanged() {
    }

    /**
     * 获取接收到的SMPHeader.
     * @param bytes 接收到的原始字节数组.
     * @return SMPHeader
     */
    public static SMPHeader parseReceiveSMPHeader(byte[] bytes) {
        SMPHeader smpHeader = null;
        // More than 8 bytes are required, so a frame of exactly 8 bytes (a header with no body)
        // also yields null.
        if (bytes.length > 8) {
            smpHeader =
                    SMPHeader.toSMPHeader(BytesOptUtil.splitBytes(
                            bytes, 0, 8));
        }
        return smpHeader;
    }

    /**
     * 通过统一入口获取返回实体.
     * @param macAddress 唯一性id.
     * @return 返回数据实体.
     */
    public static BaseReceiveChangedEntity getReceiverForChangedEntity(String macAddress) {
        int status = BaseConnContext.getDeviceConnectionStatus(macAddress);
        // Status -1 marks the device as disconnected and returns null. Statuses 5, 6, 7, 8 and 11
        // each map to one entity class. Any other status returns null without disconnecting.
        if (status != -1) {
            if (status == 5) {
                return new FirmwareUpgradeReceiverEntity();
            } else if (status == 6) {
                return new FactoryResetReceiverEntity();
            } else if (status == 7) {
                return new ShutdownReceiverEntity();
            } else if (status == 8) {
                return new RebootReceiverEntity();
            } else if (status == 11) {
                return new NetworkConfigOnReceiverEntity();
            }
        } else {
            BaseConnContext.setBleDeviceDisConnect(macAddress);
        }
        return null;
    }

    /**
     * 接收默认数据转换为 实体.
     * @param macAddress 唯一标识id.
     * @param bytes 接收到的字节数组.
     * @param entity 数据实体.
     * @return 带数据的实体数据.
     */
    public static BaseReceiveChangedEntity parseToEntity(String macAddress, byte[] bytes,
                                                         BaseReceiveChangedEntity entity) {
        // For 20 input bytes, bytes 0 to 7 become the header and the 12 bytes from offset 8 become
        // cborBytes. With 8 or fewer bytes the entity is returned untouched.
        if (bytes.length > 8) {
            byte[] cborBytes =
                    BytesOptUtil.splitBytes(bytes, 8, bytes.length - 8);
            try {
                if (entity != null) {
                    // These fields are set on the template so that, if decoding throws, the
                    // returned template still carries the address, header and raw body.
                    entity.setMacAddress(macAddress);
                    entity.setSmpHeader(SMPHeader.toSMPHeader(BytesOptUtil.splitBytes(
                            bytes, 0, 8)));
                    entity.setReceiveCborBytes(cborBytes);
                    // Jackson builds a new instance of the entity's runtime class, so the result
                    // is a different object from the argument and must be given these fields
                    // again.
                    BaseReceiveChangedEntity resEntity =
                            MiNewCbor.getObjectMapperCborNormal()
                                    .readValue(cborBytes, entity.getClass());
                    resEntity.setMacAddress(macAddress);
                    resEntity.setSmpHeader(SMPHeader.toSMPHeader(BytesOptUtil.splitBytes(bytes, 0, 8)));
                    resEntity.setReceiveCborBytes(cborBytes);
                    MiNewCbor.logToJson(resEntity);
                    return resEntity;
                } else {
                    return entity;
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                return entity;
            }
        } else {
            return entity;
        }
    }

    /**
     * 将接收到的设备发送的数据 分发到不同的监听器中.
     * @param entity 接收到的数据实体.
     */
    public static void dispatcherOnCharacterChangedEventToEntity(BaseReceiveChangedEntity entity) {
        if (entity != null) {
            // Only a null err together with rc 0 counts as success. For example, rc 0 with a
            // non-null err goes to the error listener with both values.
            if (entity.getErr() == null && entity.getRc() == 0) {
                entity.dispatchToReceiverChangedListener();
            } else {
                entity.dispatchToReceiverErrorChangedListener(entity.getErr(), entity.getRc());
            }
        } else {
            LogUtil.e("dispatcherOnCharacterChangedEventToEntity entity is empty.");
        }
    }
}
