/*
 * Callback a channel proxy's quitGame calls with the exit outcome.
 */
package com.android.gemstone.sdk.online.core.callback;

public interface IExitProxyCallback {

    void onGameExit();

    void onChannelExit();
}
