/*
 * Turns a CBOR firmware-information reply into a FirmwareVersionModel and reports it to the
 * listener stored under the device's MAC in ConnContext.queryFirmwareVersionListenerMap.
 * onReceiverChangedCallback decodes the CBOR tree into one VersionInfo per top-level field and
 * reports success with the model. An empty payload is routed to onError, which reports failure
 * with null. The listener is called directly, not through post.
 */
package com.melrelix.msp02.receive.entity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.msp02.manager.ConnContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirmwareInformationReceiverEntity extends BaseReceiveChangedEntity {

    @Override
    protected void onReceiverChangedCallback() {
        final OnQueryResultListener listener = ConnContext.queryFirmwareVersionListenerMap.get(getMacAddress());
        // Nothing is decoded when no listener is registered for this MAC.
        if(listener!=null){
            // A null or empty CBOR payload becomes an ErrorEntity with rc -1 and the group id from
            // the SMP header, which onError turns into a failure callback.
            if(getReceiveCborBytes() == null || getReceiveCborBytes().length <= 0) {
                ErrorEntity entity = new ErrorEntity();
                entity.setGroup(getSmpHeader().getGroupId());
                entity.setRc(-1);
                onError(entity,-1);
                return;
            }

            boolean isSuccess = false;
            FirmwareVersionModel firmwareVersionModel = null;
            try {
                byte[] receiveBytes = getReceiveCborBytes();
                CBORMapper objectMapper = new CBORMapper();
                JsonNode rootNode = objectMapper.readTree(receiveBytes);
                // This return still passes through the finally block, so a missing or empty root
                // reports failure with a null model.
                if(rootNode == null || rootNode.isEmpty()) {
                    return ;
                }
                firmwareVersionModel = new FirmwareVersionModel();
                List<FirmwareVersionModel.VersionInfo> list = new ArrayList<>();

                Iterator<Map.Entry<String, JsonNode>> iterator = rootNode.fields();
                while (iterator!=null && iterator.hasNext()){
                    // Each top-level key becomes the firmware name. vers gives the version text
                    // when present, slot defaults to an empty string, and every entry gets type
                    // -1.
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    Map.Entry<String, JsonNode> nextEntity = iterator.next();
                    String key = nextEntity.getKey();
                    JsonNode jsonNode = nextEntity.getValue();
                    versionInfo.setFirmwareName(key);
                    if(jsonNode.get("vers")!=null) {
                        versionInfo.setFirmwareVersion(jsonNode.get("vers").asText());
                    }
                    if(jsonNode.get("dir")!=null) {
                        jsonNode.get("dir").asText();
                    }
                    if(jsonNode.get("slot")!=null) {
                        versionInfo.setSlot(jsonNode.get("slot").asText());
                    }else {
                        versionInfo.setSlot("");
                    }
                    if(jsonNode.get("img")!=null) {
                        jsonNode.get("img");
                    }
                    versionInfo.setFirmwareType(-1);
                    list.add(versionInfo);
                }
                firmwareVersionModel.setVersionInfoList(list);
                isSuccess = true;

            }catch (IOException e){
                // The finally block runs before this exception propagates, so a CBOR read error
                // still reports failure, with a null model because readTree threw before the model
                // existed.
                throw new RuntimeException(e);
            } finally {
                // Every exit from the try reaches here, so the listener is called once on each
                // pass through it.
                listener.OnQueryResult(isSuccess,firmwareVersionModel);
            }
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity,int error) {
        final OnQueryResultListener<FirmwareVersionModel> listener = ConnContext.queryFirmwareVersionListenerMap.get(getMacAddress());
        if (null != listener) {
            listener.OnQueryResult(false, null);
        }
    }
}
