/*
 * Proxy-side user events; onLogin's sid is what GemOnlineApi sends to the server for verification.
 */
package com.android.gemstone.sdk.online.core.callback;

import com.android.gemstone.sdk.online.GemResultCode;

public interface IUserProxyCallback {

    void onLogin(GemResultCode resultCode, String sid, String extra);

    void onLogout();

    void realNameAuthenticate(GemResultCode resultCode);
}
