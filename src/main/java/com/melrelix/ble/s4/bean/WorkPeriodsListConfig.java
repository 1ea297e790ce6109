/*
 * Wraps a list of WorkPeriodConfig entries. The list is stored and returned by reference and is
 * null until set, and toString prints the list's own string form.
 */
package com.melrelix.ble.s4.bean;

import com.melrelix.ble.v3.bean.WorkPeriodConfig;

import java.util.List;

public class WorkPeriodsListConfig {
    private List<WorkPeriodConfig> configList;

    public List<WorkPeriodConfig> getConfigList() {
        return configList;
    }

    public void setConfigList(List<WorkPeriodConfig> configList) {
        this.configList = configList;
    }

    @Override
    public String toString() {
        return "WorkPeriodsListConfig{" +
                "configList=" + configList +
                '}';
    }
}
