/*
 * Abstract set of per-protocol command operations, obtained from
 * OnRequestDifferentOperateForProtocol.getChildCmdOperate for a ProtocolType. Every operation
 * takes the device MAC. The header-adding methods come in overloads with and without a total
 * packet count and packet index. createAuthData is the only method that returns bytes instead of
 * acting on the device.
 */
package com.melrelix.ble.combine.base.manager;

import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;

public abstract class BaseCmdOperate {

	public abstract void addRequestHeaderVersion1(String mac, byte[] value, int type);

	public abstract void addRequestHeaderVersion2(String mac, byte[] value, int type);

	public abstract void addRequestHeaderVersion1(String mac, byte[] value, int type, int totalPackets, int packetIndex);

	public abstract void addRequestHeaderVersion2(String mac, byte[] value, int type, int totalPackets, int packetIndex);

	public abstract void sendDataInPackets(String mac, byte[] data);

	public abstract byte[] createAuthData(String mac, byte[] commandBytes);

	/**
	 * isCompress and mtu match those of OnBaseConnCallback.firmwareUpgrade, but no listener is
	 * taken here.
	 */
	public abstract void firmwareUpgrade(String mac, boolean isCompress, int mtu, byte[] data);

	public abstract void combineFirmwareUpgrade(String mac, boolean isCompress, int mtu, byte[] allBinData, FirmwareUpgradeConfig firmwareUpgradeConfig);

	public abstract void reset(String mac);

	public abstract void reboot(String mac);

	public abstract void powerOff(String mac);

	public abstract void networkConfigOn(String mac);

	public abstract void queryDfhVersionInfo(String mac);

	public abstract void addRequestDHHeader(String macUpDate, byte[] command, int cmdType);

	public abstract void addRequestDHHeader(String macUpDate, byte[] command, int cmdType, int offset, int lenEd);

	public abstract void sendImage(String macUpDate, byte[] imageType, byte[] imageSize, boolean isfrist);
}
