/*
 * Lists the frame kinds, each with a hex frame-type/version code, a two-digit usage code and a
 * readable name. The code alone does not identify a frame: CA05 and CA18 each carry several
 * constants. The people-flow and granary entries share both CA18 and usage 00, so only their names
 * separate them. For that reason customValueOf matches all three strings together.
 */
package com.melrelix.ble.combine.base.enums;

public enum FrameType {

    DEVICE_INFORMATION_FRAME                ("CA00","00","Device Information"),
    ESL_TAG_STATUS_FRAME                    ("CA01","00",  "ESL Tag Status"),
    STRING_FRAME                            ("CA02","00","String"),
    COMBINATION_FRAME                       ("CA03","00","Combination"),

    TEMPERATURE_HUMIDITY_TAG_STATUS_FRAME                   ("CA05","00","HT Tag Status"),
    //industry:Industry, production:ESL
    INDUSTRIAL_TEMPERATURE_HUMIDITY_TAG_STATUS_FRAME         ("CA05","01","Industry HT Tag Status"),
    INDUSTRIAL_TEMPERATURE_HUMIDITY_TAG_STATUS_V2_FRAME     ("CA05","02","Industry HT Tag Status V2"),
    KEY_INFORMATION_FRAME                   ("CA06","00","Key information"),
    LET_DEVICE_FRAME                        ("CA17","00","LTE Device"),
    RADAR_MONITOR_PEOPLE_FLOW_MONITORING_FRAME                    ("CA18","00","People Flow Monitoring"),
    RADAR_MONITOR_PEOPLE_COORDINATE_INFORMATION_FRAME             ("CA18","01","People Coordinate Information"),
    RADAR_MONITOR_LEARNING_RESULTS_FRAME                          ("CA18","02","Learning Results"),
    /**
     * Same version and usage as the people-flow radar frame, so frameName is the only field that
     * tells these two apart.
     */
    GRANARY_TEMPERATURE_MONITOR_FRAME       ("CA18","00","Granary Temperature Monitor"),
    BLUETOOTH_REPEATER_FRAME                ("CA1A","00","Bluetooth Repeater"),
    INFRARED_MONITORING_FRAME               ("CA1C","00","Infrared Monitoring"),
    ESL_TAG_STATUS_V2_FRAME                 ("CA21","00","ESL Tag Status V2"),
    ESL_TAG_DEBUG_FRAME                     ("CAE0","00", "ESL Tag Debug"),
    AOA_V0_FRAME                            ("CAFB","00","AOA V0"),
    AOA_V1_FRAME                            ("CAFB","01","AOA V1"),

    SOCIAL_DISTANCE_REPEATER_FRAME          ("CAFE","00","Social Distance Repeater"),
    SOCIAL_DISTANCE_ALARM_FRAME             ("CAFD","01","Social Distance Alarm"),
    SOCIAL_DISTANCE_CONFIGURATION_FRAME     ("CAFC","03","Social Distance Configuration"),
    PIR_FRAME                               ("CA1F","00","PIR");

    /**
     * frame type version
     */
    private String frameTypeVersion;

    /**
     * 0. 正常使用　　1. 工业使用
     */
    private String usage;

    /**
     * frame name
     */
    private String frameName;
    FrameType(String frameTypeVersion,
              String usage,
              String frameName) {
        this.frameTypeVersion = frameTypeVersion;
        this.usage = usage;
        this.frameName = frameName;
    }


    public String getFrameTypeVersion() {
        return frameTypeVersion;
    }

    public String getFrameName() {
        return frameName;
    }
    public String getUsage() {return usage;}

    /**
     * Linear scan over values() that returns the first constant whose three fields all equal the
     * arguments. The comparison is case-sensitive, so ca05 does not match CA05. Because every
     * constant holds non-null strings, a null argument simply fails to match rather than throwing
     * NullPointerException.
     */
    public static FrameType customValueOf(String frameTypeVersion, String usage, String frameName) {
        for (FrameType type : FrameType.values()) {
            if (type.frameTypeVersion.equals(frameTypeVersion) && type.usage.equals(usage) && type.frameName.equals(frameName)) {
                return type;
            }
        }
        // An unmatched triple always ends here with an exception, unlike
        // ScanTriggerSource.customValueOf, which falls back to a default constant.
        throw new IllegalArgumentException("No such enum constant with version: " + frameTypeVersion + ", usage: " + usage + ", frame name: " + frameName);
    }

    /**
     * Overridden, so printing a constant shows its three fields instead of its identifier; use
     * name() where the enum identifier is needed.
     */
    @Override
    public String toString() {
        return "FrameType{" +
                "frameTypeVersion='" + frameTypeVersion + '\'' +
                ", usage='" + usage + '\'' +
                ", frameName='" + frameName + '\'' +
                '}';
    }
}
