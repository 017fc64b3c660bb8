/*
 * Channel account hooks; login and getRealNameAuthenticate report back through the
 * IUserProxyCallback passed in, which GemOnlineApi shares between them.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;

import com.android.gemstone.sdk.online.core.callback.IUserProxyCallback;

public interface IGemUserProxy {

    void login(Activity activity, IUserProxyCallback userProxyCallback);

    void logout(Activity activity, IUserProxyCallback userProxyCallback);

    boolean isShowGameCenter();

    boolean intoUserCenter(Activity activity);

    void getRealNameAuthenticate(Activity activity, IUserProxyCallback userProxyCallback);
}
