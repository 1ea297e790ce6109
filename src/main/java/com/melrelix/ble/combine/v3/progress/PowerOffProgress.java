/*
 * Handles the device's reply to a power-off command. The result is true only when every MDU chunk
 * of the frame ends in 0x00. When the result is true and a listener is registered, the device is
 * marked disconnected before the listener gets the result, and the listener entry is then removed.
 */
package com.melrelix.ble.combine.v3.progress;

import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.v3.progress.base.StandardConnectNotifyProgress;

/**
 * 返回关机结果，成功则断开连接
 */
public class PowerOffProgress extends StandardConnectNotifyProgress  {


    @Override
    public void dispatcherDecryptDataToNextProgress(final String address, byte[] decryptData, byte[] frameByte) {
        if (frameByte != null && frameByte.length > 0) {
            boolean result = true;
            for (byte[] element : splitMduByte(frameByte)) {
                if (element[element.length - 1] != 0x00) {
                    result = false;
                    break;
                }
            }
            final boolean finalResult = result;
            post(new Runnable() {
                @Override
                public void run() {
                    OnModifyConfigurationListener listener = BaseConnContext.modifyConfigurationListenerMap.get(address.toUpperCase());
                    // Without a registered listener nothing happens, not even the disconnect, even
                    // on success.
                    if (listener == null) {
                        return;
                    }
                    if (finalResult) {
                        BaseConnContext.setBleDeviceDisConnect(address);
                    }
                    listener.onModifyResult(finalResult);
                    BaseConnContext.modifyConfigurationListenerMap.remove(address.toUpperCase());
                }
            });
        }
    }

}
