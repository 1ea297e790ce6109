/*
 * Wraps android.util.Log so that every call is skipped while the public static flag isLog is
 * false, letting callers switch all logging off at once. Calls without a tag use "SensorLog", and
 * e(Object, String) tags with the passed object's simple class name, so that object must be
 * non-null while logging is on.
 */
package com.rennotia.industry.utils;

import android.util.Log;

public class LogUtil {
    public static boolean isLog = true;

    public static void e(Object o, String text) {
        if (isLog)
            Log.e(o.getClass().getSimpleName(), text);
    }


    public static void d(String text) {
        if (isLog)
            Log.d("SensorLog", text);
    }

    public static void e(String text) {
        if (isLog)
            Log.e("SensorLog", text);
    }

    public static void d(String tag, String text) {
        if (isLog)
            Log.d(tag, text);
    }

    public static void i(String tag, String text) {
        if (isLog)
            Log.i(tag, text);
    }

    public static void i(String text) {
        if (isLog)
            Log.i("SensorLog", text);
    }

    public static void e(String tag, String text) {
        if (isLog)
            Log.e(tag, text);
    }

}
