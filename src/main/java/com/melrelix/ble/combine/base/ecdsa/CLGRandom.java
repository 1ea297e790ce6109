/*
 * Supplies random ints, doubles and bytes, all drawn from one static SecureRandom shared by every
 * instance.
 */
package com.melrelix.ble.combine.base.ecdsa;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

public class CLGRandom {
    static AtomicLong seed;

    private static final SecureRandom secureRandom = new SecureRandom();

    public CLGRandom() {
        seed = new AtomicLong(System.nanoTime() & 0X36E216D71L);
    }

    // Cryptographically strong step; returns a value in [0, 1)
    double crand() {
        return secureRandom.nextDouble();
    }
    /**
     * Checks the bound itself and throws for zero or a negative value, then returns a value from 0
     * up to bound minus one.
     */
    public int nextInt(int bound) {
        if (bound <= 0)
            throw new IllegalArgumentException("bound must be positive");
        return secureRandom.nextInt(bound);
    }

    public double random() {
        return crand();
    }

    /**
     * A len of zero gives an empty array; a negative len fails when the array is created.
     */
    public byte[] randomBytes(int len) {
        byte[] bytes = new byte[len];
        secureRandom.nextBytes(bytes);
        return bytes;
    }
}
