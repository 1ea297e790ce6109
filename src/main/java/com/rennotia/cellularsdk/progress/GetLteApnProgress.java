/*
 * Decodes a device's LTE APN settings reply into an LTEAPNModel and reports it to the listener
 * stored for the MAC in ConnContext.queryApnListenerMap. dispatcherDecryptDataToNextProgress skips
 * six leading bytes, and parseApnInfo walks length-prefixed fields in order, so each field's
 * offset depends on every length read before it. Any malformed input that breaks a copy lands in
 * the catch and is reported as failure.
 */
package com.rennotia.cellularsdk.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.rennotia.cellularsdk.enums.PDAType;
import com.rennotia.cellularsdk.manager.ConnContext;

import java.util.Arrays;

public class GetLteApnProgress extends StandardConnectNotifyProgress {
    /**
     * 从数据字段提取有效数据
     */
    private void parseApnInfo(String mac,byte[] data){
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));

        final OnQueryResultListener listener = ConnContext.queryApnListenerMap.get(mac);
        if(data!=null) {
            try {
                final LTEAPNModel lteapnModel = new LTEAPNModel();
                // data[0] is not read; a PDN type other than 0, 1 or 2 leaves the model's PDN type
                // unset.
                byte pdnType = data[1];
                switch (pdnType){
                    case 0x00:
                        lteapnModel.setPdnType(PDAType.IPV4);
                        break;
                    case 0x01:
                        lteapnModel.setPdnType(PDAType.IPV6);
                        break;
                    case 0x02:
                        lteapnModel.setPdnType(PDAType.IPV4V6);
                        break;
                }

                // Lengths are read as signed bytes, so a length byte of 0x80 or more is negative,
                // the allocation throws and the reply is reported as failed; the APN text uses the
                // platform default charset.
                byte apnLen = data[2];
                byte[] apnByte = new byte[apnLen];
                System.arraycopy(data, 3, apnByte, 0, apnByte.length);
                lteapnModel.setApnName(new String(apnByte));

                // The IP field follows the APN, so its length byte sits at 3 + apnLen; with a
                // 3-byte APN it is data[6] and the IP bytes start at data[7].
                byte ipLen = data[3+apnLen];
                byte[] ipAddByte = new byte[ipLen];
                // 使用 System.arraycopy 方法将数据从原始数组的指定范围复制到目标数组
                System.arraycopy(data, 4+apnLen, ipAddByte, 0, ipAddByte.length);
                // The raw bytes are turned into hex and back to text through Tools.hexStrToStr to
                // form the address string.
                lteapnModel.setIpAddress(Tools.hexStrToStr(ByteUtil.bytesToHexString(ipAddByte)));

                // Authentication and credentials are optional trailing fields, each read only if
                // the reply is long enough to hold its length byte; a reply that ends right after
                // the IP sets authentication to 0xFF.
                if(data.length> (4+apnLen+ipLen)){
                    byte authentication = data[4+apnLen+ipLen];
                    lteapnModel.setAuthentication(authentication);

                    if(data.length>(4+apnLen+ipLen+1)){
                        byte userNameLen = data[4+apnLen+ipLen+1];
                        byte[] userNameByte = new byte[userNameLen];
                        System.arraycopy(data, 4+apnLen+ipLen+2, userNameByte, 0, userNameByte.length);
                        lteapnModel.setUserName(Tools.hexStrToStr(ByteUtil.bytesToHexString(userNameByte)));

                        // Example with apnLen 3, ipLen 0 and userNameLen 2: authentication at 7,
                        // user length at 8, user bytes 9..10, password length at 11 and password
                        // bytes from 12.
                        if(data.length>(4+apnLen+ipLen+1+userNameLen+1)){
                            byte passWordLen = data[4+apnLen+ipLen+1+userNameLen+1];
                            byte[] passWordByte = new byte[passWordLen];
                            System.arraycopy(data, 4+apnLen+ipLen+1+userNameLen+2, passWordByte, 0, passWordByte.length);
                            lteapnModel.setPassWord(Tools.hexStrToStr(ByteUtil.bytesToHexString(passWordByte)));
                        }
                    }

                }else{
                    lteapnModel.setAuthentication(0xFF);
                }

                LogUtil.d("MinewLog", "lteapnModel:"+lteapnModel.toString());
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
        }else{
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
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] head, byte[] dataField) {
        // dataField must hold at least six bytes; they are skipped before parsing, so data[1] here
        // is dataField[7].
        byte[] commonData = new byte[dataField.length - 6];
        System.arraycopy(dataField, 6, commonData, 0, commonData.length);

        parseApnInfo(mac,commonData);
    }
}
