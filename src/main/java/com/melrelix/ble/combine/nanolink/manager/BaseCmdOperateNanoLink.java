/*
 * Routes NanoLink device commands for the shared BaseCmdOperate contract. The reset, power-off,
 * reboot and network-config commands each wrap a new sender entity and pass it, with the target
 * MAC address, to BaseCmdEntitySender.send. Firmware upgrade either sends one link entity built
 * from the config or runs a BaseNanoLinkFirmwareUpgradeManager. The other overrides have empty
 * bodies, and createAuthData returns an empty array.
 */
package com.melrelix.ble.combine.nanolink.manager;

import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;
import com.melrelix.ble.combine.base.manager.BaseCmdOperate;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.nanolink.send.entity.FactoryResetSenderEntity;
import com.melrelix.ble.combine.nanolink.send.entity.FirmwareUpgradeByLinkSenderEntity;
import com.melrelix.ble.combine.nanolink.send.entity.NetworkConfigOnSenderEntity;
import com.melrelix.ble.combine.nanolink.send.entity.RebootSenderEntity;
import com.melrelix.ble.combine.nanolink.send.entity.ShutdownSenderEntity;
import com.melrelix.ble.combine.nanolink.send.sender.base.BaseCmdEntitySender;

public class BaseCmdOperateNanoLink extends BaseCmdOperate {


    @Override
    public byte[] createAuthData(String macAddress, byte[] authData) {
        // Returns a zero-length array rather than null, so callers get a non-null result whatever
        // the MAC address or auth data passed in.
        return new byte[0];
    }

    @Override
    public void firmwareUpgrade(String macAddress, boolean oneLink, int hardWareId, byte[] dfuFileData) {
    }

    @Override
    public void sendDataInPackets(String macAddress, byte[] dataBytes) {
    }

    @Override
    public void addRequestDHHeader(String macAddress, byte[] dfuFileData, int firmware_typeValue) {

    }

    @Override
    public void addRequestDHHeader(String macAddress, byte[] dfuFileData, int head_EnID, int head_app_Version, int firmware_typeValue) {

    }

    @Override
    public void addRequestHeaderVersion2(String macAddress, byte[] dfuFileData, int hardWareId) {

    }

    @Override
    public void addRequestHeaderVersion2(String macAddress, byte[] dfuFileData, int hardWareId, int minimumFirmwareVersion, int isForceUpdate) {

    }

    @Override
    public void addRequestHeaderVersion1(String macAddress, byte[] dfuFileData, int hardWareId) {

    }

    @Override
    public void addRequestHeaderVersion1(String macAddress, byte[] dfuFileData, int hardWareId, int minimumFirmwareVersion, int isForceUpdate) {


    }

    @Override
    public void queryDfhVersionInfo(String macAddress) {

    }

    @Override
    public void sendImage(String macAddress, byte[] imageBytes, byte[] extra, boolean shouldUpgrade) {

    }

    @Override
    public void reset(String macAddress) {
        // A new entity is built on every call, and the MAC address alone selects which device
        // receives the command.
        BaseCmdEntitySender.send(macAddress, new FactoryResetSenderEntity());
    }

    @Override
    public void powerOff(String macAddress) {
        BaseCmdEntitySender.send(macAddress, new ShutdownSenderEntity());
    }

    @Override
    public void reboot(String macAddress) {
        BaseCmdEntitySender.send(macAddress, new RebootSenderEntity());
    }

    @Override
    public void networkConfigOn(String macAddress) {
        BaseCmdEntitySender.send(macAddress, new NetworkConfigOnSenderEntity());
    }

    @Override
    public void combineFirmwareUpgrade(String macAddress, boolean oneLink, int hardWareId, byte[] dfuFileData, FirmwareUpgradeConfig config) {
        // The oneLink flag chooses the path: true sends a single command entity carrying the
        // config, and false runs the upgrade manager. Neither path reads hardWareId or
        // dfuFileData.
        if (oneLink) {
            BaseCmdEntitySender.send(macAddress, new FirmwareUpgradeByLinkSenderEntity(config));
        }else {
            try {
                // init(config) is chained before start(). Any exception from either call is caught
                // and only its message is logged, so the caller of this method gets no failure
                // signal.
                new BaseNanoLinkFirmwareUpgradeManager().init(config).start();
            }catch (Exception e) {
                LogUtil.e(e.getMessage());
            }

        }
    }
}
