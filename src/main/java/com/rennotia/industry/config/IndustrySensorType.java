/*
 * Non-instantiable holder of int codes for two industrial sensor types, which IndustrialHtSensor
 * maps to base-class codes.
 */
package com.rennotia.industry.config;

public final class IndustrySensorType {
    private IndustrySensorType() {
    }

    /**
     * 工业级温湿度
     */
    public static final int INDUSTRIAL_HT_TYPE = 0;

    /**
     * 工业级温度
     */
    public static final int INDUSTRIAL_TEMPERATURE_TYPE = 1;
}
