/*
 * Maps integer trigger indexes (0, then 52 to 63) to named trigger causes, and customValueOf turns
 * a received index back into a constant. Causes shared with TriggerSource use 64 minus that enum's
 * code: click is 63 here and 0001 there, and acceleration is 55 here and 0009 there.
 */
package com.melrelix.ble.combine.base.enums;

public enum ScanTriggerSource {
    /**
     * No Trigger
     */
    NO_TRIGGER(0,"No Trigger"),

    /**
     * Working hours trigger
     */
    WORKING_HOURS_TRIGGER(52,"Working Hours Trigger"),

    /**
     * Button Release trigger
     */
    BUTTON_RELEASE_TRIGGER(53,"Button Release trigger Trigger"),

    /**
     * Button press trigger
     */
    BUTTION_PRESS_TRIGGER(54,"Button Press Trigger"),

    /**
     * Acceleration trigger
     */
    ACCELERATION_TRIGGER(55,"Acceleration Trigger"),

    /**
     * humidity below trigger
     */
    HUMIDITY_BELOW_TRIGGER(56,"Humidity Below Trigger"),

    /**
     * humidity higher trigger
     */
    HUMIDITY_HIGHER_TRIGGER(57,"Humidity Higher Trigger"),

    /**
     * temperature below trigger
     */
    TEMPERATURE_BELOW_TRIGGER(58,"Temperature Below Trigger"),

    /**
     * temperature higher trigger
     */
    TEMPERATURE_HIGHER_TRIGGER(59,"Temperature Higher Trigger"),

    /**
     * long press trigger
     */
    lONG_PRESS_TRIGGER(60,"Long Press Trigger"),

    /**
     * three clicks trigger
     */
    THREE_CLICKS_TRIGGER(61,"Three Click Trigger"),

    /**
     * double click trigger
     */
    DOUBLE_CLICK_TRIGGER(62,"Double Click Trigger"),

    /**
     * click trigger
     */
    CLICK_TRIGGER(63,"Click Trigger");

    private int triggerIndex;
    private String triggerName;

    ScanTriggerSource(int triggerIndex, String triggerName) {
        this.triggerIndex = triggerIndex;
        this.triggerName = triggerName;
    }

    public int getTriggerIndex() {
        return triggerIndex;
    }

    /**
     * Setters change the single shared constant for every holder in the process. customValueOf
     * compares against the current index, so changing it changes which value resolves to this
     * constant.
     */
    public void setTriggerIndex(int triggerIndex) {
        this.triggerIndex = triggerIndex;
    }

    public String getTriggerName() {
        return triggerName;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }
    /**
     * Linear search by index that returns the first constant whose current index equals the value.
     * An unknown value, such as 64 or a negative number, yields NO_TRIGGER instead of an
     * exception, so a caller cannot tell an unrecognised index from a real 0.
     */
    public static ScanTriggerSource customValueOf(int value) {
        ScanTriggerSource[] enums = ScanTriggerSource.values();
        for (ScanTriggerSource e : enums) {
            if (e.getTriggerIndex() == value) {
                return e;
            }
        }
        return ScanTriggerSource.NO_TRIGGER;
    }
}
