/*
 * Turns each completed write of an upgrade packet into a progress percentage. On GATT success the
 * written bytes are parsed as a DfhV2Bean. A start flag of 0x01 records the remaining payload
 * length as the total for the address, and later writes measure progress against that total. Any
 * other status reports upgradeFailed. Writes for an address with no upgrade listener are ignored.
 */
package com.melrelix.ble.combine.v3.progress;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.melrelix.ble.v3.bean.DfhV2Bean;
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.v3.progress.base.StandardWriteCharacteristicProgress;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 固件升级 进度：<p>
 * （01）解析已写入的升级包<p>
 * （02）更新进度记录<p>
 * （03）回调升级进度<p>
 * （04）升级失败上报失败<p>
 */
public class FirmwareUpgradeScheduleProgress extends StandardWriteCharacteristicProgress {
    /**
     * This is the same map object held by BaseConnContext, so entries removed there disappear here
     * too. Keys written here use the address exactly as passed in.
     */
    protected ConcurrentHashMap<String, Integer> firmwareUpgradeProgressMap = BaseConnContext.firmwareUpgradeProgressMap;

    @Override
    public void dispatcherWriteCharacteristicProgress(final String address, final byte[] data, final int status) {
        OnFirmwareUpgradeListener firmwareUpgradeListener = BaseConnContext.getFirmwareUpgradeListener(address);
        if (firmwareUpgradeListener == null) {
            return;
        }
        BaseConnContext.sHandler.post(new Runnable() {

            @Override
            public void run() {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    DfhV2Bean dfhV2Bean = new DfhV2Bean();
                    dfhV2Bean.parseDfhValueWithData(data);

                    int startFlag = dfhV2Bean.getStartFlag();
                    int allPackageNumber = dfhV2Bean.getRemainingPayloadLength();
                    if (startFlag == 0x01) {  // 开始升级包第一个写入的值;
                        firmwareUpgradeProgressMap.put(address, allPackageNumber);
                    }
                    // realSend counts the bytes of this write after its first 8.
                    int realSend = data.length - 8;
                    //升级包的个数 upgradePackageNumber
                    byte[] upgradePackageNumberBytes = new byte[4];
                    System.arraycopy(data, 1, upgradePackageNumberBytes, 0, 4);
                    Integer allLength = firmwareUpgradeProgressMap.get(address);
                    float progress = updateProgress(allLength, realSend, allPackageNumber);
                    int percentage = (int) (progress * 100);
                    Log.d("MinewLog", "send upgrade package progress is : " + percentage);
                    firmwareUpgradeListener.updateProgress(percentage);
                } else {
                    firmwareUpgradeListener.upgradeFailed();
                }
            }
        });
    }

    /**
     * Computes (total - remaining + sent) / total. For example, total 1000, remaining 600 and 100
     * bytes sent give 500 / 1000 = 0.5, which is reported as 50.
     */
    private float updateProgress(int length, int byteLength, int dataLength) {
        return (1.0f * (length - dataLength + byteLength)) / length;
    }

}
