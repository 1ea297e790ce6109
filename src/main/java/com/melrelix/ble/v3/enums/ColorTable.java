package com.melrelix.ble.v3.enums;

/**
 * LED colour codes sent as the colour byte of the LED commands (LEDConfig.colorTable). Off turns
 * the LED off; the UI only switches between Off and Red.
 */
public enum ColorTable {
    Off(0),
    Red(1);

    /**
     * The byte sent to the device: 0 turns the LED off, 1 is red.
     */
    private final int colorValue;

    ColorTable(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getColorValue() {
        return colorValue;
    }
}
