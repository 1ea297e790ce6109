/*
 * Checks a sensor's authentication reply after IndustrySensorUtil.moveChar rewrites the notified
 * bytes. The first eight bytes are run through IndustrySensorEncryptUtil.performCMAC8, and the
 * result is checked against the next eight. A match sets up CipherUtil and marks the address
 * connected in the shared ConnContext. A mismatch or a short reply posts AuthenticateFail to the
 * listener and schedules a disconnect.
 */
package com.rennotia.industry.progress;

import com.melrelix.radar.enums.MSensorConnectionState;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.manager.ConnProgress;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.IndustrySensorEncryptUtil;
import com.rennotia.industry.utils.IndustrySensorUtil;
import com.rennotia.industry.utils.LogUtil;

public class AuthConnProgress extends ConnProgress {
    @Override
    public void dataChange(String address, byte[] value) {
        value = IndustrySensorUtil.moveChar(value);
        // A null or shorter-than-16 result from moveChar fails at once, since both 8-byte halves
        // are needed.
        boolean isAuth = value != null && value.length >= 16;
        if (isAuth) {
            byte[] originalValue = new byte[8];
            byte[] cmacValue = new byte[8];
            System.arraycopy(value, 0, originalValue, 0, 8);
            System.arraycopy(value, 8, cmacValue, 0, 8);
            byte[] result = IndustrySensorEncryptUtil.performCMAC8(originalValue);
            // Only the first half of the computed tag is compared, capped at 8 bytes: with an
            // 8-byte result, bytes 0 to 3 are checked against cmacValue.
            for (int i = 0; i < result.length / 2 && i < cmacValue.length; i++) {
                if ((result[i] != cmacValue[i])) {
                    isAuth = false;
                    break;
                }
            }
        }
        LogUtil.i("ConnManager", "AuthConnProgress isAuth:" + isAuth);
        // 连接成功
        if (isAuth) {
            // The retry flag is cleared and the cipher initialised before ConnContext reports the
            // sensor as connected.
            ConnContext.isNeedRetryConnect = false;
            CipherUtil.initCipher();
            ConnContext.setIndustrySensorConnected(address);
        }
        // 认证失败
        else {
            if (null != ConnContext.mOnConnStateListener) {
                post(() -> {
                    ConnContext.mOnConnStateListener.onUpdateConnState(address,
                            MSensorConnectionState.AuthenticateFail);
                });
            }
            // The disconnect is scheduled 100 ms after the AuthenticateFail notice is posted.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnContext.setIndustrySensorDisConnect(address);
                }
            }, 100);

        }
    }
}
