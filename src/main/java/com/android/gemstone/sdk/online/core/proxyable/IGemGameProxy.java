/*
 * Channel hooks for setup, activity lifecycle and game events; GemOnlineApi forwards its calls
 * here with the same arguments.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.gemstone.sdk.online.GemGameEvent;
import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.core.callback.IInitProxyCallback;

import java.util.Map;

public interface IGemGameProxy {

    /**
     * GemOnlineApi maps the callback's two methods onto initSuccess and initFailed of the game's
     * callback.
     */
    void initializeGameProxy(Activity activity, IInitProxyCallback initCallback);

    void attachBaseContext(Context context);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * GemOnlineApi reads P_CHANNEL_NAME from this map for every server request.
     */
    Map<String, String> getChannelParams();

    /**
     * Called with one of the GemGameEvent values and the role's current data.
     */
    void updateExtendData(Activity activity, GemGameEvent gameEvent, GemGameRole extendData);
}
