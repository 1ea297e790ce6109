package com.melrelix.ble.s4.bean;

/**
 * One option switch of command 67: type (low 7 bits, 5 = indicator light, 6 = data store) and its
 * status (top bit, 1 = on).
 */
public class OptionSwitchConfig {
    /**
     * Low 7 bits of the option byte: 5 is the indicator light, 6 the data store.
     */
    private int type;
    /**
     * Top bit of the same byte, 1 for on.
     */
    private int optionStatus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOptionStatus() {
        return optionStatus;
    }

    public void setOptionStatus(int optionStatus) {
        this.optionStatus = optionStatus;
    }

    @Override
    public String toString() {
        return "OptionSwitchConfig{" +
                "type=" + type +
                ", optionStatus=" + optionStatus +
                '}';
    }
}
