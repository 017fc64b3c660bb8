/*
 * Logs under one fixed tag with no debug switch; e prefixes the class's simple name, so
 * GemOnlineApi.class and "x" log "GemOnlineApi: x".
 */
package com.android.gemstone.sdk.online.utils;

import android.util.Log;

public class GemLog {
    private static final String TAG = "GemLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(Class<?> cls, String msg) {
        Log.e(TAG, cls.getSimpleName() + ": " + msg);
    }
}
