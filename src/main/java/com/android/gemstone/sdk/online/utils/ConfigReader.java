/*
 * Gives the online package the same manifest meta-data lookup as the gamedata ConfigReader by
 * delegating to it.
 */
package com.android.gemstone.sdk.online.utils;

import android.content.Context;

public class ConfigReader {

    /**
     * 读取AndroidManifest.xml中application的meta-data，不存在时为""
     */
    public static String getString(Context context, String key) {
        return com.belrilor.android.gamedata.sdk.utils.ConfigReader.getString(context, key);
    }
}
