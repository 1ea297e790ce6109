package com.melrelix.mbt02_repeater.bean;

/**
 * One option switch of the device (tamper-proof, BLE scan): its on/off status as the option byte's
 * high bit carries it (1 = on).
 */
public class OptionSwitchConfig {
    /**
     * Only the high bit of the option byte, 1 for on; which option it is depends on the command.
     */
    private int optionStatus;

    public int getOptionStatus() {
        return optionStatus;
    }

    public void setOptionStatus(int optionStatus) {
        this.optionStatus = optionStatus;
    }

    @Override
    public String toString() {
        return "OptionSwitchConfig{optionStatus=" + optionStatus + '}';
    }
}
