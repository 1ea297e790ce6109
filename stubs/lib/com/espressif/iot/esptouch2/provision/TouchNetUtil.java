/*
 * Replacement for EspTouch v2 (com.espressif.iot.esptouch2.provision), not served: Wi-Fi helpers.
 */
package com.espressif.iot.esptouch2.provision;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class TouchNetUtil {
    private TouchNetUtil() {
    }

    public static boolean isWifiConnected(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        return wifiManager.isWifiEnabled() && info != null && info.getNetworkId() != -1;
    }

    /** The SSID without the quotes Android puts around a UTF-8 name; null when there is none. */
    public static String getSsidString(WifiInfo info) {
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The SSID's raw bytes are not exposed by the platform API: the given bytes stand for them. */
    public static byte[] getRawSsidBytesOrElse(WifiInfo info, byte[] orElse) {
        return orElse;
    }

    /** "aa:bb:cc:dd:ee:ff" (colons optional) to its 6 bytes. */
    public static byte[] convertBssid2Bytes(String bssid) {
        String hex = bssid.replace(":", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
