/*
 * Decodes a device's reply to an advertising-parameters query and reports it to the listener that
 * ConnContext holds for that device name. dataChange strips the 8-byte frame header and decrypts
 * the rest when the frame is flagged as encrypted. On status code 0 it passes the bytes after six
 * more to parseData, which stores the outcome in the two public fields. A frame with any other
 * status code posts those stored fields to the listener and removes it, so a successful data frame
 * has to come before the frame that delivers the result.
 */
package com.rennotia.industry.progress;

import com.rennotia.industry.bean.IndustryHtParametersConfiguration;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.IndustrySensorUtil;
import com.rennotia.industry.utils.LogUtil;

import java.util.Arrays;

/**
 * Tag query advertising parameters
 */

public class QueryIndustryHTFrameAdvertisingParametersConfiguration extends NewProtocolNotifyProgress {

    /**
     * Last decoded configuration, or null after a failed or rejected parse; the posted callback
     * reads it later.
     */
    public IndustryHtParametersConfiguration parametersConfiguration = null;
    /**
     * True only when parseData read every field without error.
     */
    public boolean parsed = false;

    private void parseData(String deviceName, byte[] mData) {
        LogUtil.d("decryptData", "data=" + Arrays.toString(mData));
        LogUtil.d("decryptData", "data hex=" + IndustrySensorUtil.bytesToHexString(mData));

        if (mData == null || mData.length < 2) {
            parametersConfiguration = null;
            parsed = false;
            return;
        }
        String byteToBit = IndustrySensorUtil.byteToBit(mData[1]);
        // A reply is parsed only when the bits of byte 1 from index 5 of its bit string read as
        // binary 1; anything else clears the result.
        if (Integer.parseInt(byteToBit.substring(5), 2) != 1) {
            parametersConfiguration = null;
            parsed = false;
            return;
        }
        IndustryHtParametersConfiguration configuration = null;

        try {
            configuration = new IndustryHtParametersConfiguration();
            byte[] advertisingIntervalByte = new byte[4];
            // Bytes 4 to 7 are reversed so the last byte leads, then read as one base-16 number,
            // so E8 03 00 00 gives 000003E8, which is 1000. Eight hex digits above 7FFFFFFF do not
            // fit an int and throw into the catch.
            System.arraycopy(mData, 4, advertisingIntervalByte, 0, 4);
            IndustrySensorUtil.reverse(advertisingIntervalByte);
            String hex = IndustrySensorUtil.bytesArrayToHexString(advertisingIntervalByte);
            configuration.setAdvertisingInterval(Integer.parseInt(hex, 16));
            // Tx power keeps the signed byte value, while the always-advertising value is masked
            // to 0 to 255.
            configuration.setTxPower(mData[8]);
            configuration.setAlwaysAdvertising(mData[9] & 0xff);
            // Byte 10 gives the content length and the text starts at byte 11; a negative length
            // or too few bytes throws and is caught.
            byte[] advertisingContentByte = new byte[mData[10]];
            System.arraycopy(mData, 11, advertisingContentByte, 0, advertisingContentByte.length);
            // Decoded with the platform default charset.
            String advertisingContent = new String(advertisingContentByte);
            configuration.setAdvertisingContent(advertisingContent);
            LogUtil.d(IndustryHtParametersConfiguration.class.getSimpleName(),
                    "configuration=" + configuration.toString());
            parametersConfiguration = configuration;
            parsed = true;

        } catch (Exception e) {
            // Any failure, such as a reply too short for the fixed offsets, leaves no partial
            // configuration behind.
            e.printStackTrace();
            parametersConfiguration = null;
            parsed = false;
        }

    }

    @Override
    public void dataChange(final String deviceName, byte[] byteResult) {
        LogUtil.i("ConnManager", "queryIndustryHTFrameAdvertisingParametersConfiguration，length" + byteResult.length + ",value=" + Arrays.toString(byteResult));
        if (byteResult.length < 8) {
            return;
        }

        boolean encrypted = isEncrypted(byteResult);

        byte[] data = new byte[byteResult.length - 8];
        System.arraycopy(byteResult, 8, data, 0, byteResult.length - 8);
        if (encrypted) {
            CipherUtil.encrypt(data);
        }

        LogUtil.d("decryptData", "decryptData=" + Arrays.toString(data));
        LogUtil.d("decryptData", "decryptData hex=" + IndustrySensorUtil.bytesToHexString(data));

        if (getStatusCode(byteResult) == 0) {
            // A payload of six bytes or fewer becomes an empty array, which parseData rejects.
            byte[] mData = data.length > 6 ? Arrays.copyOfRange(data, 6, data.length) : new byte[0];
            parseData(deviceName, mData);

        } else {
            // The listener is looked up now but called later through post, and its entry is
            // removed even when it was null.
            OnQueryResultListener<IndustryHtParametersConfiguration> listener = ConnContext.queryIndustryHTFrameAdvertisingParametersConfigurationListenerMap.get(deviceName);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(parsed, parametersConfiguration);
                    }
                    ConnContext.queryIndustryHTFrameAdvertisingParametersConfigurationListenerMap.remove(deviceName);
                }
            });
        }
    }
}
