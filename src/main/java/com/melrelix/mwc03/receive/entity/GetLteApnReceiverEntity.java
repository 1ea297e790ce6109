/*
 * Maps the decoded APN reply onto an LTEAPNModel and hands it to the OnQueryResultListener that
 * ConnContext.queryApnListenerMap keeps for this device's MAC. The text fields are copied
 * unchanged, the type token is also translated to a PDAType, and the auth word becomes the numeric
 * code the model uses. An error reply sends false and null to the same listener. With no listener
 * registered, both paths do nothing.
 */
package com.melrelix.mwc03.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.mwc03.bean.LTEAPNModel;
import com.melrelix.mwc03.enums.PDAType;
import com.melrelix.mwc03.manager.ConnContext;

/**
 * Reply to the APN query (group 261, command 0): the fields SetAuthLteApnSenderEntity writes,
 * handed on as an LTEAPNModel. A missing auth field means no authentication information (255).
 */
public class GetLteApnReceiverEntity extends BaseReceiveChangedEntity {

    private String name;
    private String type;
    private String auth;
    private String usrname;
    private String pwd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    protected void onReceiverChangedCallback() {
        OnQueryResultListener<LTEAPNModel> listener = ConnContext.queryApnListenerMap.get(getMacAddress());
        if (listener != null) {
            LTEAPNModel model = new LTEAPNModel();
            model.setApnName(name);
            // The raw token is kept even when it is unknown, so a reader can still show it when
            // pdnType stays null.
            model.setType(type);
            // Matching is exact and case-sensitive: "IPv4" or "IPV4" leave pdnType null.
            if ("ipv4".equals(type)) {
                model.setPdnType(PDAType.IPV4);
            } else if ("ipv6".equals(type)) {
                model.setPdnType(PDAType.IPV6);
            } else if ("ipv4v6".equals(type)) {
                model.setPdnType(PDAType.IPV4V6);
            } else if ("non-ip".equals(type)) {
                model.setPdnType(PDAType.NON_IP);
            }
            // Worked cases: a missing auth field gives 255, "PAP" gives 1, "CHAP" gives 2, and any
            // other word, "None" included, gives 0.
            if (auth == null) {
                model.setAuthentication(LTEAPNModel.NO_USE_AUTH_TYPE);
            } else if (auth.equals("PAP")) {
                model.setAuthentication(1);
            } else if (auth.equals("CHAP")) {
                model.setAuthentication(2);
            } else {
                model.setAuthentication(0);
            }
            model.setUserName(usrname);
            model.setPassWord(pwd);
            // Success is reported even when type matched nothing or name is null; the listener
            // gets whatever the reply held.
            listener.OnQueryResult(true, model);
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int group) {
        OnQueryResultListener<LTEAPNModel> listener = ConnContext.queryApnListenerMap.get(getMacAddress());
        if (listener != null) {
            listener.OnQueryResult(false, null);
        }
    }
}
