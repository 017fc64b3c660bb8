/*
 * Game-side listener for login results, logouts and real-name check results.
 */
package com.android.gemstone.sdk.online;

public interface GemUserStateCallback {

    void onUserLogin(GemUser loginUser, GemResultCode resultCode);

    void onUserLogout();

    void realNameAuthenticate(GemResultCode resultCode);
}
