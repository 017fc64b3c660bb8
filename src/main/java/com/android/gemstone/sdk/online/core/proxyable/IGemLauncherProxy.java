/*
 * Hooks for the launcher activity; GemOnlineApi.onCreate forwards to onLauncherCreate.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface IGemLauncherProxy {

    void onLauncherCreate(Activity activity, Bundle bundle);

    void onLauncherNewIntent(Intent intent);
}
