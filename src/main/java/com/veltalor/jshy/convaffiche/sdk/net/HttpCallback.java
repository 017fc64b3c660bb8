package com.veltalor.jshy.convaffiche.sdk.net;

/**
 * Called on the UI thread: onStart before the request, then onSuccess or onFailure, then onFinish.
 */
public interface HttpCallback {

	void onStart();

	void onSuccess(String response, String url);

	void onFailure(String error);

	void onFinish();
}
