/*
 * Thin wrappers over android.util.Log at error, info and debug levels, each silenced when isLog is
 * false; the overloads without a tag log under TAG.
 */
package com.melrelix.ble.v3.utils;

import android.util.Log;

public class LogUtil {
	
	public static final String TAG = "MinewLog";
	/** is log */
	public static boolean isLog = true;
	
	/**
	 * Uses the simple class name of the object passed as tag, not the object's string form.
	 */
	public static void e(Object tag, String msg){
		if(isLog)
		Log.e(tag.getClass().getSimpleName(), msg);
	}
	
	public static void e(String tag ,String msg){
		if(isLog)
		Log.e(tag, msg);
	}
	
	public static void e(String msg){
		if(isLog)
		Log.e(TAG, msg);
	}
	
	public static void i(String tag, String msg){
		if(isLog)
		Log.i(tag, msg);
	}
	
	public static void i(String msg){
		if(isLog)
		Log.i(TAG, msg);
	}
	
	public static void d(String tag, String msg){
		if(isLog)
		Log.d(tag, msg);
	}
	public static void d(String msg){
		if(isLog)
		Log.d(TAG, msg);
	}
	
	

}
