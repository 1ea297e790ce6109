package com.rennotia.industry.ecdsa;

import java.util.concurrent.atomic.AtomicLong;

//Linear congruential generator for pseudo-random numbers.
public class CLGRandom {
    /**
     * The seed is static, so all instances share it and each new instance reseeds it.
     */
    public static AtomicLong seed;

    public CLGRandom() {
        seed = new AtomicLong(System.nanoTime() & 0x36e216d71L);
    }

    //generate a random double number 0<=x<1
    public double nextDouble() {
        long s = seed.get();
        long t = s * 314159269L + 453806245L;
        // Clearing the sign bit before the modulo keeps t between 0 and 2^31-1.
        t = (t & 0x7FFFFFFFFFFFFFFFL) % 0x80000000L;
        // If another thread moved the seed first, this update is dropped, but t is still returned.
        seed.compareAndSet(s, t);
        return t / (double) 0x80000000L;
    }

    //generate a random int number 0<=x<max
    public int nextInt(int max) {
        if (max <= 0) {
            throw new IllegalArgumentException("bound must be positive");
        }
        return (int) (nextDouble() * max);
    }

    public double random() {
        return nextDouble();
    }

    // randomBytes returns random bytes with length 'count'
    public byte[] randomBytes(int count) {
        byte[] b = new byte[count];

        for (int i = 0; i < count; i++) {
            b[i] = (byte) (this.nextInt(256) & 0xFF);
        }
        return b;
    }
}
