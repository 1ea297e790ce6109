/*
 * Holds one APN setting for the cellular link as plain fields with getters and setters: PDN type,
 * APN name, IP address, authentication code, user name and password. No field is checked, and
 * unset fields keep Java's defaults.
 */
package com.melrelix.gateway.mwc03.bean;

import com.melrelix.gateway.mwc03.enums.PDAType;

public class LTEAPNModel {

    /**
     * 不使用认证协议
     */
    public static final int NO_USE_AUTH_TYPE = 255;

    /**
     * 0：IPv4
     * 1：IPv6
     * 2：IPv4V6
     */
    private PDAType pdnType;

    /**
     * 接入点名字
     */
    private String apnName;

    /**
     * 接入点的ip地址
     */
    private String ipAddress;

    /**
     * APN 认证设置.
     * no need authentication :255
     */
    private int authentication;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 密码
     */
    private String passWord;

    public String getApnName() {
        return apnName;
    }

    /**
     * authentication starts at 0, not NO_USE_AUTH_TYPE, so a model on which setAuthentication was
     * never called does not signal that no authentication is used.
     */
    public int getAuthentication() {
        return authentication;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPassWord() {
        return passWord;
    }

    /**
     * Null until setPdnType is called.
     */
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
        // Fields that were never set print as null, and authentication prints as 0.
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
