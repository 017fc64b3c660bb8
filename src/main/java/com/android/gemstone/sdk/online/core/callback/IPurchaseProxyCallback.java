/*
 * Proxy-side payment result; its shape matches GemPurchaseCallback, so a method reference adapts
 * one to the other.
 */
package com.android.gemstone.sdk.online.core.callback;

import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.GemResultCode;

public interface IPurchaseProxyCallback {

    void onPurchaseResult(GemResultCode resultCode, GemPayment payment);
}
