/*
 * Maps the "type" string reported by the device to a NetworkType. The result goes to the listener
 * in queryNetworkTypeListenerMap for this MAC address. Both the success path and the error path
 * pass a non-null NetworkType.
 */
package com.melrelix.mwc03.receive.entity;

import android.text.TextUtils;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.manager.ConnContext;

public class GetCellularTypeReceiverEntity extends BaseReceiveChangedEntity {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void onReceiverChangedCallback() {
        OnQueryResultListener<NetworkType> resultListener = ConnContext.queryNetworkTypeListenerMap.get(getMacAddress());
        if(resultListener != null) {
            NetworkType networkType = NetworkType.NONE;
            // Matching is exact and case-sensitive. Null, empty or any other text, such as
            // "CAT-1", leaves NONE, and that is still reported as a success.
            if(!TextUtils.isEmpty(type)) {
                if(type.equals("cat-1")) {
                    networkType = NetworkType.CAT_1;
                } else if(type.equals("cat-nb")) {
                    networkType = NetworkType.CAT_NB;
                } else if(type.equals("cat-m")) {
                    networkType = NetworkType.CAT_M;
                }
            }
            resultListener.OnQueryResult(true,networkType);
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int group) {
        OnQueryResultListener<NetworkType> resultListener = ConnContext.queryNetworkTypeListenerMap.get(getMacAddress());
        if(resultListener != null) {
            // On error the listener gets NONE instead of null, alongside the false flag.
            resultListener.OnQueryResult(false,NetworkType.NONE);
        }
    }
}
