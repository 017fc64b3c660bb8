/*
 * Result callback: onSuccess carries a code string; onFail carries nothing.
 */
package com.veltalor.jshy.convaffiche.sdk.util;

public interface CdKeyCallback {

	void onSuccess(String cdkeyCode);

	void onFail();
}
