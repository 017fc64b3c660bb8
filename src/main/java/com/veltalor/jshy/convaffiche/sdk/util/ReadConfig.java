/*
 * Looks up a value by key through the gamedata SDK's ConfigReader.getString and adds nothing of
 * its own.
 */
package com.veltalor.jshy.convaffiche.sdk.util;

import android.content.Context;

import com.belrilor.android.gamedata.sdk.utils.ConfigReader;

public class ReadConfig {

	/**
	 * 读取AndroidManifest.xml中application的meta-data，不存在时为""
	 */
	public static String getValue(Context context, String key) {
		return ConfigReader.getString(context, key);
	}
}
