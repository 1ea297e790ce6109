/*
 * Decodes an advertising-parameters reply for one slot into an AdvParametersConfiguration and
 * posts it to the MAC's query listener. The dispatcher strips a six-byte prefix and calls
 * parseAdvParamsConfig. That method rejects an empty payload or one whose first byte is 0x14, then
 * reads fixed offsets 1 to 9.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.mbt02_repeater.bean.AdvParametersConfiguration;

import java.util.Arrays;

public class QueryAdvParamsConfigProgress extends StandardConnectNotifyProgress {


    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] deviceType, byte[] decryptData) {
        // Six leading bytes of the decrypted frame are dropped; the rest is the payload read by
        // parseAdvParamsConfig.
        int resultLength = decryptData.length - 6;
        byte[] result = new byte[resultLength];
        System.arraycopy(decryptData, 6, result, 0, resultLength);
        parseAdvParamsConfig(mac, result);
    }


    public final void parseAdvParamsConfig(String mac, byte[] encryptedData) {
        LogUtil.d("decryptData", "data=" + Arrays.toString(encryptedData));
        LogUtil.d("decryptData", "data hex=" + ByteUtil.bytesToHexString(encryptedData));
        OnQueryResultListener listener = BaseConnContext.getQueryResultListener(mac);
        // 解密数据非法
        if (encryptedData.length == 0 || (((int) encryptedData[0]) == 0x14)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
            return;
        }
        try {
            final AdvParametersConfiguration advParametersConfiguration = new AdvParametersConfiguration();
            //广播通道
            byte dataFrame0 = encryptedData[1];
            String bit = ByteUtil.byteToBit(dataFrame0);
            // The slot number is the last three characters of the bit string, that is, the low
            // three bits: 0x0B, bit string 00001011, gives slot 3.
            int slotNum = Integer.parseInt(bit.substring(5), 2);
            advParametersConfiguration.setSlotNumber(slotNum);

            //广播数据类型
            byte[] dataFrameType = new byte[2];
            System.arraycopy(encryptedData, 2, dataFrameType, 0, 2);
            // The frame type is kept as hex text of the two reversed bytes and is not parsed to a
            // number.
            ByteUtil.reverse(dataFrameType);
            String strFrameType = ByteUtil.bytesToHexString(dataFrameType);
            advParametersConfiguration.setFrameType(strFrameType);

            //广播间隔
            byte[] dataFrameAdvInterval = new byte[4];
            System.arraycopy(encryptedData, 4, dataFrameAdvInterval, 0, 4);
            ByteUtil.reverse(dataFrameAdvInterval);
            String strFrameAdvInterval = ByteUtil.bytesArrayToHexString(dataFrameAdvInterval);
            // The interval at bytes 4 to 7 is little-endian, so A0 0F 00 00 gives 0x00000FA0 =
            // 4000. This field goes through bytesArrayToHexString rather than bytesToHexString.
            int finalIntInterval = Integer.parseInt(strFrameAdvInterval, 16);
            advParametersConfiguration.setAdvertisingInterval(finalIntInterval);

            //广播功率
            byte dataFrameTxPower = encryptedData[8];
            // Tx power keeps the signed byte, so 0xEC is stored as -20.
            advParametersConfiguration.setTxPower(dataFrameTxPower);

            //是否永远广播
            byte isAlwaysAdvertising = encryptedData[9];
            // Masked to 0 to 255 so the always-advertising flag is stored unsigned, and 0xFF gives
            // 255 rather than -1.
            int finalAlwaysAdv = isAlwaysAdvertising & 0xFF;
            advParametersConfiguration.setAlwaysAdvertising(finalAlwaysAdv);

            LogUtil.d("MinewLog", "AdvParametersConfiguration=" + advParametersConfiguration.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, advParametersConfiguration);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                    }
                }
            });

        }
    }
}
