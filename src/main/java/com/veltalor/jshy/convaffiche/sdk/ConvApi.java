/*
 * Entry point whose cdKey passes the activity, user id and callback unchanged to
 * CdKeyManager.showCdKeyDialog.
 */
package com.veltalor.jshy.convaffiche.sdk;

import android.app.Activity;

import com.veltalor.jshy.convaffiche.sdk.util.CdKeyCallback;

public class ConvApi {

	/**
	 * 显示兑换码对话框
	 */
	public static void cdKey(Activity activity, String userId, CdKeyCallback callback) {
		CdKeyManager.showCdKeyDialog(activity, userId, callback);
	}
}
