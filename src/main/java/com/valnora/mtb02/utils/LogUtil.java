/*
 * Thin wrappers over android.util.Log that log only while the shared static isLog flag is true.
 * Overloads without a tag use "SensorLog", and e(Object, String) tags with the caller's simple
 * class name.
 */
package com.valnora.mtb02.utils;

import android.util.Log;

public class LogUtil {
    public static boolean isLog = true;

    /**
     * obj must be non-null because its class supplies the tag.
     */
    public static void e(Object obj, String msg) {
        if (isLog) {
            Log.e(obj.getClass().getSimpleName(), msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLog) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        if (isLog) {
            Log.e("SensorLog", msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (isLog) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (isLog) {
            Log.i("SensorLog", msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (isLog) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isLog) {
            Log.d("SensorLog", msg);
        }
    }
}
