/*
 * Channel payment hook; GemOnlineApi calls it only after the server order succeeded, with the
 * server order id and sign already stored on the payment.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;

import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.core.callback.IPurchaseProxyCallback;

public interface IGemPurchaseProxy {

    void pay(Activity activity, GemPayment gemPayment, GemGameRole roleInfo, IPurchaseProxyCallback purchaseProxyCallback);
}
