/*
 * Thin wrappers over android.util.Log that print only while the public static isLog switch is
 * true; the overloads without a tag use "SensorLog".
 */
package com.valnora.v3.mtb06.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Shared by every method here; setting it to false silences all of them.
     */
    public static boolean isLog = true;

    public static void e(Object object, String content) {
        if (isLog) {
            // The tag is the simple class name of the given object, so a null object throws.
            Log.e(object.getClass().getSimpleName(), content);
        }
    }

    public static void e(String tag, String content) {
        if (isLog) {
            Log.e(tag, content);
        }
    }

    public static void e(String content) {
        if (isLog) {
            Log.e("SensorLog", content);
        }
    }

    public static void i(String tag, String content) {
        if (isLog) {
            Log.i(tag, content);
        }
    }

    public static void i(String content) {
        if (isLog) {
            Log.i("SensorLog", content);
        }
    }

    public static void d(String tag, String content) {
        if (isLog) {
            Log.d(tag, content);
        }
    }

    public static void d(String content) {
        if (isLog) {
            Log.d("SensorLog", content);
        }
    }
}
