/*
 * Decodes the option-switch reply and reports the state of option 3 to the address's query
 * listener. After a six-byte header is dropped, content byte 1 gives how many option bytes follow
 * from index 2. Each byte packs a status in its top bit and an option ID in the low seven. The
 * first byte whose ID is 3 produces an OptionSwitchConfig success callback and ends the loop.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.mbt02_repeater.bean.OptionSwitchConfig;

import java.util.Arrays;

public class GetBleScanSwitchProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String address, byte[] header, byte[] data) {
        int dataLen = data.length;
        int content = dataLen - 6;
        byte[] contentBytes = new byte[content];
        System.arraycopy(data, 6, contentBytes, 0, content);
        data = contentBytes;
        parseBleScanSwitchData(address, data);
    }

    public final void parseBleScanSwitchData(String address, byte[] data) {
        LogUtil.e("BaseConnProgress", "GetBleScanSwitchProgress data=" + Arrays.toString(data));

        OnQueryResultListener mCurrentQueryListener = BaseConnContext.getQueryResultListener(address);

        if (data == null || data.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(false, null);
                    }
                }
            });
            return;
        }

        try {
            int i = 1;
            // The count is read as a signed byte and sets how many bytes are copied. A negative
            // count, or one larger than what remains, throws and is reported as failure.
            int rawDataLen = data[i];
            i = i + 1;

            byte[] rawDataBytes = new byte[rawDataLen];
            System.arraycopy(data, i, rawDataBytes, 0, rawDataBytes.length);
            // Iterating as int widens each signed byte, and the cast back to byte restores its
            // original bits before conversion.
            for (int value : rawDataBytes) {
                String bit = ByteUtil.byteToBit((byte) value);
                // Example: 0x83 gives 10000011, so ID 0000011 = 3 and status 1, which is the byte
                // setBleScanSwitch writes for status 1.
                String indexBit = bit.substring(1);
                int optionId = Integer.parseInt(indexBit, 2);
                int optionStatus = Integer.parseInt(bit.substring(0, 1), 2);
                // If no byte carries ID 3, the loop ends without posting anything and the listener
                // gets no callback.
                if (optionId == 3) {

                    OptionSwitchConfig optionSwitchConfig = new OptionSwitchConfig();
                    optionSwitchConfig.setOptionStatus(optionStatus);

                    LogUtil.d("optionSwitchConfig=" + optionSwitchConfig.toString());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentQueryListener != null) {
                                mCurrentQueryListener.OnQueryResult(true, optionSwitchConfig);
                            }
                        }
                    });

                    break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(false, null);
                    }
                }
            });

        }
    }
}
