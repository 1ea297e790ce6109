/*
 * Parses a combination advertising frame into MAC address, product ID, battery level and SOS
 * state. dealWithData drops a fixed 9-byte head and 4-byte tail, hands the middle to
 * Tools.decodeAdvBlockData, and assigns a field for each returned block whose key it knows. Other
 * keys are ignored. A field whose block is absent keeps its previous value. isSameFrame matches
 * any CombinationFrame, so frames are compared by type alone.
 */
package com.melrelix.ble.repeater.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.util.Map;

/**
 * 组合帧
 */
public class CombinationFrame extends BaseFrame {

    /**
     * MAC地址
     */
    private String macAddress;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * 电池电量
     */
    private int battery;

    /**
     * SOS状态
     */
    private int sosStates;

    public CombinationFrame() {
        super(FrameType.COMBINATION_FRAME);
    }

    @Override
    public void dealWithData(byte[] advData) {
        // 数据块从第9字节开始，去掉头尾共13字节
        if (advData == null || advData.length < 13) {
            return;
        }
        // Example: a 31-byte advertisement leaves 18 data bytes, indexes 9 through 26. An input of
        // exactly 13 bytes gives an empty block array.
        int dataLen = advData.length - 13;
        byte[] data = new byte[dataLen];
        System.arraycopy(advData, 9, data, 0, dataLen);

		Map<Integer, byte[]> results = Tools.decodeAdvBlockData(data);
		for (Map.Entry<Integer, byte[]> entry : results.entrySet()) {
			int key = entry.getKey();
			byte[] value = entry.getValue();
			switch (key) {
			    case 0x24: // MAC
					Tools.reverse(value);
					macAddress = Tools.bytesToHexString(value, ":");
					break;
                case 0x25: // productId
					productId = Tools.bytesToHexString(value);
					break;
                case 0x21: // Battery
					if (value != null && value.length > 0) {
						// Masking with 0xff reads the byte as unsigned, so 0xC8 gives 200 rather
						// than -56. Only the first byte of the block is used.
						battery = value[0] & 0xff;
					}
					break;
                case 0x23: // SOS
                    if (value != null && value.length > 0) {
                        // As with battery, only the first byte counts and it is read unsigned.
                        sosStates = value[0] & 0xff;
                        LogUtil.e("dealWithData", "sosStates=" + sosStates);
                    }
                    break;
			}
		}
    }

    @Override
    public boolean isSameFrame(BaseFrame srcFrame) {
        return srcFrame instanceof CombinationFrame;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getSosStates() {
        return sosStates;
    }

    public void setSosStates(int sosStates) {
        this.sosStates = sosStates;
    }

    @Override
    public String toString() {
        return "CombinationFrame{" +
                "macAddress='" + macAddress + '\'' +
                ", productId='" + productId + '\'' +
                ", battery=" + battery +
                ", sosStates=" + sosStates +
                '}';
    }
}
