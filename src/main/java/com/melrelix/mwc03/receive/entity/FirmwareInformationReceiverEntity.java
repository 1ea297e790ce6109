/*
 * Decodes a CBOR reply into a FirmwareVersionModel and hands it to the listener registered for
 * this device's MAC address in ConnContext.queryFirmwareVersionListenerMap. Each top-level field
 * of the decoded map becomes one VersionInfo, named by the field key and filled from its "vers"
 * and "slot" entries. An empty payload is routed through onError, which reports failure with a
 * null model. Nothing is decoded when no listener is registered.
 */
package com.melrelix.mwc03.receive.entity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.mwc03.manager.ConnContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class FirmwareInformationReceiverEntity extends BaseReceiveChangedEntity {
    @Override
    protected void onReceiverChangedCallback() {
        OnQueryResultListener<FirmwareVersionModel> resultListener = ConnContext.queryFirmwareVersionListenerMap.get(getMacAddress());
        if(resultListener != null) {
            // A null or zero-length payload becomes an error entity with rc -1 and the header's
            // group. The onError override below reports false with a null model whatever these
            // values are.
            if(getReceiveCborBytes() == null || getReceiveCborBytes().length <= 0) {
                ErrorEntity errorEntity = new ErrorEntity();
                errorEntity.setGroup(getSmpHeader().getGroupId());
                errorEntity.setRc(-1);
                onError(errorEntity,-1);
                return;
            }
            byte[] bytes = getReceiveCborBytes();
            FirmwareVersionModel model = null;
            CBORMapper mapper = new CBORMapper();
            boolean result = false;
            try{
                JsonNode rootNode = mapper.readTree(bytes);
                // Returning here still runs the finally block, so the listener receives false with
                // a null model.
                if(rootNode == null || rootNode.isEmpty()) {
                    return;
                }
                model = new FirmwareVersionModel();
                ArrayList<FirmwareVersionModel.VersionInfo> versionInfoList = new ArrayList<>();
                // For {"app":{"vers":"1.2"}}, the loop yields one VersionInfo named app, with
                // version 1.2 and slot "".
                Iterator<Map.Entry<String,JsonNode>> iterator = rootNode.fields();
                while (iterator != null && iterator.hasNext()){
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    Map.Entry<String,JsonNode> entry = iterator.next();
                    String key = entry.getKey();
                    JsonNode content = entry.getValue();
                    versionInfo.setFirmwareName(key);
                    if(content.get("vers") != null) {
                        versionInfo.setFirmwareVersion(content.get("vers").asText());
                    }
                    if(content.get("dir") != null) {
                        String dir = content.get("dir").asText();
                    }
                    // A missing slot is stored as an empty string rather than null.
                    if(content.get("slot") != null) {
                        versionInfo.setSlot(content.get("slot").asText());
                    } else {
                        versionInfo.setSlot("");
                    }
                    if(content.get("img") != null) {
                        JsonNode img = content.get("img");
                    }
                    // The firmware type is always set to -1 on this path.
                    versionInfo.setFirmwareType(-1);
                    versionInfoList.add(versionInfo);
                }
                model.setVersionInfoList(versionInfoList);
                result = true;
            }catch (IOException e){
                // The finally block first delivers false and the null or partly built model to the
                // listener. The wrapped exception then propagates to the caller.
                throw new RuntimeException(e);
            }finally {
                // The result becomes true only after the whole loop has finished and the list has
                // been attached to the model.
                resultListener.OnQueryResult(result,model);
            }
        }
    }

    /**
     * Reports failure with a null model to the same listener. The error entity and group are not
     * passed on.
     */
    @Override
    protected void onError(ErrorEntity errorEntity, int group) {
        OnQueryResultListener<FirmwareVersionModel> resultListener = ConnContext.queryFirmwareVersionListenerMap.get(getMacAddress());
        if(resultListener != null) {
            resultListener.OnQueryResult(false,null);
        }
    }
}
