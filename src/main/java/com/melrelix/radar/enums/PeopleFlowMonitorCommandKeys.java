/*
 * Declares fourteen constant keys for people-flow monitor commands.
 */
package com.melrelix.radar.enums;

public enum PeopleFlowMonitorCommandKeys {
    RANGE, SCAN_TIME, HEAT_TIME, VERTICAL_HEIGHT, SENS, XPOSI, XNEGA, YPOSI, YNEGA, SCAN_XPOSI, SCAN_XNEGA, SCAN_YPOSI, SCAN_YNEGA, SCAN_HEIGHT;
}
