/*
 * Returns Settings.Secure.ANDROID_ID, read through the context's content resolver, as the device
 * key.
 */
package com.veltalor.jshy.convaffiche.sdk.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

	/**
	 * 设备标识：ANDROID_ID
	 */
	public static String getDeviceKey(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
