/*
 * Wraps one SecureRandom instance to give doubles in [0, 1), bounded ints and byte arrays;
 * random() simply forwards to crand().
 */
package com.melrelix.ble.v3.ecdsa;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 随机算法
 */
public class CLGRandom {
    static AtomicLong seed;

    private final SecureRandom secureRandom = new SecureRandom();

    public CLGRandom() {
        final long timi = System.nanoTime() & 0x36E216D71L;
        seed = new AtomicLong(timi);
    }

    /**
     * Returns a random value in [0, 1).
     */
    double crand() {
        return secureRandom.nextDouble();
    }

    /**
     * @param bound the upper bound (exclusive).  Must be positive.
     */
    public int nextInt(int bound) {
        // Rejects zero or negative bounds before SecureRandom sees them, so nextInt(5) yields 0 to
        // 4 and nextInt(0) throws here.
        if (bound <= 0) {
            throw new IllegalArgumentException("bound must be positive");
        }

        return secureRandom.nextInt(bound);
    }


    public double random(){
        return crand();
    }

    /**
     * A len of zero gives an empty array; a negative len fails at allocation with
     * NegativeArraySizeException.
     */
    public byte[] randomBytes(int len) {
        byte[] bytes = new byte[len];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

}
