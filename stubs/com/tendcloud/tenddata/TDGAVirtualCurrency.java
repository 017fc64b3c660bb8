/*
 * Stand-in for TalkingData's virtual currency statistics (not rebuilt): each call logs its name
 * and arguments with tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType) {
		Log.i("TalkingData", "TDGAVirtualCurrency.onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType + " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i("TalkingData", "TDGAVirtualCurrency.onChargeSuccess " + orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		Log.i("TalkingData", "TDGAVirtualCurrency.onReward " + virtualCurrencyAmount + " " + reason);
	}
}
