/*
 * Reports to the game whether channel SDK initialisation succeeded or failed.
 */
package com.android.gemstone.sdk.online;

public interface GemInitCallback {

    void initSuccess();

    void initFailed();
}
