/*
 * Result callback: onSuccess, or onFail with a message and code.
 */
package com.veltalor.jshy.convaffiche.sdk.util;

public interface AnnouncementCallback {

	void onSuccess();

	void onFail(String msg, int code);
}
