/*
 * Holds one APN configuration as plain getters and setters. The PDN type can be held twice: as the
 * PDAType value in pdnType and as the raw token in type. GetLteApnReceiverEntity sets both from
 * the same token, and fills authentication with the numeric codes listed on that field.
 */
package com.melrelix.mwc03.bean;

import com.melrelix.mwc03.enums.PDAType;

/**
 * APN settings of the cellular module. The V3 reply gives the PDN type as PDAType; the NanoLink
 * reply gives it as the text token in type ("ipv4", "ipv6", "ipv4v6", "non-ip").
 */
public class LTEAPNModel {

    /**
     * 不使用认证协议
     */
    public static final int NO_USE_AUTH_TYPE = 255;

    /**
     * Stays null when the token in type matches none of the four known tokens, because
     * GetLteApnReceiverEntity leaves it unset in that case.
     */
    private PDAType pdnType;

    private String type;

    private String apnName;

    private String ipAddress;

    /**
     * APN 认证设置: 0 none, 1 PAP, 2 CHAP; 255 no authentication information.
     */
    private int authentication;

    private String userName;

    private String passWord;

    public PDAType getPdnType() {
        return pdnType;
    }

    public void setPdnType(PDAType pdnType) {
        this.pdnType = pdnType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApnName() {
        return apnName;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getAuthentication() {
        return authentication;
    }

    /**
     * No range check: any int is stored, though GetLteApnReceiverEntity only produces 0, 1, 2 or
     * NO_USE_AUTH_TYPE.
     */
    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and enum and int fields are not; a null field
        // prints as null.
        return "LTEAPNModel{" +
                "pdnType=" + pdnType +
                ", type='" + type + '\'' +
                ", apnName='" + apnName + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", authentication=" + authentication +
                ", userName='" + userName + '\'' +
                ", passWord='" + passWord + '\'' +
                '}';
    }
}
