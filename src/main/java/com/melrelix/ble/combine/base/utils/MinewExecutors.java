/*
 * Supplies one shared pair of executors: a background pool for disk work and an executor that
 * hands tasks to the Android main thread. Callers reach both through getInstance, which builds
 * them on first use.
 */
package com.melrelix.ble.combine.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MinewExecutors {
    private static MinewExecutors instance;
    private final ExecutorService mDiskIO;
    private final Executor mMainThread;

    public static MinewExecutors getInstance() {
        if (instance == null) {
            synchronized (MinewExecutors.class) {
                if (instance == null) {
                    instance = new MinewExecutors();
                }
            }
        }
        return instance;
    }

    private MinewExecutors(ExecutorService diskIO, Executor mainThread) {
        mDiskIO = diskIO;
        mMainThread = mainThread;
    }

    private MinewExecutors() {
        // The work queue is unbounded, so the pool never grows past its one core thread, and disk
        // tasks run one at a time in submission order.
        this(new ThreadPoolExecutor(1,
                2,
                80L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>()), new MainThreadExecutor());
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
            // Queues the task on the main looper's thread in posting order; it never runs inline
            // on the caller's thread.
            mainThreadHandler.post(command);
        }

        public void execute(Runnable command, long duration) {
            mainThreadHandler.postDelayed(command, duration);
        }
    }
}
