/*
 * Reads the option-switch list from a query reply and reports the status of option type 7 through
 * the MAC's query listener. The dispatcher removes a six-byte prefix, then parseTampProofSwitch
 * reads a count byte and scans that many one-byte entries. It posts an OptionSwitchConfig on a
 * match, and (false, null) on an empty payload, no match or an exception.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.mbt02_repeater.bean.OptionSwitchConfig;

import java.util.Arrays;

public class GetTampProofSwitchProgress extends StandardConnectNotifyProgress {

    public final void parseTampProofSwitch(String mac, byte[] encryptedData) {
        LogUtil.e("BaseConnProgress", "GetTampProofSwitchProgress data=" + Arrays.toString(encryptedData));
        OnQueryResultListener listener = BaseConnContext.getQueryResultListener(mac);
        // 解密数据非法
        if (encryptedData == null || encryptedData.length == 0) {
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
            //frame 1
            int paramsNumber = encryptedData[1];
            byte[] detailByteArray = new byte[paramsNumber];
            //byte 2 ~ x
            System.arraycopy(encryptedData, 2, detailByteArray, 0, paramsNumber);
            for (int i = 0; i < paramsNumber; i++) {
                //byte detail
                byte detailByte = detailByteArray[i];
                String detailByteString = ByteUtil.byteToBit(detailByte);
                // Each entry byte packs the status in its top bit and the type in the low seven
                // bits. 0x87, bit string 10000111, gives type 7 and status 1, while 0x07 gives
                // type 7 and status 0.
                int optionType = Integer.parseInt(detailByteString.substring(1), 2);
                int optionStatus = Integer.parseInt(detailByteString.substring(0, 1), 2);
                // Only the first type 7 entry is reported. If none is found, the listener is
                // told the query failed.
                if (optionType == 0x07) {
                    OptionSwitchConfig optionSwitchConfig = new OptionSwitchConfig();
                    optionSwitchConfig.setOptionStatus(optionStatus);
                    LogUtil.d("optionSwitchConfig=" + optionSwitchConfig.toString());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.OnQueryResult(true, optionSwitchConfig);
                            }
                        }
                    });
                    return;
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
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

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] deviceType, byte[] decryptData) {
        // The first six decrypted bytes are skipped before parsing; fewer than six make the
        // allocation throw.
        int resultLength = decryptData.length - 6;
        byte[] result = new byte[resultLength];
        System.arraycopy(decryptData, 6, result, 0, resultLength);
        parseTampProofSwitch(mac, result);
    }
}
