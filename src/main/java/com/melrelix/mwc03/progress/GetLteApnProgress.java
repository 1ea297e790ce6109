/*
 * Decodes an APN query reply into an LTEAPNModel and reports it to the listener held in
 * ConnContext.queryApnListenerMap for the same parameter type. After six header bytes are dropped,
 * the reply is read with a moving index. It holds a PDN type byte, a length-prefixed APN name and
 * a length-prefixed address, then an optional authentication mode, user name and password. Any
 * read past the end of data throws inside the try and is reported as a failed query.
 */
package com.melrelix.mwc03.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.utils.ByteUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.combine.v3.progress.base.StandardConnectNotifyProgress;
import com.melrelix.mwc03.bean.LTEAPNModel;
import com.melrelix.mwc03.enums.PDAType;
import com.melrelix.mwc03.manager.ConnContext;

import java.util.Arrays;

public class GetLteApnProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String parameterType, byte[] notifyHeader, byte[] needDispatchContent) {
        int length = needDispatchContent.length - 6;
        byte[] data = new byte[length];
        //剔除前6个字节，后面全是有用的数据
        System.arraycopy(needDispatchContent, 6, data, 0, length);
        parseApnInfo(parameterType,data);
    }

    private void parseApnInfo(String parameterType,byte[] data) {
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));
        OnQueryResultListener listener = ConnContext.queryApnListenerMap.get(parameterType);
        if (data == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                    }
                }
            });
            return;
        }
        try {
            LTEAPNModel lteapnModel = new LTEAPNModel();
            byte pdnprotocalindex = data[1];
            // PDN codes 0, 1 and 2 map to IPV4, IPV6 and IPV4V6. Any other code leaves the PDN
            // type unset without failing.
            switch (pdnprotocalindex) {
                case 0:
                    lteapnModel.setPdnType(PDAType.IPV4);
                    break;
                case 1:
                    lteapnModel.setPdnType(PDAType.IPV6);
                    break;
                case 2:
                    lteapnModel.setPdnType(PDAType.IPV4V6);
                    break;
            }
            byte apnLength = data[2];
            // Length bytes are signed, so a length above 127 reads as negative and the allocation
            // throws, which reports failure.
            byte[] apnName = new byte[apnLength];
            System.arraycopy(data, 3, apnName, 0, apnLength);
            lteapnModel.setApnName(new String(apnName));
            byte apnIpLength = data[3 + apnLength];
            byte[] apnIpByte = new byte[apnIpLength];
            // Example: with an APN length of 3, the name occupies bytes 3 to 5, the address length
            // sits at byte 6 and the address starts at byte 7. An address length of 4 then moves
            // beginIndex to 11.
            int beginIndex = 3 + apnLength + 1;
            System.arraycopy(data, beginIndex, apnIpByte, 0, apnIpLength);
            lteapnModel.setIpAddress(Tools.hexStrToStr(ByteUtil.bytesToHexString(apnIpByte)));
            //这里如果data的长度大于里面的总长度的，说明，后面还有其他信息认证信息
            beginIndex += apnIpLength;
            if (data.length > beginIndex) {
                // Each optional field is read only if data extends past the current index, so a
                // reply may stop after the address, after the authentication byte or after the
                // user name.
                byte authenticationModel = data[beginIndex];
                lteapnModel.setAuthentication(authenticationModel);
                beginIndex += 1;
                if (data.length > beginIndex) {
                    byte usernameLength = data[beginIndex];
                    byte[] username = new byte[usernameLength];
                    System.arraycopy(data, beginIndex + 1, username, 0, usernameLength);
                    lteapnModel.setUserName(Tools.hexStrToStr(ByteUtil.bytesToHexString(username)));
                    beginIndex+=usernameLength;
                    // These two steps skip the user-name bytes and their length byte, leaving
                    // beginIndex on the password length.
                    beginIndex += 1;
                    if (data.length > beginIndex) {
                        byte passwordLength = data[beginIndex];
                        byte[] password = new byte[passwordLength];
                        System.arraycopy(data, beginIndex + 1, password, 0, passwordLength);
                        lteapnModel.setPassWord(Tools.hexStrToStr(ByteUtil.bytesToHexString(password)));
                    }
                }
            }else {
                // With nothing after the address, authentication is set to 0xff rather than read.
                lteapnModel.setAuthentication(0xff);
            }
            LogUtil.d("MinewLog", "lteapnModel:" + lteapnModel.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, lteapnModel);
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
