/*
 * Collects the frames of a history read for one device, joins their payloads and turns them into
 * timestamped temperature and humidity records for the device's listener in ConnContext. In
 * dataChange, a frame that passes isFlagTwoSet and is not a single-byte payload starts a new
 * collection, and addPacket stores that frame and the ones after it. A frame with a status code
 * above zero ends the read through submitRead, which decodes on the disk IO executor and posts the
 * records to the listener before removing it. frameList also marks whether a read is open: while
 * it is null, incoming frames are dropped.
 */
package com.rennotia.industry.progress;

import com.valnora.sensor.ble.bean.HtHistoryData;
import com.valnora.sensor.ble.config.SensorExecutors;
import com.melrelix.ble.mst01.pt100.interfaces.OnReceiveDataListener;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.IndustrySensorUtil;
import com.rennotia.industry.utils.LogUtil;
import com.melrelix.ble.v3.utils.NumberUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ReadHtHistoryDataProgress extends NewProtocolNotifyProgress {

    /**
     * Taken from the payload value of the frame that starts a read.
     */
    public int frameEndNumber      = 0;
    /**
     * Frames of the current read with headers intact, or null when no read is collecting; changed
     * under the lock on this.
     */
    public List<byte[]> frameList  = null;
    /**
     * Records filled by parseHistory; swapped for a new list each time results go to a listener.
     */
    public ArrayList<HtHistoryData>  device_historyData  = new ArrayList<>();
    /**
     * Holds only the frame that ended the read, for flushPending.
     */
    public List<byte[]> pendingFrames = new ArrayList<>();

    @Override
    public void dataChange(String deviceName, byte[] data) {
        if (data == null || data.length < 8) {
            return;
        }
        // A status above zero marks the final frame. It replaces anything in pendingFrames and the
        // collected frames are decoded.
        if (getStatusCode(data) > 0) {
            pendingFrames.clear();
            pendingFrames.add(data);
            submitRead(deviceName);
            return;
        }

        boolean cipherEnabled = isFlagTwoSet(data);
        int payload = getPayloadValue(data);
        if (cipherEnabled) {
            // A flagged frame whose payload is a single byte is decrypted into a local copy and
            // not collected.
            if (isSingleBytePayload(data)) {
                byte[] encrypted = new byte[data.length - 8];
                System.arraycopy(data, 8, encrypted, 0, encrypted.length);
                CipherUtil.encrypt(encrypted);
                return;
            }
            // Any other flagged frame opens a fresh read, clearing earlier records and frames
            // before being added itself.
            frameEndNumber = payload;
            device_historyData.clear();
            frameList = new ArrayList<>();
        }
        addPacket(data);
    }

    public final void submitRead(final String deviceName) {
        SensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // With nothing collected, the listener still receives the current record list,
                // which may be empty.
                if (frameList == null || frameList.size() == 0) {
                    flushPending();
                    // The records are handed over and the next read starts with a new list.
                    final ArrayList<HtHistoryData> records = device_historyData;
                    device_historyData = new ArrayList<>();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ConcurrentHashMap<String, OnReceiveDataListener<HtHistoryData>> className = ConnContext.htHistoryDataListenerMap;
                            OnReceiveDataListener<HtHistoryData> listener = className.get(deviceName);
                            listener.receiverData(deviceName,records);
                            className.remove(deviceName);
                        }
                    });
                    return;
                }

                int size = frameList.size();
                byte[][] frames = new byte[size][];
                for (int i = 0; i < size; i++) {
                    frames[i] = frameList.get(i);
                }
                // Clearing frameList under the same lock as addPacket stops later frames from
                // joining this read once the copy is taken.
                synchronized (ReadHtHistoryDataProgress.this) {
                    frameList = null;
                }

                byte[][] payloads = new byte[size][];
                for (int i = 0; i < size; i++) {
                    LogUtil.e("readHistory item sort: size: " + frames[i].length + "," + Arrays.toString(frames[i]));
                    byte[] src = frames[i];
                    // Each frame loses its 8-byte header and is decrypted by itself when flagged,
                    // before the payloads are joined.
                    byte[] out = new byte[src.length - 8];
                    System.arraycopy(src, 8, out, 0, out.length);
                    if (isEncrypted(frames[i])) {
                        CipherUtil.encrypt(out);
                    }
                    payloads[i] = out;
                }

                byte[] merged = assemble(payloads);
                parseHistory(deviceName,merged);
                flushPending();
                // The filled list goes to the callback and a new one takes its place, so later
                // reads cannot change what the listener receives.
                final ArrayList<HtHistoryData> records = device_historyData;
                device_historyData = new ArrayList<>();
                post(new Runnable() {
                    @Override
                    public void run() {
                        ConcurrentHashMap<String, OnReceiveDataListener<HtHistoryData>> className = ConnContext.htHistoryDataListenerMap;
                        OnReceiveDataListener<HtHistoryData> listener = className.get(deviceName);
                        listener.receiverData(deviceName,records);
                        className.remove(deviceName);
                    }
                });
            }
        });
    }

    public final void addPacket(byte[] frame) {
        synchronized (this) {
            if (frameList != null) {
                frameList.add(frame);
            }
        }
    }

    public final void flushPending() {
        // Decrypts the first pending frame's payload into a local copy; the list is cleared only
        // when that frame is encrypted.
        if (pendingFrames.size() > 0) {
            byte[] first = new byte[pendingFrames.get(0).length - 8];
            System.arraycopy(pendingFrames.get(0), 8, first, 0, first.length);
            if (isEncrypted(pendingFrames.get(0))) {
                CipherUtil.encrypt(first);
                pendingFrames.clear();
            }
        }
    }

    public final void parseHistory(String deviceName,byte[] payload) {
        try {
            byte[] macAddr = new byte[6];
            // Bytes 2 to 7 are reversed and formatted with colons, but the result is not kept.
            System.arraycopy(payload, 2, macAddr, 0, 6);
            IndustrySensorUtil.reverse(macAddr);
            IndustrySensorUtil.bytesToHexString(macAddr, ":");

            // Records start at byte 8 and are 8 bytes each: a 4-byte time, a 2-byte temperature
            // and a 2-byte humidity.
            byte[] record = new byte[payload.length - 8];
            System.arraycopy(payload, 8, record, 0, record.length);

            // A length that is not a multiple of 8 makes the last copy throw, and the catch keeps
            // the records added so far.
            for (int i = 0; i < record.length; i += 8) {
                byte[] entry = new byte[8];
                System.arraycopy(record, i, entry, 0, entry.length);
                byte[] time = new byte[4];
                System.arraycopy(entry, 0, time, 0, time.length);
                IndustrySensorUtil.reverse(time);
                String timeHex = IndustrySensorUtil.bytesToHexString(time);
                // The time bytes are reversed, read as base 16 and multiplied by 1000 to turn
                // seconds into milliseconds, so 10 00 00 00 gives 16 seconds, or 16000.
                long second = Long.parseLong(timeHex, 16) * 1000;

                byte[] temp = new byte[2];
                System.arraycopy(entry, 4, temp, 0, temp.length);
                // The first byte is the signed whole part and the second is an unsigned fraction
                // in 256ths, rounded to 2 places by NumberUtil.setScale. 19 80 gives 25 + 0.5 =
                // 25.5, and FF 80 gives -1 + 0.5 = -0.5. Humidity below is read the same way.
                float tempValue = ((float) temp[0] + NumberUtil.setScale((float) (temp[1] & 0xff) / (float) 256, 2));

                byte[] hum = new byte[2];
                System.arraycopy(entry, 6, hum, 0, hum.length);
                float humValue = ((float) hum[0] + NumberUtil.setScale((float) (hum[1] & 0xff) / (float) 256, 2));

                device_historyData.add(new HtHistoryData(deviceName, tempValue, humValue, second));
            }
        } catch (Exception ignored) {
        }
    }

    public final byte[] assemble(byte[][] frames) {
        int total = 0;
        for (int i = 0; i < frames.length; i++) {
            total += frames[i].length;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < frames.length; i++) {
            String hex;
            if (i == 0) {
                // The first payload drops its first six bytes and is skipped when it has six or
                // fewer; every later payload is appended whole.
                if (frames[0].length <= 6) {
                    continue;
                }
                byte[] part = new byte[frames[0].length - 6];
                System.arraycopy(frames[0], 6, part, 0, part.length);
                hex = Tools.bytesToHexString(part);
            } else {
                hex = Tools.bytesToHexString(frames[i]);
            }
            builder.append(hex);
        }
        // Payloads are joined as one hex string, then converted back to bytes.
        return Tools.hexStringToByte(builder.toString());
    }
}
