/*
 * Channel hook for quitting; GemOnlineApi passes the game's GemGameExitCallback straight through.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;

import com.android.gemstone.sdk.online.core.callback.IExitProxyCallback;

public interface IGemExitProxy {

    void quitGame(Activity activity, IExitProxyCallback exitProxyCallback);
}
