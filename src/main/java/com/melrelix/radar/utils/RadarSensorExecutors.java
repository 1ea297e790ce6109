/*
 * Holds two executors shared through a lazily created singleton: a background pool and an executor
 * that hands work to the Android main thread.
 */
package com.melrelix.radar.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RadarSensorExecutors {
    public final Executor mainThread;
    public final ExecutorService diskIO;
    public static RadarSensorExecutors instance;


    public RadarSensorExecutors() {
        // With an unbounded queue the pool never grows past its single core thread, so tasks run
        // one at a time in submission order and the maximum of 2 and the 80 ms keep-alive never
        // apply.
        this(new ThreadPoolExecutor(1, 2, 80L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()), new MainThreadExecutor());

    }

    public RadarSensorExecutors(ExecutorService diskIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.mainThread = mainThread;
    }

    //双重检查 + 单例
    public static RadarSensorExecutors getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (RadarSensorExecutors.class) {
                if (instance == null) {
                    instance = new RadarSensorExecutors();
                }
            }
        }
        return instance;
    }

    public ExecutorService getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }


    public static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so each runnable runs later on the main thread, never inline,
         * even when posted from it.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }
}
