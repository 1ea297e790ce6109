/*
 * Decodes a gateway's LTE APN reply into an LTEAPNModel and delivers it to the listener stored for
 * that MAC in ConnContext.queryApnListenerMap. dispatcherDecryptDataToNextProgress strips a
 * six-byte header, then parseLteApnData walks a length-prefixed layout: PDN type, APN name, IP
 * address, then optional authentication, user name and password. The callback goes through post,
 * with false and null on null input or any exception.
 */
package com.melrelix.gateway.mwc03.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.gateway.mwc03.bean.LTEAPNModel;
import com.melrelix.gateway.mwc03.enums.PDAType;
import com.melrelix.gateway.mwc03.manager.ConnContext;

import java.util.Arrays;

public class GetLteApnProgress extends StandardConnectNotifyProgress {
    /**
     * Every field after the PDN type is located by summing the earlier length bytes. A wrong
     * length therefore shifts all later reads, and an index out of range ends in the failure
     * callback.
     */
    private void parseLteApnData(String deviceMac, byte[] dataBytes) {
        LogUtil.d("MinewLog","data=" + Arrays.toString(dataBytes));
        LogUtil.d("MinewLog","data hex=" + Tools.bytesToHexString(dataBytes));
        OnQueryResultListener queryApnListener = ConnContext.queryApnListenerMap.get(deviceMac);
        if (dataBytes == null) {
            if (queryApnListener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        queryApnListener.OnQueryResult(false, null);
                    }
                });
            }
        } else {
            try {
                LTEAPNModel lteapnModel = new LTEAPNModel();
                byte pdaType = dataBytes[1];
                // PDN codes 0, 1 and 2 map to IPv4, IPv6 and dual stack. Any other code leaves the
                // PDN type unset, but parsing continues.
                switch (pdaType) {
                    case 0:
                        lteapnModel.setPdnType(PDAType.IPV4);
                        break;
                    case 1:
                        lteapnModel.setPdnType(PDAType.IPV6);
                        break;
                    case 2:
                        lteapnModel.setPdnType(PDAType.IPV4V6);
                        break;
                    default:
                        break;

                }


                // The APN name length is at index 2 and its bytes start at index 3. For example,
                // with length 4 the name is bytes 3 to 6 and the IP length byte is at index 7.
                byte apnNameLength = dataBytes[2];
                byte[] apnNameByte = new byte[apnNameLength];
                System.arraycopy(dataBytes, 3, apnNameByte, 0, apnNameByte.length);
                // The APN name uses the platform default charset. The IP address, user name and
                // password are instead rebuilt through a hex string and Tools.hexStrToStr.
                lteapnModel.setApnName(new String(apnNameByte));
                byte ipAddressLength = dataBytes[3 + apnNameLength];
                byte[] ipAddressByte = new byte[ipAddressLength];
                System.arraycopy(dataBytes, 4 + apnNameLength, ipAddressByte, 0, ipAddressLength);
                lteapnModel.setIpAddress(Tools.hexStrToStr(com.melrelix.ble.v3.utils.ByteUtil.bytesToHexString(ipAddressByte)));
                // Authentication is optional. When no byte follows the IP address, it is set to
                // 255 and the user name and password stay unset.
                if (dataBytes.length > 4 + apnNameLength + ipAddressLength) {
                    byte authentication = dataBytes[4 + apnNameLength + ipAddressLength];
                    lteapnModel.setAuthentication(authentication);
                    // The user name length is right after the authentication byte, and the
                    // password length is right after the user name bytes. Each field is read only
                    // if the payload extends far enough to hold its length byte.
                    if (dataBytes.length > 4 + apnNameLength + ipAddressLength + 1) {
                        byte userNameLength = dataBytes[4 + apnNameLength + ipAddressLength + 1];
                        byte[] userNameByte = new byte[userNameLength];
                        System.arraycopy(dataBytes, 4 + apnNameLength + ipAddressLength + 2, userNameByte, 0, userNameLength);
                        lteapnModel.setUserName(Tools.hexStrToStr(com.melrelix.ble.v3.utils.ByteUtil.bytesToHexString(userNameByte)));
                        if (dataBytes.length > 4 + apnNameLength + ipAddressLength + 1 + userNameLength + 1) {
                            byte passwordLength = dataBytes[4 + apnNameLength + ipAddressLength + 1 + userNameLength + 1];
                            byte[] passwordByte = new byte[passwordLength];
                            System.arraycopy(dataBytes, 4 + apnNameLength + ipAddressLength + 1 + userNameLength + 2, passwordByte, 0, passwordLength);
                            lteapnModel.setPassWord(Tools.hexStrToStr(com.melrelix.ble.v3.utils.ByteUtil.bytesToHexString(passwordByte)));
                        }
                    }
                } else {
                    lteapnModel.setAuthentication(255);
                }
                LogUtil.d("MinewLog","lteapnModel:"+lteapnModel.toString());
                if (queryApnListener != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            queryApnListener.OnQueryResult(true, lteapnModel);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (queryApnListener != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            queryApnListener.OnQueryResult(false, null);
                        }
                    });
                }
            }
        }
    }

    /**
     * The first six bytes of the decrypted frame are removed before parsing.
     */
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] frameOriginData, byte[] data) {
        byte[] dataBuffer = new byte[data.length - 6];
        System.arraycopy(data, 6, dataBuffer, 0, dataBuffer.length);
        parseLteApnData(mac, dataBuffer);
    }
}
