/*
 * Checks a device's authentication reply: with at least 16 bytes after moveChar, the first eight
 * are run through performCMAC8 and compared with the next eight. A match marks the connection
 * authenticated; a mismatch, a null value or a short value reports AuthenticateFail and
 * disconnects.
 */
package com.melrelix.radar.progress;

import com.melrelix.radar.enums.MSensorConnectionState;
import com.melrelix.radar.manager.ConnContext;
import com.melrelix.radar.manager.ConnProgress;
import com.melrelix.radar.utils.CipherUtil;
import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorEncryptUtil;
import com.melrelix.radar.utils.RadarSensorUtil;

public class AuthConnProgress extends ConnProgress {

    @Override
    public void dataChange(String address, byte[] value) {
        byte[] charValue = value == null ? null : RadarSensorUtil.moveChar(value);

        byte[] originalAuthBytes = new byte[8];
        byte[] receiveAuthBytes = new byte[8];
        // Null or shorter than 16 bytes leaves isAuth false, which takes the failure path below.
        boolean isAuth = charValue != null && charValue.length >= originalAuthBytes.length + receiveAuthBytes.length;
        if (isAuth) {
            System.arraycopy(charValue, 0, originalAuthBytes, 0, originalAuthBytes.length);
            System.arraycopy(charValue, 8, receiveAuthBytes, 0, receiveAuthBytes.length);
            byte[] encryptAuthBytes = RadarSensorEncryptUtil.performCMAC8(originalAuthBytes);
            // Only the first half of the computed bytes is compared, for example four bytes if
            // performCMAC8 returns eight.
            for (int i = 0; i < encryptAuthBytes.length / 2; i++) {
                if (encryptAuthBytes[i] != receiveAuthBytes[i]) {
                    isAuth = false;
                    break;
                }
            }
        }
        LogUtil.i("ConnManager","AuthConnProgress isAuth:" + isAuth);

        if (isAuth) {
            ConnContext.isNeedRetryConnect = false;
            // The cipher is initialised only after a successful check, before the sensor is marked
            // connected.
            CipherUtil.initCipher();
            ConnContext.setIndustrySensorConnected(address);
        } else {
            if (ConnContext.mOnConnStateListener != null) {
                // The failure state goes to the connection listener through post, and the
                // disconnect is scheduled 100 ms later.
                post(() -> ConnContext.mOnConnStateListener.onUpdateConnState(address, MSensorConnectionState.AuthenticateFail));
            }
            ConnContext.resetRetryCount();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnContext.setIndustrySensorDisConnect(address);
                }
            },100);

        }
    }

}
