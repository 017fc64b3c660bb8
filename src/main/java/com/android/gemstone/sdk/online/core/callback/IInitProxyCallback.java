/*
 * Proxy-side init result; only the failure carries a message.
 */
package com.android.gemstone.sdk.online.core.callback;

public interface IInitProxyCallback {

    void sdkInitializedSuccess();

    void sdkInitializedFailed(String msg);
}
