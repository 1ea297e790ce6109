/*
 * Thin wrappers over Android Log that write debug, info and error messages only while the static
 * isLog flag is true; the forms without a tag use "SensorLog".
 */
package com.melrelix.radar.utils;

import android.util.Log;

public class LogUtil {
    public static boolean isLog = true;

    public static void d(String value) {
        if (isLog) {
            Log.d("SensorLog", value);
        }
    }

    public static void d(String tag, String msg) {

        if (isLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(Object obj, String msg) {
        if (isLog) {
            // The tag is the simple class name of obj, so obj must not be null.
            Log.e(obj.getClass().getSimpleName(), msg);
        }
    }

    public static void e(String msg) {
        if (isLog) {
            Log.e("SensorLog", msg);
        }
    }

    public static void i(String value) {
        if (isLog) {
            Log.i("SensorLog", value);
        }
    }


    public static void i(String tag, String msg) {
        if (isLog) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLog) {
            Log.e(tag, msg);
        }
    }


}
