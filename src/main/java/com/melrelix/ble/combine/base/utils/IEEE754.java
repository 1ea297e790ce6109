/*
 * Converts between a float and its 32-character IEEE 754 single-precision bit string (sign bit,
 * eight exponent bits, 23 fraction bits), doing the arithmetic on strings. The float constructor
 * pairs with getIEEE754Value and the string constructor with getDecimalValue. Both methods read
 * and overwrite the instance fields rather than locals.
 */
package com.melrelix.ble.combine.base.utils;

public class IEEE754 {

    private String bits = "";

    private float number;

    private int s;

    private float e;

    private float m;

    public IEEE754(float num) {
        number = num;
    }

    public IEEE754(String bits) {
        this.bits = bits;
    }

    public double getDecimalValue() {

        // Needs at least 32 characters of '0' and '1'; "0" + "01111111" + 23 zeros gives e = 127
        // and m = 0, so the result is 1.0.
        s = Character.getNumericValue(bits.charAt(0));

        for (int i = 0; i < 8; i++) {
            e += Character.getNumericValue(bits.charAt(i + 1)) * Math.pow(2, 7 - i);
        }

        for (int i = 0; i < 23; i++) {
            m += Character.getNumericValue(bits.charAt(i + 9)) * Math.pow(2, 22 - i);
        }

        // An exponent of zero is zero or a subnormal, with no implicit leading one; infinity and
        // NaN still decode incorrectly.
        number = (float) (Math.pow(-1, s) * ((e == 0 ? 0 : 1) + m / Math.pow(2, 23)) * (Math.pow(2, (e == 0 ? 1 : e) - 127)));

        return number;
    }

    public String getIEEE754Value() {

        if (number >= 0) {
            bits += "0";
        } else {
            bits += "1";
            number *= (-1);
        }

        int pos = 127;

        // The exponent is kept within the normalised range; values below it use exponent 0.
        while (number >= 2 && pos < 254) {
            number /= 2.0f;
            pos++;
        }

        while (number < 1 && pos > 1) {
            number = number * 2;
            pos--;
        }

        if (number < 1) {
            pos = 0;
        }

        int length = 0;
        String expBitString = "";

        // Each exponent bit is inserted right after the sign and pushes earlier bits right, so the
        // bits end up most significant first. For example, 6.0 normalises to 1.5 with pos 129 and
        // is written as 10000001.
        while (pos > 0) {
            expBitString = bits.charAt(0) + Integer.toString(pos % 2) + bits.substring(1);
            bits = expBitString;
            pos /= 2;
            length++;
        }

        for (int index = 0; index < 8 - length; index++) {
            bits = bits.charAt(0) + "0" + bits.substring(1);
        }

        if (number >= 1) {
            number = number - 1;
        }

        for (int i = 0; i < 23; i++) {
            number = number * 2;

            if (number >= 1) {
                bits = bits + "1";
                number = number - 1;
            } else {
                bits = bits + "0";
            }
        }

        return bits;
    }

}
