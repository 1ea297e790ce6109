/*
 * Decodes the accelerometer-configuration reply into an AccConfig and reports it to the query
 * listener registered for the address. dispatcherDecryptDataToNextProgress drops a six-byte header
 * and hands the rest to parseAccConfigData, which reads fixed-width fields at fixed offsets.
 * Success, empty content and parse exceptions are each delivered through post, with null as the
 * result on failure.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.mbt02_repeater.bean.AccConfig;

import java.util.Arrays;

public class GetAccConfigProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String address, byte[] header, byte[] data) {
        // 需要把数据头过滤
        int dataLen = data.length;
        // Content length is data.length - 6, so a 20-byte packet leaves 14 bytes starting at index
        // 6.
        int content = dataLen - 6;
        byte[] contentBytes = new byte[content];
        System.arraycopy(data, 6, contentBytes, 0, content);
        data = contentBytes;
        parseAccConfigData(address, data);
    }

    public final void parseAccConfigData(String address, byte[] data) {
        LogUtil.e("BaseConnProgress", "GetAccConfigProgress data=" + Arrays.toString(data));

        // The listener is looked up once before any branch and captured by each posted Runnable,
        // so the one registered at parse time receives the result.
        OnQueryResultListener mCurrentQueryListener = BaseConnContext.getQueryResultListener(address);
        if (data == null || data.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(false, null);
                    }
                }
            });
            return;
        }

        try {

            AccConfig accConfig = new AccConfig();
            // Content bytes 0 and 1 are skipped. Fields follow at 2-5 (frequency), 6-7, 8-9 and
            // 10-11 (x, y, z thresholds) and 12 (range), so at least 13 bytes are needed. Fewer
            // makes an arraycopy throw, and the catch turns that into a failed result.
            int i = 2;
            //采样频率
            int samplingFrequencyHtLength = 4;
            byte[] samplingFrequencyHt = new byte[samplingFrequencyHtLength];
            System.arraycopy(data, i, samplingFrequencyHt, 0, samplingFrequencyHtLength);
            // Only the four frequency bytes are reversed before their bit string is parsed in base
            // 2. The threshold bytes go to bytes8_8ToHt in wire order.
            ByteUtil.reverse(samplingFrequencyHt);
            int samplingFrequency = Integer.parseInt(ByteUtil.byteArrayToBit(samplingFrequencyHt), 2);
            accConfig.setSamplingFrequency(samplingFrequency);
            i += samplingFrequencyHtLength;

            //x轴触发阈值
            int xThresholdHtLength = 2;
            byte[] xThresholdHt = new byte[xThresholdHtLength];
            System.arraycopy(data, i, xThresholdHt, 0, xThresholdHtLength);
            float xThreshold = ByteUtil.bytes8_8ToHt(xThresholdHt);
            accConfig.setxThreshold(xThreshold);
            i += xThresholdHtLength;

            //y轴触发阈值
            int yThresholdHtLength = 2;
            byte[] yThresholdHt = new byte[yThresholdHtLength];
            System.arraycopy(data, i, yThresholdHt, 0, yThresholdHtLength);
            float yThreshold = ByteUtil.bytes8_8ToHt(yThresholdHt);
            accConfig.setyThreshold(yThreshold);
            i += yThresholdHtLength;

            //z轴触发阈值
            int zThresholdHtLength = 2;
            byte[] zThresholdHt = new byte[zThresholdHtLength];
            System.arraycopy(data, i, zThresholdHt, 0, zThresholdHtLength);
            float zThreshold = ByteUtil.bytes8_8ToHt(zThresholdHt);
            accConfig.setzThreshold(zThreshold);
            i += zThresholdHtLength;

            //测量范围
            int measuringRangeLength = 1;
            byte[] measuringRangeByte = new byte[measuringRangeLength];
            System.arraycopy(data, i, measuringRangeByte, 0, measuringRangeLength);
            // Masking with 0xff reads the range as unsigned, 0 to 255.
            int measuringRange = measuringRangeByte[0] & 0xff;
            accConfig.setMeasuringRange(measuringRange);

            LogUtil.d("accConfig", "accConfig=" + accConfig.toString());

            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(true, accConfig);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(false, null);
                    }
                }
            });
        }
    }
}
