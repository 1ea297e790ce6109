/*
 * Turns a decoded photo download reply into a callback. On success it copies the public off, len
 * and data fields into a PhotoImageData and passes it, with true, to the OnQueryResultListener
 * that ConnContext.queryResultListenerMap holds for this entity's MAC address. An error reply
 * passes false and null to that same listener.
 */
package com.melrelix.msp02.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.msp02.bean.PhotoImageData;
import com.melrelix.msp02.manager.ConnContext;

/**
 * Converts the decoded off, len and data fields of a photo download reply into a PhotoImageData
 * object for the query listener registered under this MAC.
 */
public class DownloadPhotoReceiverEntity extends BaseReceiveChangedEntity {
    public int off;
    public int len;
    public byte[] data;

    @Override
    protected void onReceiverChangedCallback() {
        // The listener is looked up by MAC on each reply, so a reply for a device with no
        // registered listener is dropped and no callback runs.
        final OnQueryResultListener listener = ConnContext.queryResultListenerMap.get(getMacAddress());
        if (listener != null) {
            PhotoImageData photoImageData = new PhotoImageData();
            photoImageData.setOff(off);
            photoImageData.setLen(len);
            photoImageData.setData(data);
            listener.OnQueryResult(true, photoImageData);
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int rc) {
        final OnQueryResultListener listener = ConnContext.queryResultListenerMap.get(getMacAddress());
        if (listener != null) {
            listener.OnQueryResult(false, null);
        }
    }
}
