/*
 * Declares twelve constant keys for people-coordinate monitor commands.
 */
package com.melrelix.radar.enums;

public enum PeopleCoordinateMonitorCommandKeys {
    SCAN_TIME,
    MONITOR_TIME,
    HEAT_TIME,
    RANGE,
    SENS,
    DOOR1,
    DOOR2,
    DOOR3,
    WINDOWS1,
    WINDOWS2,
    WINDOWS3,
    STUDY
}
