/*
 * Names trigger causes by four-digit uppercase hex code strings from 0000 to 000D, with NO_TRIGGER
 * at 0000. It includes door open and close causes, which ScanTriggerSource lacks, but has no
 * working-hours entry.
 */
package com.melrelix.ble.combine.base.enums;

public enum TriggerSource {

    /**
     * 未收到倍乘包的情况
     */
    NO_TRIGGER("0000","No Trigger"),

    /*0x01*/CLICK_TRIGGER("0001","Click Trigger"),
    /*0x02*/DOUBLE_CLICK_TRIGGER("0002","Double Click Trigger"),
    /*0x03*/THREE_CLICKS_TRIGGER("0003","Three Click Trigger"),
    /*0x04*/lONG_PRESS_TRIGGER("0004","Long Press Trigger"),
    /*0x05*/TEMPERATURE_HIGHER_TRIGGER("0005","Temperature Higher Trigger"),
    /*0x06*/TEMPERATURE_BELOW_TRIGGER("0006","Temperature Below Trigger"),
    /*0x07*/HUMIDITY_HIGHER_TRIGGER("0007","Humidity Higher Trigger"),
    /*0x08*/HUMIDITY_BELOW_TRIGGER("0008","Humidity Below Trigger"),
    /*0x09*/ACCELERATION_TRIGGER("0009","Acceleration Trigger"),
    /*0x0A*/BUTTION_PRESS_TRIGGER("000A","Button Press Trigger"),
    /*0x0B*/BUTTON_RELEASE_TRIGGER("000B","Button Release trigger Trigger"),
    /*0x0C*/DOOR_OPEN_TRIGGER("000C","Door Open Trigger"),
    /*0x0D*/DOOR_CLOSE_TRIGGER("000D","Door Close Trigger");

    /**
     * Kept as an uppercase string such as 000A, so a String.equals comparison against lowercase
     * 000a fails.
     */
    private String triggerValueHex;
    private String triggerName;

    TriggerSource(String triggerValueHex, String triggerName) {
        this.triggerValueHex = triggerValueHex;
        this.triggerName = triggerName;
    }

    public String getTriggerValueHex() {
        return triggerValueHex;
    }

    /**
     * Mutates the shared constant, so the new code is seen everywhere this constant is used.
     */
    public void setTriggerValueHex(String triggerValueHex) {
        this.triggerValueHex = triggerValueHex;
    }

    public String getTriggerName() {
        return triggerName;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }
}
