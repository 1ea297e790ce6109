/*
 * Provides one shared pair of executors: a small thread pool for background work and an executor
 * that runs tasks on the Android main thread. getInstance builds the pair on first use and returns
 * the same instance after that.
 */
package com.valnora.sensor.ble.config;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SensorExecutors {

    private static SensorExecutors instance;

    private final Executor mMainThread;
    private final ExecutorService mDiskIO;

    private SensorExecutors() {
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never starts a second thread,
        // so background tasks run one at a time in submission order.
        this(new ThreadPoolExecutor(1, 2,
                100, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()),
                new MainThreadExecutor());
    }

    private SensorExecutors(ExecutorService diskIO, Executor mainThread) {
        mDiskIO = diskIO;
        mMainThread = mainThread;
    }

    public static SensorExecutors getInstance() {
        // Creates the instance on first use and checks again inside the class lock, so two threads
        // that call it first at the same time build only one instance.
        if (instance == null) {
            synchronized (SensorExecutors.class) {
                if (instance == null) {
                    instance = new SensorExecutors();
                }
            }
        }
        return instance;
    }

    public ExecutorService getDiskIO() {
        return mDiskIO;
    }

    public Executor getMainThread() {
        return mMainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post puts the task in the main looper's queue, so it runs later on the main thread,
            // even when it is called from that thread.
            mainThreadHandler.post(command);
        }
    }

}
