package com.android.gemstone.sdk.online.proxy;

import android.app.Application;

/**
 * 渠道SDK的Application，游戏的Application需继承此类
 */
public class GemOnlineApplication extends Application {
}
