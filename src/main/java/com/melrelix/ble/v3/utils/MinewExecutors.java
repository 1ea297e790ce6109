/*
 * Supplies one shared pair of executors: a small thread pool for background work and an executor
 * that runs tasks on the Android main thread. getInstance creates the single instance on first
 * use, then returns it on every later call. Callers pick getDiskIO for blocking work and
 * getMainThread to hand results back to the UI thread, and both are used by whoever holds the
 * singleton.
 */
package com.melrelix.ble.v3.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MinewExecutors
{
    private static MinewExecutors instance;

    private final ExecutorService mDiskIO;

    private final Executor       mMainThread;

    public static MinewExecutors getInstance ()
    {
        if (instance == null)
        {
            synchronized (MinewExecutors.class)
            {
                if (instance == null)
                {
                    instance = new MinewExecutors();
                }
            }
        }

        return instance;
    }

    private MinewExecutors (
            ExecutorService diskIO,
            Executor mainThread)
    {
        mDiskIO = diskIO;
        mMainThread = mainThread;
    }

    private MinewExecutors ()
    {
        // With an unbounded LinkedBlockingQueue, queued tasks wait for the one core thread, so the
        // maximum of 2 threads and the 80 ms keep-alive for extra threads are not reached.
        this (
                new ThreadPoolExecutor (1, 2, 80, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable> ()),
                new MainThreadExecutor ());
    }

    public ExecutorService getDiskIO ()
    {
        return mDiskIO;
    }

    public Executor getMainThread ()
    {
        return mMainThread;
    }

    private static class MainThreadExecutor implements Executor
    {
        private Handler mainThreadHandler = new Handler (Looper.getMainLooper ());

        @Override
        public void execute (Runnable command)
        {
            // The task runs later on the main Looper, in posting order, never inline on the
            // calling thread.
            mainThreadHandler.post (command);
        }

        public void execute (Runnable command, long delay)
        {
            // The delay is in milliseconds, counted from the moment of posting.
            mainThreadHandler.postDelayed (command, delay);
        }
    }
}
