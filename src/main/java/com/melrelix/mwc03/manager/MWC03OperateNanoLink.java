/*
 * Turns MWC03 configuration and query requests into NanoLink command entities and sends each one
 * to the device given by mac through BaseCmdEntitySender. Setters copy caller values into an
 * entity, mapping PDAType and auth codes to the strings the entity carries. Getters send a bare
 * request entity and get no reply here. setNetworkType is the exception: it builds a raw byte
 * command with StandardCmdHelper and sends it through the inherited header path. Certificate
 * upload is handed to a new file-upload manager. verifyOtaFile only checks local files and sends
 * nothing to the device.
 */
package com.melrelix.mwc03.manager;

import android.text.TextUtils;

import com.melrelix.ble.combine.base.config.FileUploadConfig;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.base.utils.ZipUtil;
import com.melrelix.ble.combine.nanolink.manager.BaseCmdOperateNanoLink;
import com.melrelix.ble.combine.nanolink.manager.BaseNanoLinkFileUploadManager;
import com.melrelix.ble.combine.nanolink.send.sender.base.BaseCmdEntitySender;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.enums.PDAType;
import com.melrelix.mwc03.interfaces.MWC03OperateInterface;
import com.melrelix.mwc03.sender.entity.FirmwareInformationSenderEntity;
import com.melrelix.mwc03.sender.entity.GetCellularInformationSenderEntity;
import com.melrelix.mwc03.sender.entity.GetCellularTypeSenderEntity;
import com.melrelix.mwc03.sender.entity.GetCertificatesPathsSenderEntity;
import com.melrelix.mwc03.sender.entity.GetLteApnSenderEntity;
import com.melrelix.mwc03.sender.entity.GetMQTTConnectionSenderEntity;
import com.melrelix.mwc03.sender.entity.GetMQTTTopicSenderEntity;
import com.melrelix.mwc03.sender.entity.SetAuthLteApnSenderEntity;
import com.melrelix.mwc03.sender.entity.SetMQTTConnectionSenderEntity;
import com.melrelix.mwc03.sender.entity.SetMQTTTopicSenderEntity;
import com.melrelix.mwc03.sender.entity.SetNormalLteApnSenderEntity;

import java.util.List;

public class MWC03OperateNanoLink extends BaseCmdOperateNanoLink implements MWC03OperateInterface {

    @Override
    public void setLteAPN(String mac, PDAType pdnType, String apn) {
        SetNormalLteApnSenderEntity entity = new SetNormalLteApnSenderEntity();
        // "non-ip" is the default and covers NONE, NON_IP, any unlisted value and null, because !=
        // comparisons on a null enum simply return true. For example, IPV6 gives "ipv6" while null
        // gives "non-ip".
        String typeStr = "non-ip";
        if (pdnType != PDAType.NONE && pdnType != PDAType.NON_IP) {
            if (pdnType == PDAType.IPV4) {
                typeStr = "ipv4";
            } else if (pdnType == PDAType.IPV6) {
                typeStr = "ipv6";
            } else if (pdnType == PDAType.IPV4V6) {
                typeStr = "ipv4v6";
            }
        }
        entity.setType(typeStr);
        // apn is copied as given, with no empty check, unlike username and password in the
        // authenticated overload.
        entity.setName(apn);

        BaseCmdEntitySender.send(mac, entity);
    }

    @Override
    public void setLteAPN(String mac, PDAType pdnType, String apn, int authType, String username, String password) {
        SetAuthLteApnSenderEntity entity = new SetAuthLteApnSenderEntity();
        // Uses the same PDAType-to-string mapping as the three-argument overload, including the
        // "non-ip" result for null.
        String typeStr = "non-ip";
        if (pdnType != PDAType.NONE && pdnType != PDAType.NON_IP) {
            if (pdnType == PDAType.IPV4) {
                typeStr = "ipv4";
            } else if (pdnType == PDAType.IPV6) {
                typeStr = "ipv6";
            } else if (pdnType == PDAType.IPV4V6) {
                typeStr = "ipv4v6";
            }
        }
        entity.setType(typeStr);
        entity.setName(apn);
        // 0xFF leaves auth unset, so the entity carries no auth value. Any other code is mapped: 1
        // gives "PAP", 2 gives "CHAP", and 0 or any other number, such as 3, gives "None".
        if (authType != 0xFF) {
            String auth = "None";
            if (authType == 1) {
                auth = "PAP";
            } else if (authType == 2) {
                auth = "CHAP";
            }
            entity.setAuth(auth);
        }
        // TextUtils.isEmpty is true for both null and "", so a missing username or password is
        // left unset instead of being sent as an empty string. setMQTTConnection does the opposite
        // and sends "".
        if (!TextUtils.isEmpty(username)) {
            entity.setUsrname(username);
        }
        if (!TextUtils.isEmpty(password)) {
            entity.setPwd(password);
        }
        BaseCmdEntitySender.send(mac, entity);
    }

    @Override
    public void getLteAPN(String mac) {
        // Query methods send an empty request entity; the answer is not returned here and has to
        // be picked up when the device notifies.
        BaseCmdEntitySender.send(mac, new GetLteApnSenderEntity());
    }

    @Override
    public void getFirmwareVersion(String mac) {
        BaseCmdEntitySender.send(mac, new FirmwareInformationSenderEntity());
    }

    @Override
    public void setATCommandToLTEModem(String mac, List<String> atCommand) {
        // Acts only on a list holding exactly one non-null entry that starts with the marker
        // prefix. That entry triggers a cellular-information query, and the text after the prefix
        // is not sent. Any other list, including null, an empty list or several commands, sends
        // nothing.
        if (atCommand != null && atCommand.size() == 1 && atCommand.get(0) != null && atCommand.get(0).startsWith("_._AT_CMD_FOR_GET_ICCID_PREFIX_._")) {
            // 56: state for reading the cellular (ICCID) information
            ConnContext.connectionStateMap.put(mac, 56);
            // State 56 is written before the request goes out, so it is already in place by the
            // time a reply can be dispatched. NewProtocolNotifyDataDispatcherNanoLink maps state
            // 56 to GetCellularInformationReceiverEntity.
            BaseCmdEntitySender.send(mac, new GetCellularInformationSenderEntity());
        }
    }

    @Override
    public void getNetworkType(String mac) {
        BaseCmdEntitySender.send(mac, new GetCellularTypeSenderEntity());
    }

    @Override
    public void setNetworkType(String mac, NetworkType type) {
        // Unlike the other methods here, sends raw bytes from StandardCmdHelper through
        // addRequestHeaderVersion2 with their full length, the same bytes MWC03OperateV3 sends.
        // type must not be null, or getValue() throws.
        byte[] bytes = StandardCmdHelper.networkType73CMDBytes(type.getValue());
        addRequestHeaderVersion2(mac, bytes, bytes.length);
    }

    @Override
    public boolean verifyOtaFile(String mac, List<String> otaFilePaths) {
        // Returns true as soon as one non-empty path passes ZipUtil.verifyZipByDfuType for this
        // mac. A null or empty list, or a list of only empty paths, gives false. For example, ["",
        // "a.zip"] checks only a.zip.
        boolean isVerifyZip = false;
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
        BaseCmdEntitySender.send(mac, new GetCertificatesPathsSenderEntity());
    }

    @Override
    public void updateCertificates(String mac, FileUploadConfig config) {
        // Each call builds a new upload manager configured entirely from config; init has to run
        // before start, which the chaining ensures.
        new BaseNanoLinkFileUploadManager().init(config).start();
    }

    @Override
    public void setMQTTConnection(String mac, MQTTNanoLink mqttNanoLink) {
        // Any exception while building or sending is logged and swallowed, so nothing is sent and
        // the caller sees no error from this method. Examples are a null mqttNanoLink or a port
        // that Integer.parseInt rejects.
        try {
            SetMQTTConnectionSenderEntity entity = new SetMQTTConnectionSenderEntity();
            entity.setQos(mqttNanoLink.getQos());
            // The model keeps the port as a string: "1883" becomes 1883, while "" or "abc" throws
            // NumberFormatException, which the catch below absorbs.
            entity.setPort(Integer.parseInt(mqttNanoLink.getPort()));
            entity.setUrl(mqttNanoLink.getUrl());
            // Every branch sets a value, so client_id, usrname and pwd are always present in the
            // entity, as "" when the model's value is null or empty.
            if (TextUtils.isEmpty(mqttNanoLink.getClient_id())) {
                entity.setClient_id("");
            } else {
                entity.setClient_id(mqttNanoLink.getClient_id());
            }
            if (TextUtils.isEmpty(mqttNanoLink.getUsrname())) {
                entity.setUsrname("");
            } else {
                entity.setUsrname(mqttNanoLink.getUsrname());
            }
            if (TextUtils.isEmpty(mqttNanoLink.getPwd())) {
                entity.setPwd("");
            } else {
                entity.setPwd(mqttNanoLink.getPwd());
            }
            // intvl and sec are copied as they are, with no range checks.
            entity.setIntvl(mqttNanoLink.getIntvl());
            entity.setSec(mqttNanoLink.getSec());

            BaseCmdEntitySender.send(mac, entity);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void setMQTTTopic(String mac, MQTTNanoLink mqttNanoLink) {
        try {
            SetMQTTTopicSenderEntity entity = new SetMQTTTopicSenderEntity();
            // Same normalisation as setMQTTConnection: notify, req and rsp are each always sent,
            // as "" when null or empty.
            if (TextUtils.isEmpty(mqttNanoLink.getNotify())) {
                entity.setNotify("");
            } else {
                entity.setNotify(mqttNanoLink.getNotify());
            }
            if (TextUtils.isEmpty(mqttNanoLink.getReq())) {
                entity.setReq("");
            } else {
                entity.setReq(mqttNanoLink.getReq());
            }
            if (TextUtils.isEmpty(mqttNanoLink.getRsp())) {
                entity.setRsp("");
            } else {
                entity.setRsp(mqttNanoLink.getRsp());
            }
            BaseCmdEntitySender.send(mac, entity);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void getMQTTConnection(String mac) {
        BaseCmdEntitySender.send(mac, new GetMQTTConnectionSenderEntity());
    }

    @Override
    public void getMQTTTopic(String mac) {
        BaseCmdEntitySender.send(mac, new GetMQTTTopicSenderEntity());
    }

}
