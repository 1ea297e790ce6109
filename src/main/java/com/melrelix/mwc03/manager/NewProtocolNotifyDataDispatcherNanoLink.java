/*
 * Chooses which receiver entity should parse an incoming NanoLink notification. The choice is
 * based only on the connection state recorded for the sending device, not on the notified bytes. A
 * single, lazily created instance is shared. States 50, 58 and 59 share the common set-operation
 * receiver, each other listed state gets its own query receiver, and any state not listed yields
 * null.
 */
package com.melrelix.mwc03.manager;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.nanolink.manager.BaseNotifyDataDispatcherNanoLink;
import com.melrelix.ble.combine.nanolink.receive.entity.CommonSetOperationReceiverEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.mwc03.receive.entity.FirmwareInformationReceiverEntity;
import com.melrelix.mwc03.receive.entity.GetCellularInformationReceiverEntity;
import com.melrelix.mwc03.receive.entity.GetCellularTypeReceiverEntity;
import com.melrelix.mwc03.receive.entity.GetCertificatesPathsReceiverEntity;
import com.melrelix.mwc03.receive.entity.GetLteApnReceiverEntity;
import com.melrelix.mwc03.receive.entity.GetMQTTConnectionReceiverEntity;
import com.melrelix.mwc03.receive.entity.GetMQTTTopicReceiverEntity;

/**
 * 功能描述：新 NanoLink 协议 notify 数据分发处理器
 */
final class NewProtocolNotifyDataDispatcherNanoLink extends BaseNotifyDataDispatcherNanoLink {

    private NewProtocolNotifyDataDispatcherNanoLink() {

    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation runs only once.
     */
    private static class Holder {
        private static final NewProtocolNotifyDataDispatcherNanoLink sInstance = new NewProtocolNotifyDataDispatcherNanoLink();
    }

    public static NewProtocolNotifyDataDispatcherNanoLink getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseReceiveChangedEntity getReceiverEntityForChanged(String mac, byte[] value) {
        BaseReceiveChangedEntity entity = null;
        // -1 means no known connection state for this device
        int state = BaseConnContext.getDeviceConnectionStatus(mac);
        // For example, a device set to state 56 by MWC03OperateNanoLink.setATCommandToLTEModem
        // gets a GetCellularInformationReceiverEntity, while state -1 or any unlisted number falls
        // through, leaving entity null.
        switch (state) {
            // Replies received in these three states are all parsed by the same
            // CommonSetOperationReceiverEntity.
            case 50:
            case 58:
            case 59:
                entity = new CommonSetOperationReceiverEntity();
                break;
            case 51:
                entity = new GetLteApnReceiverEntity();
                break;
            case 53:
                entity = new FirmwareInformationReceiverEntity();
                break;
            case 54:
                entity = new GetCellularTypeReceiverEntity();
                break;
            case 56:
                entity = new GetCellularInformationReceiverEntity();
                break;
            case 57:
                entity = new GetCertificatesPathsReceiverEntity();
                break;
            case 60:
                entity = new GetMQTTConnectionReceiverEntity();
                break;
            case 61:
                entity = new GetMQTTTopicReceiverEntity();
                break;
        }
        return entity;
    }

}
