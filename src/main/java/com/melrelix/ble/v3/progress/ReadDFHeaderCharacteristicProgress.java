/*
 * Reads the data-frame header characteristic and stores the device's header version in
 * BaseConnContext under its upper-cased address.
 */
package com.melrelix.ble.v3.progress;

import com.melrelix.ble.v3.bean.DhVersionInfo;
import com.melrelix.ble.v3.manager.BaseConnContext;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadDFHeaderCharacteristicProgress extends StandardReadCharacteristicProgress {
    @Override
    public void dispatcherReadCharacteristicProgress(String macAddress, byte[] bytes) {
        // drop the last byte, the rest is parsed as JSON with a "dh-version" field
        byte[] jsonBytes = new byte[bytes.length - 1];
        // Empty input has already failed at the allocation above with NegativeArraySizeException.
        // The text is decoded with the platform default charset.
        System.arraycopy(bytes, 0, jsonBytes, 0, jsonBytes.length);
        String json = new String(jsonBytes, Charset.defaultCharset());
        // This fixed literal is taken as version 2 without any JSON parsing.
        if (json.equals("foo bar")) {
            DhVersionInfo versionInfo = new DhVersionInfo();
            versionInfo.setDhVersion(2);
            BaseConnContext.saveDeviceDhVersion(macAddress.toUpperCase(), versionInfo);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optInt returns 0 when the field is missing or not numeric.
                int dhversion = jsonObject.optInt("dh-version");

                DhVersionInfo versionInfo = new DhVersionInfo();
                versionInfo.setDhVersion(dhversion);
                BaseConnContext.saveDeviceDhVersion(macAddress.toUpperCase(), versionInfo);
            }catch (JSONException e){
                // Malformed JSON escapes as an unchecked RuntimeException, so no version is saved.
                throw new RuntimeException(e);
            }
        }
    }
}
