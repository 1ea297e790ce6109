package com.melrelix.ble.v3.bean;

import java.util.List;

/**
 * Holds the list of version entries reported for each firmware.
 */
public class FirmwareVersionModel {
    private List<VersionInfo> versionInfoList;

    /**
     * Returns the stored list itself, which may be null until set.
     */
    public List<VersionInfo> getVersionInfoList() {
        return versionInfoList;
    }

    public void setVersionInfoList(List<VersionInfo> versionInfoList) {
        this.versionInfoList = versionInfoList;
    }

    @Override
    public String toString() {
        return "FirmwareVersionModel{" +
                "versionInfoList=" + versionInfoList +
                '}';
    }

    /**
     * One firmware entry: its name, numeric type and version string.
     */
    public static  class VersionInfo{
        private String firmwareName;
        private int firmwareType;
        private String firmwareVersion;
        private String slot;

        public String getFirmwareName() {
            return firmwareName;
        }

        public void setFirmwareName(String firmwareName) {
            this.firmwareName = firmwareName;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public int getFirmwareType() {
            return firmwareType;
        }

        public void setFirmwareType(int firmwareType) {
            this.firmwareType = firmwareType;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        /** The image slot a NanoLink device reports the firmware in ("" when it names none). */
        public void setSlot(String slot) {
            this.slot = slot;
        }

        /**
         * Only the version is quoted in the text; the name is printed bare.
         */
        @Override
        public String toString() {
            return "VersionInfo{" +
                    "firmwareName=" + firmwareName +
                    ", firmwareType=" + firmwareType +
                    ", firmwareVersion='" + firmwareVersion + '\'' +
                    '}';
        }
    }
}
