/*
 * Implements the same MWC03 operations for the V3 protocol by building raw command byte arrays
 * with StandardCmdHelper and sending them through methods inherited from BaseCmdOperateV3. Most
 * commands go out in a single addRequestHeaderVersion2 call with the array's full length. The
 * authenticated APN command goes through sendDataInPackets instead. Reads and writes of the same
 * setting share one helper, with the no-argument overload building the read. verifyOtaFile checks
 * local files exactly as the NanoLink variant does.
 */
package com.melrelix.mwc03.manager;

import android.text.TextUtils;

import com.melrelix.ble.combine.base.config.FileUploadConfig;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.base.utils.ZipUtil;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.combine.v3.manager.BaseCmdOperateV3;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.enums.PDAType;
import com.melrelix.mwc03.interfaces.MWC03OperateInterface;

import java.util.List;

public class MWC03OperateV3 extends BaseCmdOperateV3 implements MWC03OperateInterface {

    private static final String TAG = "CellularOperate";

    @Override
    public void setLteAPN(String mac, PDAType pdnType, String apn) {
        // pdnType is sent as its numeric value, so a null pdnType throws here, whereas the
        // NanoLink variant maps null to "non-ip".
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes(pdnType.getValue(), apn);
        addRequestHeaderVersion2(mac, bytes, bytes.length);
    }

    @Override
    public void setLteAPN(String mac, PDAType pdnType, String apn, int authType, String username, String password) {
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes(pdnType.getValue(), apn, authType, username, password);
        // The only command in this class sent with sendDataInPackets rather than a single
        // addRequestHeaderVersion2 call.
        sendDataInPackets(mac, bytes);
    }

    @Override
    public void getLteAPN(String mac) {
        // The no-argument overload of the same APN helper builds the read command.
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes();
        addRequestHeaderVersion2(mac, bytes, bytes.length);
    }

    @Override
    public void getFirmwareVersion(String mac) {
        byte[] bytes = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(mac, bytes, bytes.length);
    }

    @Override
    public void setATCommandToLTEModem(String mac, List<String> atCommands) {
        // A null list sends nothing.
        if (atCommands != null) {
            // A single marker-prefixed entry is replaced by the text that follows the prefix, so
            // ["_._AT_CMD_FOR_GET_ICCID_PREFIX_._AT+CMD"] becomes ["AT+CMD"]; other lists go out
            // unchanged. The caller's list is changed in place, so it must be mutable. A list from
            // Arrays.asList or Collections.singletonList throws UnsupportedOperationException on
            // remove.
            if (atCommands.size() == 1 && atCommands.get(0) != null && atCommands.get(0).startsWith("_._AT_CMD_FOR_GET_ICCID_PREFIX_._")) {
                String operation = atCommands.get(0).replace("_._AT_CMD_FOR_GET_ICCID_PREFIX_._", "");
                atCommands.remove(0);
                atCommands.add(operation);
            }
            LogUtil.e(atCommands.toString());
            byte[] bytes = StandardCmdHelper.aTCommandToLTEModem71CMDBytes(atCommands);
            addRequestHeaderVersion2(mac, bytes, bytes.length);
        }
    }

    @Override
    public void getNetworkType(String mac) {
        byte[] bytes = StandardCmdHelper.networkType73CMDBytes();
        addRequestHeaderVersion2(mac, bytes, bytes.length);
    }

    @Override
    public void setNetworkType(String mac, NetworkType type) {
        // The same helper with a value builds the write; getValue() requires a non-null type.
        byte[] bytes = StandardCmdHelper.networkType73CMDBytes(type.getValue());
        addRequestHeaderVersion2(mac, bytes, bytes.length);
    }

    @Override
    public boolean verifyOtaFile(String mac, List<String> otaFilePaths) {
        boolean isVerifyZip = false;
        // A null or empty list gives false. Otherwise the loop stops at the first non-empty path
        // that passes the DFU zip check.
        if (otaFilePaths != null && !otaFilePaths.isEmpty()) {
            for (String path : otaFilePaths) {
                if (!TextUtils.isEmpty(path)
                        && ZipUtil.verifyZipByDfuType(mac, path)) {
                    isVerifyZip = true;
                    break;
                }
            }
        }
        return isVerifyZip;
    }

    @Override
    public void getCertificatesPath(String mac) {
    }

    @Override
    public void updateCertificates(String mac, FileUploadConfig config) {
    }

    @Override
    public void setMQTTConnection(String mac, MQTTNanoLink mqttNanoLink) {
    }

    @Override
    public void setMQTTTopic(String mac, MQTTNanoLink mqttNanoLink) {
    }

    @Override
    public void getMQTTConnection(String mac) {
    }

    @Override
    public void getMQTTTopic(String mac) {
    }

}
