/*
 * Stand-in for TalkingData's ad tracking (not rebuilt): each call logs its name and arguments
 * with tag "TalkingData".
 */
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
	private static final String TAG = "TalkingData";

	/**
	 * Only logs, unlike TalkingData's SDK, which starts tracking and sends events; tests check
	 * this logged text.
	 */
	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "TalkingDataAppCpa.init " + appId + " " + channelId);
	}

	public static void onLogin(String accountId) {
		Log.i(TAG, "TalkingDataAppCpa.onLogin " + accountId);
	}

	public static void onRegister(String accountId) {
		Log.i(TAG, "TalkingDataAppCpa.onRegister " + accountId);
	}

	public static void onCreateRole(String roleId) {
		Log.i(TAG, "TalkingDataAppCpa.onCreateRole " + roleId);
	}

	public static void onPay(String accountId, String orderId, int amount, String currencyType, String payType) {
		Log.i(TAG, "TalkingDataAppCpa.onPay " + accountId + " " + orderId + " " + amount + " " + currencyType + " " + payType);
	}

	public static void setVerboseLogDisable() {
		Log.i(TAG, "TalkingDataAppCpa.setVerboseLogDisable");
	}
}
