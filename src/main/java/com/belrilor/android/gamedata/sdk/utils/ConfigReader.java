/*
 * Reads configuration strings from two places: application meta-data in the manifest and
 * properties files under assets.
 */
package com.belrilor.android.gamedata.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigReader {
	private static final String TAG = "ConfigReader";

	/**
	 * 读取AndroidManifest.xml中application的meta-data，数字读作其文本，不存在时为""
	 */
	public static String getString(Context context, String key) {
		try {
			// The GET_META_DATA flag makes the returned ApplicationInfo include metaData.
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// metaData is null when the application declares none; String.valueOf turns an integer
			// 1001 into "1001".
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 读取assets中properties文件的值，不存在时为""
	 */
	public static String getString(Context context, String file, String key) {
		Properties properties = new Properties();
		// try-with-resources closes the stream; a missing file leaves properties empty, so every
		// key then yields "".
		try (InputStream in = context.getAssets().open(file)) {
			properties.load(in);
		} catch (IOException e) {
			LogUtils.d(TAG, "read " + file + " failed: " + e);
		}
		return properties.getProperty(key, "");
	}
}
