/*
 * Picks which receiver entity should parse a nanolink notification. The choice is based on the
 * connection status recorded in BaseConnContext for that device, not on the notification bytes. A
 * single instance is created lazily through the Holder class.
 */
package com.melrelix.msp02.manager;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.nanolink.manager.BaseNotifyDataDispatcherNanoLink;
import com.melrelix.ble.combine.nanolink.receive.entity.CommonSetOperationReceiverEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.msp02.receive.entity.DownloadPhotoReceiverEntity;
import com.melrelix.msp02.receive.entity.FirmwareInformationReceiverEntity;
import com.melrelix.msp02.receive.entity.GetAdvertisingParametersReceiverEntity;
import com.melrelix.msp02.receive.entity.GetCameraModeReceiverEntity;
import com.melrelix.msp02.receive.entity.GetPassiveInfraredReceiverEntity;

final class NewProtocolNotifyDataDispatcherNanoLink extends BaseNotifyDataDispatcherNanoLink {

    private NewProtocolNotifyDataDispatcherNanoLink() {}

    // 获取 nanolink 协议动作类
    @Override
    public BaseReceiveChangedEntity getReceiverEntityForChanged(String devceMac, byte[] data) {
        BaseReceiveChangedEntity entity = null;
        // The status set for this MAC decides the entity type. The data argument is not consulted
        // for this choice.
        int status = BaseConnContext.getDeviceConnectionStatus(devceMac);
        // A status of -1 skips the switch, so the method returns null.
        if (status != -1) {
            switch (status) {
                case 53://固件信息回复
                    entity = new FirmwareInformationReceiverEntity();
                    break;
                case 54://下载照片回复
                    entity = new DownloadPhotoReceiverEntity();
                    break;
                case 55://获取广播参数回复
                    entity = new GetAdvertisingParametersReceiverEntity();
                    break;
                // Status values 56, 58 and 60 share the common set-operation reply entity, so one
                // parser handles all three replies.
                case 56:
                case 58:
                case 60://通用设置回复
                    entity = new CommonSetOperationReceiverEntity();
                    break;
                case 57://获取 PassiveInfrared回复
                    entity = new GetPassiveInfraredReceiverEntity();
                    break;
                case 59://获取 CameraMode回复
                    entity = new GetCameraModeReceiverEntity();
                    break;
                // Any status not listed leaves entity null, and null is returned to the caller.
                default:
            }
        }

        return entity;
    }

    /**
     * @return 单例模式
     */
    public static NewProtocolNotifyDataDispatcherNanoLink getInstance() {
        return Holder.sInstance;
    }

    private static class Holder {
        private static final NewProtocolNotifyDataDispatcherNanoLink sInstance = new NewProtocolNotifyDataDispatcherNanoLink();
    }

}
