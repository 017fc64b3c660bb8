/*
 * Exit callback for games; it extends IExitProxyCallback, so the proxy's quitGame accepts it
 * directly.
 */
package com.android.gemstone.sdk.online;

import com.android.gemstone.sdk.online.core.callback.IExitProxyCallback;

public interface GemGameExitCallback extends IExitProxyCallback {

    void onGameExit();

    void onChannelExit();
}
