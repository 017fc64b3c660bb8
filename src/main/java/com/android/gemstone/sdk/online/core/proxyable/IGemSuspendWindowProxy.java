/*
 * Hooks to create, show, hide and destroy a channel floating window for an activity.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;

public interface IGemSuspendWindowProxy {

    void createSuspendWindow(Activity activity);

    void showSuspendWindow(Activity activity);

    void hideSuspendWindow(Activity activity);

    void destorySuspendWindows(Activity activity);
}
