/*
 * Decodes the device's LTE APN query reply into an LTEAPNModel and hands it to the listener stored
 * for that MAC in ConnContext. The first 6 bytes of the decrypted packet are dropped, then
 * parseApnInfo reads length-prefixed fields in order using a running offset. A read past the end
 * throws, is caught, and is reported to the listener as failure through post.
 */
package com.melrelix.mg8.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.rennotia.cellularsdk.enums.PDAType;
import com.melrelix.mg8.manager.ConnContext;

import java.util.Arrays;

public class GetLteApnProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] rawData, byte[] data) {
        byte[] realData = new byte[data.length - 6];
        System.arraycopy(data, 6, realData, 0, realData.length);
        parseApnInfo(mac, realData);
    }

    private void parseApnInfo(String mac, final byte[] data) {
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));
        final OnQueryResultListener listener = ConnContext.queryApnListenerMap.get(mac);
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
            int offset;
            final LTEAPNModel lteapnModel = new LTEAPNModel();
            byte typer = data[1];
            // Values 0x00, 0x01 and 0x02 map to IPV4, IPV6 and IPV4V6. Any other value leaves the
            // PDN type unset without failing the query.
            switch (typer) {
                case 0x00:
                    lteapnModel.setPdnType(PDAType.IPV4);
                    break;
                case 0x01:
                    lteapnModel.setPdnType(PDAType.IPV6);
                    break;
                case 0x02:
                    lteapnModel.setPdnType(PDAType.IPV4V6);
                    break;
                default:
                    break;
            }
            // The APN name follows its length byte at index 2. With a 3-byte APN, the name fills
            // indexes 3..5, the IP length sits at index 6 and the IP bytes start at index 7.
            int apnLength = data[2];
            byte[] apnBytes = new byte[apnLength];
            System.arraycopy(data, 3, apnBytes, 0, apnLength);
            lteapnModel.setApnName(new String(apnBytes));

            int ipLength = data[3 + apnLength];
            byte[] ipBytes = new byte[ipLength];
            System.arraycopy(data, 3 + apnLength + 1, ipBytes, 0, ipLength);
            // The IP field is turned into hex and then back into a string through
            // Tools.hexStrToStr, the same route the user name and password take below.
            String ipStr = ByteUtil.bytesToHexString(ipBytes);
            String ipString = Tools.hexStrToStr(ipStr);
            lteapnModel.setIpAddress(ipString);

            // Every field from here on is optional: each is read only while bytes remain, so
            // shorter replies still succeed with the later fields unset.
            offset = 3 + apnLength + 1 + ipLength;
            if (data.length > offset) {
                byte authentication = data[offset];
                lteapnModel.setAuthentication(authentication);
                offset++;
            } else {
                // 255 marks that the reply carried no authentication byte.
                lteapnModel.setAuthentication(255);
            }

            if (data.length > offset) {
                int userNameLength = data[offset];
                byte[] namebytes = new byte[userNameLength];
                System.arraycopy(data, offset + 1, namebytes, 0, userNameLength);
                String namebytesStr = ByteUtil.bytesToHexString(namebytes);
                String userName = Tools.hexStrToStr(namebytesStr);
                lteapnModel.setUserName(userName);
                // The extra 1 skips the user name's own length byte, which leaves offset on the
                // password length.
                offset = offset + userNameLength + 1;
            }

            if (data.length > offset) {
                int passwordLength = data[offset];
                byte[] passwordBytes = new byte[passwordLength];
                System.arraycopy(data, offset + 1, passwordBytes, 0, passwordLength);
                String passwordBytesStr = ByteUtil.bytesToHexString(passwordBytes);
                String  password = Tools.hexStrToStr(passwordBytesStr);
                lteapnModel.setPassWord(password);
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
