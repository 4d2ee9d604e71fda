package com.briderel.analyse.utils;

import android.util.Log;

import debug.DebugConfig;

public class LogUtils {

	/**
	 * Error信息
	 * 
	 * @param tag
	 *            标识
	 * @param msg
	 *            错误信息
	 */
	public static void logError(String tag, String msg) {
		// Logs only when debug output is on; otherwise the call does nothing.
		if (DebugConfig.enabled) {
			Log.e(tag, msg);
		}
	}

	/**
	 * 详细异常信息
	 * 
	 * @param tag
	 *            标识
	 * @param msg
	 *            错误信息
	 * @param e
	 *            异常处理
	 */
	public static void logException(String tag, String msg, Exception e) {
		// Prints the exception, then one line per stack frame, only in debug mode; a null
		// exception would throw here.
		if (DebugConfig.enabled) {
			Log.e(tag, e.toString()+":  ["+msg+"]");
			StackTraceElement[] stack = e.getStackTrace();
			int num = stack.length;
			for (int i = 0; i < num; i++) {
				Log.e(tag, "        at\t " + stack[i].toString());
			}
		}
	}

}
