/*
 * Reassembles a multi-frame reply to the radar sensor-type query and turns it into a
 * MillimeterWaveRadarSensor. dataChange is called once per incoming frame. Data frames (type 0)
 * fill the shared buffer: the frame whose ack flag is set starts the buffer, and later frames are
 * appended at offset. A frame of any other type ends the exchange: it hands buffer to
 * parseSensorData and posts a callback to the listener registered under the same key. buffer,
 * offset, sensor and parseSuccess persist across calls, so all frames of one query must reach this
 * instance in order.
 */
package com.melrelix.radar.progress;

import com.melrelix.radar.bean.MillimeterWaveRadarSensor;
import com.melrelix.radar.bean.RadarPeopleCoordinateMonitorParametersConfiguration;
import com.melrelix.radar.bean.RadarPeopleFlowMonitorParametersConfiguration;
import com.melrelix.radar.frames.RadarFirmwareType;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.melrelix.radar.manager.ConnContext;
import com.melrelix.radar.utils.CipherUtil;
import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorUtil;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 查询毫米波雷达传感器类型
 * <p>
 * 数据可能分多帧返回，先拼接后再解析
 */
public class QueryMillimeterWaveRadarSensorType extends NewProtocolNotifyProgress {
    /**
     * Result of the last parse, or null when the buffer was missing, empty or failed to parse; the
     * posted callback reads it when the task runs, not at parse time.
     */
    public MillimeterWaveRadarSensor sensor = null;
    public boolean parseSuccess = false;
    /**
     * Reassembly buffer sized from the first fragment's counter; null means no valid assembly is
     * open, and later fragments are then dropped.
     */
    public byte[] buffer;
    /**
     * Next write position in buffer, equal to the number of payload bytes gathered so far.
     */
    public int offset = 0;

    @Override
    public void dataChange(final String key, byte[] value) {
        LogUtil.i("ConnManager", "QueryMillimeterWaveRadarSensorType\uff0clength" + value.length + ",value=" + Arrays.toString(value));
        boolean isEncrypted = isEncrypted(value);
        // 取出来帧的负责内容
        int length = value.length;
        byte[] valueContent = new byte[length - 8];
        System.arraycopy(value, 8, valueContent, 0, length - 8);

        // When the header marks the frame encrypted, the payload is run through
        // CipherUtil.encrypt; its return value is not used, so the rest of the method sees
        // whatever the call leaves in valueContent.
        if (isEncrypted) {
            CipherUtil.encrypt(valueContent);
        }

        LogUtil.e("ConnManager", "QueryMillimeterWaveRadarSensorType  \u89e3\u5bc6\u6570\u636e\uff1a" + Arrays.toString(valueContent));

        int frameType = getFrameType(value);
        // Type 0 frames carry data; any other type is taken as the end marker that triggers
        // parsing and the callback.
        if (frameType == 0) {
            // A frame that needs an ack opens a new assembly: its counter gives the total length,
            // and its first 6 payload bytes are a sub-header that is not copied.
            if (isAckRequired(value)) {
                int counter = getCounter(value);
                // Example: counter 50 and a 26-byte payload give needLen 44 and k 20, so a 44-byte
                // buffer is made, the 20 bytes after the sub-header are copied in, and offset
                // becomes 20.
                int needLen = counter - 6;
                int k = valueContent.length - 6;
                offset = 0;
                // A payload shorter than its 6-byte sub-header, or a first fragment larger than
                // the announced total, drops the assembly, so the following fragments are
                // discarded too.
                if (k < 0 || needLen < k) {
                    buffer = null;
                } else {
                    buffer = new byte[needLen];
                    byte[] temp = new byte[k];
                    System.arraycopy(valueContent, 6, temp, 0, k);
                    System.arraycopy(temp, 0, buffer, offset, k);
                    offset += k;
                }
            } else {
                // Continuation frame: the whole payload is appended, with no sub-header skipped,
                // as long as it fits in the space still left.
                int k = valueContent.length;
                if (buffer != null && k <= buffer.length - offset) {
                    System.arraycopy(valueContent, 0, buffer, offset, k);
                    offset += k;
                } else {
                    // An overflow, or a continuation with no open assembly, clears the state; the
                    // parse that follows then sees null and reports failure.
                    buffer = null;
                    offset = 0;
                }
            }
        } else {
            // buffer is parsed as it stands, even if fewer than needLen bytes arrived, in which
            // case its unfilled tail is still zero.
            parseSensorData(key, buffer);
            // The listener is looked up and called inside the posted task, then removed so one
            // query gets one answer; with no listener for key the result goes unreported.
            post(new Runnable() {
                @Override
                public void run() {
                    ConcurrentHashMap<String, OnQueryResultListener<MillimeterWaveRadarSensor>> map = ConnContext.queryRadarFirmwareTypeListenerMap;
                    OnQueryResultListener<MillimeterWaveRadarSensor> listener = map.get(key);
                    if (listener != null) {
                        listener.OnQueryResult(QueryMillimeterWaveRadarSensorType.isParseSuccess(QueryMillimeterWaveRadarSensorType.this),
                                QueryMillimeterWaveRadarSensorType.getSensor(QueryMillimeterWaveRadarSensorType.this));
                        map.remove(key);
                    }
                }
            });
        }
    }

    /**
     * 解析查询到的传感器数据
     */
    public final void parseSensorData(String mac, byte[] data) {
        LogUtil.d("decryptData", "data=" + Arrays.toString(data));
        LogUtil.d("decryptData", "data hex=" + RadarSensorUtil.bytesToHexString(data));
        // Null means the assembly was dropped; both null and an empty array report failure with no
        // sensor.
        if (data == null || data.length == 0) {
            sensor = null;
            parseSuccess = false;
            return;
        }

        try {
            MillimeterWaveRadarSensor s = new MillimeterWaveRadarSensor();

            // Bytes 2 and 3 hold the JSON length, low byte first. Reversing them and reading the
            // hex string in base 16 turns 0x2C 0x01 into the string 012C and a length of 300.
            byte[] jsonLengthBytes = new byte[2];
            System.arraycopy(data, 2, jsonLengthBytes, 0, 2);
            RadarSensorUtil.reverse(jsonLengthBytes);

            int length = Integer.parseInt(RadarSensorUtil.bytesToHexString(jsonLengthBytes), 16);
            byte[] jsonByte = new byte[length];
            // The JSON is the last length bytes of data rather than starting at a fixed offset; a
            // length larger than data makes arraycopy throw, and the catch below turns that into a
            // failure.
            System.arraycopy(data, data.length - length, jsonByte, 0, length);
            LogUtil.d("parseMillimeterWaveRadarSensor", "jsonByte=" + Arrays.toString(jsonByte));
            LogUtil.d("parseMillimeterWaveRadarSensor", "jsonByte hex=" + RadarSensorUtil.bytesToHexString(jsonByte));

            String jsonResult = new String(jsonByte, "utf-8");
            LogUtil.d("parseMillimeterWaveRadarSensor", "jsonResult=" + jsonResult);
            JSONObject jsonObject = new JSONObject(jsonResult);
            LogUtil.d("jsonObject", "jsonObject=" + jsonObject.toString());
            // The flow-monitor key is checked first, so a document holding both version keys is
            // read as people flow. If neither key is present, the sensor is still stored with no
            // firmware type or configuration, and parseSuccess is true.
            if (jsonObject.has("PeopleCntSoftVerison")) {
                // 人员流动监测
                s.setRadarFirmwareType(RadarFirmwareType.PEOPLE_FLOW_MONITORING_FRAME);
                RadarPeopleFlowMonitorParametersConfiguration configuration = new RadarPeopleFlowMonitorParametersConfiguration();
                // optInt yields 0 and optDouble NaN for absent keys, so missing fields do not fail
                // the parse.
                configuration.setPeopleCntSoftVerison(jsonObject.optString("PeopleCntSoftVerison"));
                configuration.setRangeRes(jsonObject.optDouble("RangeRes"));
                configuration.setVelRes(jsonObject.optDouble("VelRes"));
                configuration.setTIME(jsonObject.optInt("TIME"));
                configuration.setPROG(jsonObject.optInt("PROG"));
                configuration.setRange(jsonObject.optInt("Range"));
                configuration.setSen(jsonObject.optInt("Sen"));
                configuration.setHeart_Time(jsonObject.optInt("Heart_Time"));
                configuration.setDebug(jsonObject.optInt("Debug"));
                configuration.setHeight(jsonObject.optInt("Height"));
                configuration.setDetectionHeight(jsonObject.optInt("detectionHeight"));
                configuration.setXboundaryN(jsonObject.optInt("XboundaryN"));
                configuration.setXboundaryP(jsonObject.optInt("XboundaryP"));
                configuration.setYboundaryN(jsonObject.optInt("YboundaryN"));
                configuration.setYboundaryP(jsonObject.optInt("YboundaryP"));
                configuration.setXdetectionN(jsonObject.optInt("XdetectionN"));
                configuration.setXdetectionP(jsonObject.optInt("XdetectionP"));
                configuration.setYdetectionN(jsonObject.optInt("YdetectionN"));
                configuration.setYdetectionP(jsonObject.optInt("YdetectionP"));
                s.setRadarPeopleFlowMonitorParametersConfiguration(configuration);
            } else if (jsonObject.has("SoftVerison")) {
                // 人员坐标信息
                s.setRadarFirmwareType(RadarFirmwareType.PEOPLE_COORDINATE_INFOMATION_FRAME);
                RadarPeopleCoordinateMonitorParametersConfiguration configuration = new RadarPeopleCoordinateMonitorParametersConfiguration();
                configuration.setSoftVerison(jsonObject.optString("SoftVerison"));
                configuration.setRangeRes(jsonObject.optDouble("RangeRes"));
                configuration.setVelRes(jsonObject.optDouble("VelRes"));
                configuration.setTIME(jsonObject.optInt("TIME"));
                configuration.setPROG(jsonObject.optInt("PROG"));
                configuration.setRange(jsonObject.optInt("Range"));
                configuration.setBautRate(jsonObject.optInt("BautRate"));
                configuration.setSen(jsonObject.optInt("Sen"));

                configuration.setHeart_Time(jsonObject.optInt("Heart_Time"));
                configuration.setMonitor_Time(jsonObject.optInt("Monitor_Time"));
                // Window corners arrive as offset integers and are scaled by rawToValue; a missing
                // key reads as 0, which rawToValue keeps as 0.
                configuration.setWinAX1(rawToValue(jsonObject.optInt("WinAX1")));
                configuration.setWinAY1(rawToValue(jsonObject.optInt("WinAY1")));
                configuration.setWinAX2(rawToValue(jsonObject.optInt("WinAX2")));
                configuration.setWinAY2(rawToValue(jsonObject.optInt("WinAY2")));
                configuration.setWinBX1(rawToValue(jsonObject.optInt("WinBX1")));
                configuration.setWinBY1(rawToValue(jsonObject.optInt("WinBY1")));
                configuration.setWinBX2(rawToValue(jsonObject.optInt("WinBX2")));
                configuration.setWinBY2(rawToValue(jsonObject.optInt("WinBY2")));
                configuration.setWinCX1(rawToValue(jsonObject.optInt("WinCX1")));
                configuration.setWinCY1(rawToValue(jsonObject.optInt("WinCY1")));
                configuration.setWinCX2(rawToValue(jsonObject.optInt("WinCX2")));
                configuration.setWinCY2(rawToValue(jsonObject.optInt("WinCY2")));
                configuration.setWinDX1(rawToValue(jsonObject.optInt("WinDX1")));
                configuration.setWinDY1(rawToValue(jsonObject.optInt("WinDY1")));
                configuration.setWinDX2(rawToValue(jsonObject.optInt("WinDX2")));
                configuration.setWinDY2(rawToValue(jsonObject.optInt("WinDY2")));
                configuration.setWinEX1(rawToValue(jsonObject.optInt("WinEX1")));
                configuration.setWinEY1(rawToValue(jsonObject.optInt("WinEY1")));
                configuration.setWinEX2(rawToValue(jsonObject.optInt("WinEX2")));
                configuration.setWinEY2(rawToValue(jsonObject.optInt("WinEY2")));
                configuration.setWinFX1(rawToValue(jsonObject.optInt("WinFX1")));
                configuration.setWinFY1(rawToValue(jsonObject.optInt("WinFY1")));
                configuration.setWinFX2(rawToValue(jsonObject.optInt("WinFX2")));
                configuration.setWinFY2(rawToValue(jsonObject.optInt("WinFY2")));
                s.setRadarPeopleCoordinateMonitorParametersConfiguration(configuration);
            }
            LogUtil.d("millimeterWaveRadarSensor", "millimeterWaveRadarSensor=" + s.toString());
            sensor = s;
            parseSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            sensor = null;
            parseSuccess = false;
        }

    }

    /**
     * 将原始数据按 (raw - 127) / 10 换算，原始值为 0 时返回 0
     *
     * @param raw 原始数据
     */
    public final float rawToValue(float raw) {
        // Raw 0 stays 0 instead of mapping to -12.7. Any other value is shifted and scaled: raw
        // 147 gives 2.0, 127 gives 0.0 and 100 gives -2.7.
        if (raw == 0) {
            return 0;
        } else {
            return (float) (raw - 127) / 10;
        }
    }

    /**
     * Static accessors through which the posted callback reads the result at the time the task
     * runs.
     */
    public static MillimeterWaveRadarSensor getSensor(QueryMillimeterWaveRadarSensorType type) {
        return type.sensor;
    }

    public static boolean isParseSuccess(QueryMillimeterWaveRadarSensorType type) {
        return type.parseSuccess;
    }
}
