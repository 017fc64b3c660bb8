/*
 * Receives a payment's outcome together with the GemPayment it concerns.
 */
package com.android.gemstone.sdk.online;

public interface GemPurchaseCallback {

    void payResult(GemResultCode resultCode, GemPayment payment);
}
