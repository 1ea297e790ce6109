/*
 * Holds one process-wide pair of executors: a small thread pool for background work, and an
 * executor that posts tasks to the Android main thread. getInstance builds the default pair once,
 * checking again inside a lock, and later calls return the same object. The two-argument
 * constructor lets callers supply their own executors.
 */
package com.rennotia.industry.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IndustrySensorExecutors {
    public static IndustrySensorExecutors instance;

    public final Executor mainThread;
    public final ExecutorService diskIO;

    public IndustrySensorExecutors() {
        // The queue is unbounded, so offers never fail and the pool never grows past its core
        // thread; tasks therefore run one at a time in submission order, and the 80 ms idle
        // timeout applies only to threads above the core.
        this(new ThreadPoolExecutor(1, 2, 80, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                , new MainThreadExecutor());
    }

    public IndustrySensorExecutors(ExecutorService diskIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.mainThread = mainThread;
    }

    public static IndustrySensorExecutors getInstance() {
        if (instance == null) {
            synchronized (IndustrySensorExecutors.class) {
                if (instance == null) {
                    instance = new IndustrySensorExecutors();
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

    public static class MainThreadExecutor implements Executor{

        /**
         * The Handler is bound to the main Looper whichever thread creates the executor.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // post only queues the command, so execute returns at once and the command runs later
            // on the main thread.
            handler.post(command);
        }
    }

}
