/*
 * Turns the bytes read from a characteristic into a DhVersionInfo and stores it in
 * BaseConnContext, keyed by device address. The last byte is dropped and the rest is decoded as
 * text. A fixed marker string gives version 2; any other text is parsed as JSON for its
 * "dh-version" field.
 */
package com.melrelix.ble.combine.v3.progress;

import com.melrelix.ble.v3.bean.DhVersionInfo;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.v3.progress.base.StandardReadCharacteristicProgress;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取dh-version传输数据给上层
 */
public class ReadDFHeaderCharacteristicProgress extends StandardReadCharacteristicProgress {

    @Override
    public void dispatcherReadCharacteristicProgress(String address, byte[] value) {

        // Copies every byte except the final one, so value must hold at least one byte.
        byte[] jsonBytes = new byte[value.length - 1];
        System.arraycopy(value, 0, jsonBytes, 0, jsonBytes.length);
        // Decoding uses the platform default charset.
        String dfhJsonStr = new String(jsonBytes, Charset.defaultCharset());
        DhVersionInfo dhVersionInfo = null;
        //"foo bar"表示不需要解析json，dh-version为2
        if (dfhJsonStr.equals("foo bar")) {
            dhVersionInfo = new DhVersionInfo();
            dhVersionInfo.setDhVersion(2);
            // The address is upper-cased so the stored key does not depend on the case of the
            // incoming address.
            BaseConnContext.saveDeviceDhVersion(address.toUpperCase(), dhVersionInfo);
        } else {
            try {
                //如果不是foo bar，需要解析一下json
                JSONObject jsonObject = new JSONObject(dfhJsonStr);
                // optInt yields 0 when the key is absent or not numeric, so such JSON still saves
                // version 0.
                int dhVersion = jsonObject.optInt("dh-version");
                dhVersionInfo = new DhVersionInfo();
                dhVersionInfo.setDhVersion(dhVersion);
                BaseConnContext.saveDeviceDhVersion(address.toUpperCase(), dhVersionInfo);
            } catch (JSONException e) {
                // On malformed JSON nothing is saved for this address.
                e.printStackTrace();
            }

        }
    }
}
