/*
 * Builds text command batches for a radar sensor from maps of setting keys to values. Each of the
 * two static methods walks its map in the map's own iteration order and appends one newline-ended
 * line per recognised key, shaped as an AT command name, an equals sign and a value. Plain
 * settings append the value in its string form. The door and window area keys instead expect a
 * list of coordinate points and encode the first two points as sign-prefixed digit groups. No
 * state is kept between calls, so the output depends only on the map passed in.
 */
package com.melrelix.v3.busi_msr01_wifi4g.util;

import com.melrelix.radar.bean.CoordinateBean;
import com.melrelix.v3.busi_msr01_wifi4g.enums.PeopleCoordinateMonitorCommandKeys;
import com.melrelix.v3.busi_msr01_wifi4g.enums.PeopleFlowMonitorCommandKeys;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 人流监测雷达相关设置类
 */
public final class RadarSensorOperate {

    /**
     * Private constructor so the class is only used through its static methods.
     */
    private RadarSensorOperate() {

    }

    /**
     * 配置人流监测参数
     *
     * @param commandMap 初始化命令
     * @return 组装后的命令
     */
    public static String setRadarPeopleFlowMonitorConfiguration(Map<PeopleFlowMonitorCommandKeys, Object> commandMap) {
        // Line order in the result follows the map's iteration order, so an ordered map such as an
        // EnumMap or LinkedHashMap fixes the order of commands; an empty map yields an empty
        // string.
        Iterator<Map.Entry<PeopleFlowMonitorCommandKeys, Object>> entries = commandMap.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (entries.hasNext()) {
            Map.Entry<PeopleFlowMonitorCommandKeys, Object> entry = entries.next();
            PeopleFlowMonitorCommandKeys key = entry.getKey();
            // A switch on a null enum key throws NullPointerException, so the map must not hold a
            // null key.
            switch (key) {
                case RANGE:
                    sb.append("AT+TIME=").append(entry.getValue()).append("\n");
                    break;
                case SCAN_TIME:
                    // The value is appended in its string form, so an Integer 30 gives the line
                    // AT+TIME=30 plus a newline, and a null value gives the text null.
                    sb.append("AT+TIME=").append(entry.getValue()).append("\n");
                    break;
                case HEAT_TIME:
                    sb.append("AT+HEATIME=").append(entry.getValue()).append("\n");
                    break;
                case VERTICAL_HEIGHT:
                    sb.append("AT+HEIGHT=").append(entry.getValue()).append("\n");
                    break;
                case SENS:
                    sb.append("AT+SENS=").append(entry.getValue()).append("\n");
                    break;
                case XPOSI:
                    sb.append("AT+XPosi=").append(entry.getValue()).append("\n");
                    break;
                case XNEGA:
                    sb.append("AT+XNega=").append(entry.getValue()).append("\n");
                    break;
                case YPOSI:
                    sb.append("AT+YPosi=").append(entry.getValue()).append("\n");
                    break;
                case YNEGA:
                    sb.append("AT+YNega=").append(entry.getValue()).append("\n");
                    break;
                case SCAN_HEIGHT:
                    sb.append("AT+HEIGHTD=").append(entry.getValue()).append("\n");
                    break;
                case SCAN_XPOSI:
                    sb.append("AT+XPosiD=").append(entry.getValue()).append("\n");
                    break;
                case SCAN_XNEGA:
                    sb.append("AT+XNegaD=").append(entry.getValue()).append("\n");
                    break;
                case SCAN_YPOSI:
                    sb.append("AT+YPosiD=").append(entry.getValue()).append("\n");
                    break;
                case SCAN_YNEGA:
                    sb.append("AT+YNegaD=").append(entry.getValue()).append("\n");
                    break;
                // Keys without a case here add nothing to the output.
                default:
                    break;
            }
        }
        // Every line, including the last, ends with its own newline; there is no other separator.
        return sb.toString();
    }

    /**
     * 配置人员坐标监测参数
     *
     * @param commandMap 初始化命令
     * @return 组装后命令
     */
    public static String setRadarPeopleCoordinateMonitorConfiguration(Map<PeopleCoordinateMonitorCommandKeys, Object> commandMap) {
        // Same walk as the people-flow method: one line per recognised key, in map order, with an
        // empty map giving an empty string.
        Iterator<Map.Entry<PeopleCoordinateMonitorCommandKeys, Object>> entries = commandMap.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (entries.hasNext()) {
            Map.Entry<PeopleCoordinateMonitorCommandKeys, Object> entry = entries.next();
            PeopleCoordinateMonitorCommandKeys key = entry.getKey();
            // A null key in this map throws NullPointerException at the switch, before any case
            // runs.
            switch (key) {
                case SCAN_TIME:
                    sb.append("AT+TIME=").append(entry.getValue()).append("\n");
                    break;
                case VERTICAL_HEIGHT:
                    sb.append("AT+HEIGHT=").append(entry.getValue()).append("\n");
                    break;
                case MONITOR_TIME:
                    sb.append("AT+MONTIME=").append(entry.getValue()).append("\n");
                    break;
                case HEAT_TIME:
                    sb.append("AT+HEATIME=").append(entry.getValue()).append("\n");
                    break;
                case RANGE:
                    sb.append("AT+RANGE=").append(entry.getValue()).append("\n");
                    break;
                case SENS:
                    sb.append("AT+SENS=").append(entry.getValue()).append("\n");
                    break;
                // The door and window keys need the value to be a List of CoordinateBean holding
                // at least two points; only the first two are read, and each point is written as x
                // then y.
                case DOOR1:
                    try {
                        // The command name is appended before the list is read.
                        sb.append("AT+WINARANGE=");
                        // The cast to List is checked here, while the element type is only checked
                        // when get(0) is used as a CoordinateBean; either failure is caught below.
                        List<CoordinateBean> coordinateBeans = (List<CoordinateBean>) entry.getValue();
                        // Each coordinate becomes a sign digit, 1 for negative and 2 for zero or
                        // positive, followed by its absolute value with the decimal point removed:
                        // -1.5 gives 1 then 15, and 2.0 gives 2 then 20, so the point (-1.5, 2.0)
                        // adds 115220.
                        sb.append(coordinateBeans.get(0).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(0).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getY())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getY())).replace(".", ""));
                        sb.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Same two-point encoding as the first door, under the B area command name.
                case DOOR2:
                    try {
                        sb.append("AT+WINBRANGE=");
                        List<CoordinateBean> coordinateBeans = (List<CoordinateBean>) entry.getValue();
                        sb.append(coordinateBeans.get(0).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(0).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getY())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getY())).replace(".", ""));
                        sb.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Same two-point encoding under the C area command name.
                case DOOR3:
                    try {
                        sb.append("AT+WINCRANGE=");
                        List<CoordinateBean> coordinateBeans = (List<CoordinateBean>) entry.getValue();
                        sb.append(coordinateBeans.get(0).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(0).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getY())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getY())).replace(".", ""));
                        sb.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The window keys reuse the same encoding, under the D, E and F area command names
                // in turn.
                case WINDOWS1:
                    try {
                        sb.append("AT+WINDRANGE=");
                        List<CoordinateBean> coordinateBeans = (List<CoordinateBean>) entry.getValue();
                        sb.append(coordinateBeans.get(0).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(0).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getY())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getY())).replace(".", ""));
                        sb.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case WINDOWS2:
                    try {
                        sb.append("AT+WINERANGE=");
                        List<CoordinateBean> coordinateBeans = (List<CoordinateBean>) entry.getValue();
                        sb.append(coordinateBeans.get(0).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(0).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getY())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getY())).replace(".", ""));
                        sb.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case WINDOWS3:
                    try {
                        sb.append("AT+WINFRANGE=");
                        List<CoordinateBean> coordinateBeans = (List<CoordinateBean>) entry.getValue();
                        sb.append(coordinateBeans.get(0).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(0).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(0).getY())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getX() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getX())).replace(".", ""));
                        sb.append(coordinateBeans.get(1).getY() < 0 ? 1 : 2).append(String.valueOf(Math.abs(coordinateBeans.get(1).getY())).replace(".", ""));
                        sb.append("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                default:
                    break;
            }
        }
        // Returns all lines built from the recognised keys, concatenated in map order.
        return sb.toString();
    }
}
