/*
 * Reports the ICCID and IMEI fields, set through the setters, to the AT-command listener
 * registered in configATCommandListenerMap for this MAC address. Both values are packed into one
 * result string. Any value left null is sent as "NaN".
 */
package com.melrelix.mwc03.receive.entity;

import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.mwc03.interfaces.OnConfigATCommandResultListener;
import com.melrelix.mwc03.manager.ConnContext;

public class GetCellularInformationReceiverEntity extends BaseReceiveChangedEntity {

    private String iccid;
    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    @Override
    protected void onReceiverChangedCallback() {
        OnConfigATCommandResultListener resultListener = ConnContext.configATCommandListenerMap.get(getMacAddress());
        if(resultListener != null) {
            if(iccid == null) {
                iccid = "NaN";
            }
            if(imei == null) {
                imei = "NaN";
            }
            // The same marker string comes before each value. With iccid "123" and imei unset, the
            // text is marker + "123" + marker + "NaN".
            resultListener.OnConfigResult(true,"_._AT_CMD_FOR_GET_ICCID_PREFIX_._" + iccid + "_._AT_CMD_FOR_GET_ICCID_PREFIX_._" + imei);
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int group) {
        OnConfigATCommandResultListener resultListener = ConnContext.configATCommandListenerMap.get(getMacAddress());
        if(resultListener != null) {
            // rc 3 and group 261 give "error 3  261". A null entity gives "error   261", with
            // three spaces.
            resultListener.OnConfigResult(false,(errorEntity != null ? "error " + errorEntity.getRc() : "error ") + "  " + group);
        }
    }
}
