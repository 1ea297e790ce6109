/*
 * Mutable holder for a cellular APN setting: PDN type, APN name, IP address, authentication type,
 * user name and password. The setters store values as given, with no checks, so an object that has
 * never been set has null strings, a null pdnType and authentication 0.
 */
package com.rennotia.cellularsdk.bean;

import com.rennotia.cellularsdk.enums.PDAType;

public class LTEAPNModel {

    /**
     * Equals 255, the certificateType value that the connection callback's setLteAPN documents for
     * no authentication. A new object still holds 0 until setAuthentication is called.
     */
    public static final int NO_USE_AUTH_TYPE = 0xFF;
    private PDAType pdnType;
    private String apnName;
    private String ipAddress;
    private int authentication;
    private String userName;
    private String passWord;

    public String getApnName() {
        return apnName;
    }

    public int getAuthentication() {
        return authentication;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPassWord() {
        return passWord;
    }

    public PDAType getPdnType() {
        return pdnType;
    }

    public String getUserName() {
        return userName;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPdnType(PDAType pdnType) {
        this.pdnType = pdnType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "LTEAPNModel{" +
                "pdnType=" + pdnType +
                ", apnName='" + apnName + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", authentication=" + authentication +
                ", userName='" + userName + '\'' +
                ", passWord='" + passWord + '\'' +
                '}';
    }
}
