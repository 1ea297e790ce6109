/*
 * Wraps a list of Records history entries. The no-argument constructor leaves the list null, and
 * both the other constructor and the setter store the given list reference as it is.
 */
package com.melrelix.ble.s4.bean;

import java.util.List;

public class HistoryDoorMagnetData {

    private List<Records> historyDataList;

    public HistoryDoorMagnetData() {
    }

    public HistoryDoorMagnetData(List<Records> historyDataList) {
        this.historyDataList = historyDataList;
    }

    public List<Records> getHistoryDataList() {
        return historyDataList;
    }

    public void setHistoryDataList(List<Records> historyDataList) {
        this.historyDataList = historyDataList;
    }
}
