/*
 * Groups a radar's firmware type with its two monitor parameter sets, coordinate and people-flow,
 * in one mutable holder. Each reference is set on its own through its setter and stays null until
 * then. toString concatenates the nested objects' own toString output.
 */
package com.melrelix.radar.bean;

import com.melrelix.radar.frames.RadarFirmwareType;

/**
 * 毫米波雷达传感器
 */
public class MillimeterWaveRadarSensor {

    /**
     * Stored independently of the two configurations below; nothing here ties a firmware type to
     * which of them is filled.
     */
    private RadarFirmwareType radarFirmwareType;

    /**坐标监测参数配置*/
    private RadarPeopleCoordinateMonitorParametersConfiguration radarPeopleCoordinateMonitorParametersConfiguration;
    /**人流量监测参数配置*/
    private RadarPeopleFlowMonitorParametersConfiguration radarPeopleFlowMonitorParametersConfiguration;

    public RadarFirmwareType getRadarFirmwareType() {
        return radarFirmwareType;
    }

    public RadarPeopleCoordinateMonitorParametersConfiguration getRadarPeopleCoordinateMonitorParametersConfiguration() {
        return radarPeopleCoordinateMonitorParametersConfiguration;
    }

    public RadarPeopleFlowMonitorParametersConfiguration getRadarPeopleFlowMonitorParametersConfiguration() {
        return radarPeopleFlowMonitorParametersConfiguration;
    }

    public void setRadarFirmwareType(RadarFirmwareType radarFirmwareType) {
        this.radarFirmwareType = radarFirmwareType;
    }

    /**
     * Stores the reference, not a copy, so later changes to the passed object are also seen
     * through the getter.
     */
    public void setRadarPeopleCoordinateMonitorParametersConfiguration(RadarPeopleCoordinateMonitorParametersConfiguration radarPeopleCoordinateMonitorParametersConfiguration) {
        this.radarPeopleCoordinateMonitorParametersConfiguration = radarPeopleCoordinateMonitorParametersConfiguration;
    }

    public void setRadarPeopleFlowMonitorParametersConfiguration(RadarPeopleFlowMonitorParametersConfiguration radarPeopleFlowMonitorParametersConfiguration) {
        this.radarPeopleFlowMonitorParametersConfiguration = radarPeopleFlowMonitorParametersConfiguration;
    }


    @Override
    public String toString() {
        // String concatenation calls each nested object's toString, so one call prints the whole
        // tree, with "null" for any part not yet set.
        return "MillimeterWaveRadarSensor{" +
                "radarFirmwareType=" + radarFirmwareType +
                ", radarPeopleCoordinateMonitorParametersConfiguration=" + radarPeopleCoordinateMonitorParametersConfiguration +
                ", radarPeopleFlowMonitorParametersConfiguration=" + radarPeopleFlowMonitorParametersConfiguration +
                '}';
    }
}
