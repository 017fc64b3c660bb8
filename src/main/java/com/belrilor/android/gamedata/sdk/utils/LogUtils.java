/*
 * Debug logging gated by one global switch; d does nothing while DebugMode is false.
 */
package com.belrilor.android.gamedata.sdk.utils;

import android.util.Log;

public class LogUtils {
	/**
	 * 为true时输出日志，由JSDataOnlineGame.setLogDisable设置
	 */
	public static boolean DebugMode = false;

	public static void d(String tag, String msg) {
		if (DebugMode) {
			Log.d(tag, msg);
		}
	}
}
