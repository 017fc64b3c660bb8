/*
 * Checks run in argument order and stop at the first empty value, so one call logs and toasts at
 * most one name.
 */
package com.belrilor.android.gamedata.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.belrilor.android.gamedata.sdk.bean.JSGAAccount;
import com.belrilor.android.gamedata.sdk.bean.JSGAPay;
import com.tendcloud.tenddata.TDGAAccount;

/**
 * Each check answers true when a value it needs is empty, and then shows a toast naming it.
 */
public class ParamValidator {
	private static final String TAG = "ParamValidator";

	public static boolean isPayInfoInvalid(Context context, JSGAPay payinfo) {
		if (payinfo == null) {
			return invalid(context, "payinfo");
		}
		// Only order id and currency type are required; product and amounts are not checked.
		return isAnyEmpty(context, "gameOrderId", payinfo.getGameOrderId(),
				"currencyType", payinfo.getCurrencyType());
	}

	public static boolean isUserInfoInvalid(Context context, String gameUserId, String gameUserName, String gameUserZone, String gameUserNameId) {
		return isAnyEmpty(context, "gameUserId", gameUserId,
				"gameUserName", gameUserName,
				"gameUserZone", gameUserZone,
				"gameUserNameId", gameUserNameId);
	}

	/**
	 * tdgaAccount is only checked for null, and before the account fields, so a null one is
	 * reported even when fields are also empty.
	 */
	public static boolean isAccountInvalid(Context context, JSGAAccount info, TDGAAccount tdgaAccount) {
		if (info == null) {
			return invalid(context, "JSGAAccount");
		}
		if (tdgaAccount == null) {
			return invalid(context, "TDGAAccount");
		}
		return isUserInfoInvalid(context, info.getGameUserId(), info.getGameUserName(), info.getGameUserZone(), info.getGameUserNameId());
	}

	public static boolean isPayResultInvalid(Context context, String payId, String gameUserId, String gameUserName, String gameUserNameId) {
		return isAnyEmpty(context, "payId", payId,
				"gameUserId", gameUserId,
				"gameUserName", gameUserName,
				"gameUserNameId", gameUserNameId);
	}

	/**
	 * namesAndValues: name, value, name, value ...
	 */
	private static boolean isAnyEmpty(Context context, String... namesAndValues) {
		// Names sit at even indexes and values at odd ones; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			// TextUtils.isEmpty counts null and "" as empty but not " "; e.g. gameUserName ""
			// gives a toast reading gameUserName为空 and returns true.
			if (TextUtils.isEmpty(namesAndValues[i + 1])) {
				return invalid(context, namesAndValues[i]);
			}
		}
		return false;
	}

	/**
	 * Always returns true, so checks can return its result directly; with a null context it only
	 * logs.
	 */
	private static boolean invalid(Context context, String name) {
		LogUtils.d(TAG, name + "为空");
		if (context != null) {
			Toast.makeText(context, name + "为空", Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
