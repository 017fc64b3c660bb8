/*
 * Lets the Gem SDK's Application base class set up first, then registers the process with
 * JSDataOnlineGame analytics at startup.
 */
package com.elbevo.jelly;

import android.util.Log;

import com.android.gemstone.sdk.online.proxy.GemOnlineApplication;
import com.belrilor.android.gamedata.sdk.JSDataOnlineGame;

/**
 * 描述：需要集成初始化Application类，需要把代码添加在onCreate中
 */
public class MyApplication extends GemOnlineApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		Log.d("JSDataOnlineGame", "Application onCreate");
		JSDataOnlineGame.getInstance().onApplicationCreate(this);
	}

}
