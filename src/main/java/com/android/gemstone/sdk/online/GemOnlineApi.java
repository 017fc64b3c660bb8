/*
 * Single entry point the game calls for the channel SDK. Lifecycle and user-centre calls pass
 * straight to one UcProxy. Login takes the proxy's session id to the server and keeps the returned
 * GemUser, which pay then uses to create a server order before the proxy is asked to charge. Both
 * server calls go through post, which adds the game id and channel name and splits the reply by
 * errno. The login user and the user callback are shared state, so login must run before logout
 * and pay.
 */
package com.android.gemstone.sdk.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.android.gemstone.sdk.online.core.callback.IInitProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IUserProxyCallback;
import com.android.gemstone.sdk.online.proxy.UcProxy;
import com.android.gemstone.sdk.online.utils.ConfigReader;
import com.android.gemstone.sdk.online.utils.GemLog;
import com.veltalor.jshy.convaffiche.sdk.net.HttpCallback;
import com.veltalor.jshy.convaffiche.sdk.net.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道SDK入口：每个调用交给渠道的proxy，登录由服务端校验，支付前由服务端下单
 */
public class GemOnlineApi {
    /**
     * Eagerly created single instance; the private constructor keeps it the only one.
     */
    private static final GemOnlineApi GEM_ONLINE_API = new GemOnlineApi();
    private static final String SERVER_URL = "https://api.example";
    private final UcProxy mProxy = new UcProxy();
    /**
     * Installed by login and reused by logout and the real-name check; null before the first
     * login.
     */
    private IUserProxyCallback mUserProxyCallback;
    /**
     * Set when the server accepts a login and cleared on logout; pay sends its uid.
     */
    private GemUser mLoginUser;

    private GemOnlineApi() {
    }

    public static GemOnlineApi getInstance() {
        return GEM_ONLINE_API;
    }

    public void attachBaseContext(Context context) {
        mProxy.attachBaseContext(context);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mProxy.onLauncherCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        mProxy.onStart(activity);
    }

    public void onResume(Activity activity) {
        mProxy.onResume(activity);
    }

    public void onPause(Activity activity) {
        mProxy.onPause(activity);
    }

    public void onStop(Activity activity) {
        mProxy.onStop(activity);
    }

    public void onRestart(Activity activity) {
        mProxy.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        mProxy.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        mProxy.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mProxy.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public boolean isShowGameCenter() {
        return mProxy.isShowGameCenter();
    }

    public boolean intoUserCenter(Activity activity) {
        return mProxy.intoUserCenter(activity);
    }

    public void updateExtendData(Activity activity, GemGameEvent gameEvent, GemGameRole extendData) {
        mProxy.updateExtendData(activity, gameEvent, extendData);
    }

    public void quitGame(Activity activity, GemGameExitCallback exitCallback) {
        mProxy.quitGame(activity, exitCallback);
    }

    /**
     * Adapts the proxy's init callback to the game's; the failure message only goes to the log.
     */
    public void initializeGemOnlineApi(Activity activity, final GemInitCallback initCallback) {
        mProxy.initializeGameProxy(activity, new IInitProxyCallback() {
            @Override
            public void sdkInitializedSuccess() {
                initCallback.initSuccess();
            }

            @Override
            public void sdkInitializedFailed(String msg) {
                GemLog.i("init failed: " + msg);
                initCallback.initFailed();
            }
        });
    }

    /**
     * Login runs in two stages: the channel login yields a session id, then /User/login on the
     * server turns it into a GemUser. Calling login again replaces the stored callback, so later
     * logouts report to the newest userCallback.
     */
    public void login(final Activity activity, final GemUserStateCallback userCallback) {
        mUserProxyCallback = new IUserProxyCallback() {
            @Override
            public void onLogin(GemResultCode resultCode, String sid, String extra) {
                // Any channel result other than LOG_SUCCESS is handed back as is, without a server
                // call.
                if (!GemResultCode.LOG_SUCCESS.equals(resultCode)) {
                    userCallback.onUserLogin(null, resultCode);
                    return;
                }
                Map<String, String> form = new HashMap<>();
                form.put("sid", sid);
                post(activity, "/User/login", form, new ServerCallback() {
                    @Override
                    public void onData(JSONObject data) {
                        // The user is stored before the game hears of it, so a pay started from
                        // onUserLogin already sends its uid.
                        mLoginUser = new GemUser(data);
                        userCallback.onUserLogin(mLoginUser, GemResultCode.LOG_SUCCESS);
                        // The real-name check starts only after a verified login; its result
                        // returns through realNameAuthenticate below.
                        mProxy.getRealNameAuthenticate(activity, mUserProxyCallback);
                    }

                    @Override
                    public void onError(String error) {
                        GemLog.i("login verify failed: " + error);
                        // A rejected or unreadable server reply becomes
                        // LOG_ERROR_SERVER_VERIFY_FAILED, whatever the channel said.
                        userCallback.onUserLogin(null, GemResultCode.LOG_ERROR_SERVER_VERIFY_FAILED);
                    }
                });
            }

            @Override
            public void onLogout() {
                // Cleared first, so a pay after logout sends an empty uid.
                mLoginUser = null;
                userCallback.onUserLogout();
            }

            @Override
            public void realNameAuthenticate(GemResultCode resultCode) {
                userCallback.realNameAuthenticate(resultCode);
            }
        };
        mProxy.login(activity, mUserProxyCallback);
    }

    public void logout(Activity activity) {
        // Uses the callback installed by login, which is null if login has not been called.
        mProxy.logout(activity, mUserProxyCallback);
    }

    /**
     * Creates the order on the server first, then hands the payment to the proxy; a failed order
     * never reaches the channel.
     */
    public void pay(final Activity activity, final GemPayment payment, final GemGameRole roleInfo, final GemPurchaseCallback purchaseCallback) {
        payment.setLoginUser(mLoginUser);
        Map<String, String> form = new HashMap<>();
        // With no logged-in user the uid is sent as an empty string.
        form.put("uid", mLoginUser == null ? "" : mLoginUser.getUid());
        form.put("game_order_id", payment.getGameOrderID());
        form.put("product_id", payment.getProductID());
        // The amount travels in cents as a decimal string, e.g. 648 becomes "648".
        form.put("amount", String.valueOf(payment.getAmountByCent()));
        form.put("count", String.valueOf(payment.getCount()));
        post(activity, "/Order/create", form, new ServerCallback() {
            @Override
            public void onData(JSONObject data) {
                // optString yields "" for a missing order_id or sign, and the proxy is still
                // called.
                payment.setServerOrderID(data.optString("order_id"));
                payment.setServerOrderExtra(new GemPayment.ServerOrderExtra(data.optString("sign")));
                // The method reference fits IPurchaseProxyCallback because both take a result code
                // and the payment.
                mProxy.pay(activity, payment, roleInfo, purchaseCallback::payResult);
            }

            @Override
            public void onError(String error) {
                GemLog.i("create order failed: " + error);
                purchaseCallback.payResult(GemResultCode.PAY_ERROR_SERVER_ORDER_FAILED, payment);
            }
        });
    }

    private interface ServerCallback {

        void onData(JSONObject data);

        void onError(String error);
    }

    /**
     * 请求服务端（带上游戏id和渠道）：errno为0时交出data，否则交出errmsg
     */
    private void post(Context context, String path, Map<String, String> form, final ServerCallback serverCallback) {
        // Adds to the caller's map, so form must be mutable; channel is null if the proxy's params
        // lack P_CHANNEL_NAME.
        form.put("game_id", ConfigReader.getString(context, "JS_DT_GAME_ID"));
        form.put("channel", mProxy.getChannelParams().get("P_CHANNEL_NAME"));
        new HttpTask(context, SERVER_URL + path, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response, String url) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply without errno, or with data or errmsg missing, throws JSONException
                    // and is reported through onError.
                    if (json.getInt("errno") == 0) {
                        serverCallback.onData(json.getJSONObject("data"));
                    } else {
                        serverCallback.onError(json.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    serverCallback.onError(e.toString());
                }
            }

            @Override
            public void onFailure(String error) {
                serverCallback.onError(error);
            }

            @Override
            public void onFinish() {
            }
        }).executeOnExecutor(HttpTask.EXECUTOR, form);
    }
}
