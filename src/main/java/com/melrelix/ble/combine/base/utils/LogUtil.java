/*
 * Forwards messages to android.util.Log at error, info or debug level, all gated by the public
 * mutable isLog flag; calls without a tag use the fixed TAG.
 */
package com.melrelix.ble.combine.base.utils;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "MinewLog";
    public static boolean isLog = true;


    public static void e(Object cls, String obj) {
        if (isLog) {
            // The tag is the simple name of the passed object's runtime class, so passing this
            // tags the message with the caller's class.
            Log.e(cls.getClass().getSimpleName(), obj);
        }
    }

    public static void e(String TAG, String obj) {
        if (isLog) {
            Log.e(TAG, obj);
        }
    }

    public static void e(String obj) {
        if (isLog) {
            Log.e(TAG, obj);
        }
    }

    public static void i(String TAG, String obj) {
        if (isLog) {
            Log.i(TAG, obj);
        }
    }

    public static void i(String obj) {
        if (isLog) {
            Log.i(TAG, obj);
        }
    }

    public static void d(String TAG, String obj) {
        if (isLog) {
            Log.d(TAG, obj);
        }
    }

    public static void d(String obj) {
        if (isLog) {
            Log.d(TAG, obj);
        }
    }


}
