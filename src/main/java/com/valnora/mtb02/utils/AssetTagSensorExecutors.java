/*
 * Holds two process-wide executors: a thread pool for background work and an executor that posts
 * tasks to the Android main thread. getInstance builds both on first use under a class lock, and
 * later callers share them.
 */
package com.valnora.mtb02.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AssetTagSensorExecutors {

    private static AssetTagSensorExecutors instance;

    private final Executor mMainThread;

    private final ExecutorService mDiskIO;

    public static AssetTagSensorExecutors getInstance() {
        if (instance == null) {
            synchronized (AssetTagSensorExecutors.class) {
                if (instance == null) {
                    instance = new AssetTagSensorExecutors();
                }
            }
        }
        return instance;
    }

    private AssetTagSensorExecutors(ExecutorService diskIO, Executor mainThread) {
        mDiskIO = diskIO;
        mMainThread = mainThread;
    }

    private AssetTagSensorExecutors() {
        // With an unbounded LinkedBlockingQueue the pool adds threads beyond the core size only
        // when the queue refuses a task, which it does not, so tasks wait and run one at a time on
        // the core thread.
        this(new ThreadPoolExecutor(1, 2, 80, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()),
                new MainThreadExecutor());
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
            // post queues the task for later on the main looper, even when called from the main
            // thread.
            mainThreadHandler.post(command);
        }
    }
}
