/*
 * Wraps a list of temperature and humidity records; the constructor without arguments leaves the
 * list null until it is set.
 */
package com.melrelix.ble.mst01.pt100.bean;

import java.util.List;

public class HistoryHtData {
    private List<HtData> historyDataList;

    public HistoryHtData(){}

    public HistoryHtData(List<HtData> historyDataList) {
        this.historyDataList = historyDataList;
    }

    public List<HtData> getHistoryDataList() {
        return historyDataList;
    }

    public void setHistoryDataList(List<HtData> historyDataList) {
        this.historyDataList = historyDataList;
    }

}
