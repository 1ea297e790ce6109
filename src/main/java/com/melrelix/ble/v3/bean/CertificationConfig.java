/*
 * Pairs a CertificationType with the string data that goes with it; the constructor sets both
 * together, and the setters can replace them one at a time.
 */
package com.melrelix.ble.v3.bean;

import com.melrelix.ble.combine.base.enums.CertificationType;

public class CertificationConfig {


    private CertificationType certificationType;

    private String certificationTypeData;

    public CertificationConfig(CertificationType certificationType, String certificationTypeData) {
        this.certificationType = certificationType;
        this.certificationTypeData = certificationTypeData;
    }

    public CertificationType getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(CertificationType certificationType) {
        this.certificationType = certificationType;
    }

    public String getCertificationTypeData() {
        return certificationTypeData;
    }

    public void setCertificationTypeData(String certificationTypeData) {
        this.certificationTypeData = certificationTypeData;
    }

    @Override
    public String toString() {
        // The data string is quoted in the output so an empty value stays visible in logs.
        return "CertificationConfig{" +
                "certificationType=" + certificationType +
                ", certificationTypeData='" + certificationTypeData + '\'' +
                '}';
    }
}
