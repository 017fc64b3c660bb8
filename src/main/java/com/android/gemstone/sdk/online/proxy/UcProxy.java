/*
 * Adapts one game-channel SDK (UCGameSdk) to the Gem proxy interfaces, covering init, activity
 * lifecycle, login and logout, role reporting, payment and exit. Most SDK calls only start an
 * operation, and their results come back later through the `receiver` event subscriber, which
 * forwards them to the callback objects saved in fields by the starting call. The order matters:
 * `onLauncherCreate` fills `mPullupInfo` before `initializeGameProxy` hands it to the SDK, and
 * `initializeGameProxy` creates `handler` before registering `receiver`, because several event
 * methods post through that handler. When the activity is only a repeat launch, `mRepeatCreate`
 * makes the lifecycle hooks return early and keeps `onDestroy` from unregistering.
 */
package com.android.gemstone.sdk.online.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.android.gemstone.sdk.online.GemGameEvent;
import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.GemResultCode;
import com.android.gemstone.sdk.online.core.callback.IExitProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IInitProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IPurchaseProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IUserProxyCallback;
import com.android.gemstone.sdk.online.core.proxyable.IGemExitProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemGameProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemLauncherProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemPurchaseProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemSuspendWindowProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemUserProxy;
import com.android.gemstone.sdk.online.utils.ConfigReader;
import com.android.gemstone.sdk.online.utils.GemLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Each interface method either forwards to `UCGameSdk.defaultSdk()` or is a no-op, and the class
 * keeps per-operation callbacks so that asynchronous SDK events can reach the caller that started
 * them.
 */
public class UcProxy implements IGemGameProxy, IGemUserProxy, IGemPurchaseProxy, IGemSuspendWindowProxy, IGemExitProxy, IGemLauncherProxy {
    private static final String TAG = "UcProxy";
    /**
     * Config key read through `ConfigReader` to get the payment notify URL.
     */
    private final String UC_CALLBACK_URL = "CALLBACK_URL";
    /**
     * Config key whose value must parse as an integer; it becomes the game id in `GameParamInfo`.
     */
    private final String UCGAME_ID = "UCGAME_ID";
    private IInitProxyCallback mInitCallback;
    private IUserProxyCallback mUserProxyCallback;
    private IPurchaseProxyCallback mIPurchaseProxyCallback;
    private GemPayment mGemPayment;
    /**
     * Set only when init finds the launch intent flagged as brought-to-front; the lifecycle hooks
     * then return early and `onDestroy` skips unregistering.
     */
    public boolean mRepeatCreate = false;
    /**
     * Bound to the main looper; `receiver` posts init and login-success results through it, so it
     * must exist before those events arrive.
     */
    private Handler handler;
    /**
     * Set when init starts so the init-success handler can log the elapsed milliseconds.
     */
    private long startTimes;
    private Activity mActivity;
    private IExitProxyCallback mIExitProxyCallback;
    /**
     * Starts empty; `onLauncherCreate` replaces it with the launch intent's data, which
     * `initializeGameProxy` passes as "pullup_info".
     */
    private String mPullupInfo = "";


    @Override
    public void initializeGameProxy(final Activity activity, final IInitProxyCallback initCallback) {

        // All of the init work, including the repeat-launch check, runs later on the UI thread, so
        // this method returns before the SDK is initialized.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startTimes = System.currentTimeMillis();
                Log.d("222", "initializeGameProxy" + startTimes);

                mInitCallback = initCallback;
                mActivity = activity;
                // A nonzero bit means the launch only brought an existing task forward; this copy
                // of the activity is finished and none of the SDK setup below is done.
                boolean isRepeatCreate = (activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
                if (isRepeatCreate) {
                    mRepeatCreate = true;
                    activity.finish();
                    Log.d("222", "mRepeatCreate");
                    return;
                }
                // Created before `registerSDKEventReceiver`, so events that post through `handler`
                // find it set.
                handler = new Handler(Looper.getMainLooper());
                UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
                GameParamInfo gameParamInfo = new GameParamInfo();
                // `Integer.valueOf` throws NumberFormatException for a missing or non-numeric
                // config value, and nothing inside this runnable catches it.
                gameParamInfo.setGameId(Integer.valueOf(ConfigReader.getString(activity, UCGAME_ID)));
                // Any orientation other than portrait, including undefined, is passed to the SDK
                // as landscape.
                int screenOrientation = activity.getResources().getConfiguration().orientation;
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
                } else {
                    gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
                }
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("gameParams", gameParamInfo);
                // Whatever `onLauncherCreate` stored is sent as is; if the launcher hook has not
                // run, the initial empty string is sent.
                sdkParams.put("pullup_info",mPullupInfo);
                // Only AliLackActivityException is caught, and it is printed without notifying
                // `mInitCallback`; success or failure otherwise reaches the caller through the
                // receiver events.
                try {
                    UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
                    Log.d("222", "sdkParams");
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause(Activity activity) {
        // The repeat-launch guard is the only logic in this hook; the same early return appears in
        // the other lifecycle methods below.
        if (mRepeatCreate) {
            Log.i(TAG, "AppActivity:onPause is repeat activity!");
            return;
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (mRepeatCreate) {
            Log.i("onResume", "is repeat activity!");
            return;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // The receiver was never registered for a repeat launch, so only a normal instance
        // unregisters it.
        if (mRepeatCreate) {
            Log.i(TAG, "onDestroy is repeat activity!");
        } else {
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        }
    }

    @Override
    public void attachBaseContext(Context context) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        if (mRepeatCreate) {
            Log.i(TAG, "onStop is repeat activity!");
            return;
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (mRepeatCreate) {
            Log.i(TAG, "onStart is repeat activity!");
            return;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (mRepeatCreate) {
            Log.i(TAG, "onNewIntent is repeat activity!");
            return;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mRepeatCreate) {
            Log.i(TAG, "onActivityResult is repeat activity!");
            return;
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public Map<String, String> getChannelParams() {
        // A new map is built on each call, with the function-parameter entry always empty.
        final Map<String, String> pars = new HashMap<String, String>();
        pars.put("P_CHANNEL_NAME", "uc");
        pars.put("P_FUCTION_PAR", "");
        return pars;
    }

    @Override
    public boolean isShowGameCenter() {
        return false;
    }

    @Override
    public void login(final Activity aty, final IUserProxyCallback iUserProxyCallback) {
        GemLog.e(UcProxy.class, "uc login");
        // Saved so that later login, login-failure and logout events can report to this caller.
        mUserProxyCallback = iUserProxyCallback;
        // Launches the SDK login; the session id arrives later through the login-success event.
        try {
            UCGameSdk.defaultSdk().login(aty, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            // The SDK exceptions are reported at once as a channel login failure with null token
            // data, so the caller still receives a result.
            iUserProxyCallback.onLogin(GemResultCode.LOG_ERROR_CHANNEL_LOG_FAILED, null, null);
        } catch (AliNotInitException e) {
            e.printStackTrace();
            iUserProxyCallback.onLogin(GemResultCode.LOG_ERROR_CHANNEL_LOG_FAILED, null, null);
        }
    }

    @Override
    public void logout(final Activity aty, final IUserProxyCallback iUserProxyCallback) {
        // The outcome is delivered later through the logout events to the callback stored by
        // `login`; exceptions here are only printed.
        try {
            UCGameSdk.defaultSdk().logout(aty, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean intoUserCenter(Activity activity) {
        return false;
    }

    @Override
    public void updateExtendData(final Activity activity, GemGameEvent gameEvent, GemGameRole extendData) {
        // A null role makes the call a silent no-op.
        if (extendData == null) {
            return;
        }
        // The params are built for every event, but only enter-server, level-up and role-create
        // submit them; other events drop them.
        SDKParams sdkParams = new SDKParams();
        //角色id
        sdkParams.put("roleId", String.valueOf(extendData.getRoleID()));
        //角色名称
        sdkParams.put("roleName", extendData.getRoleName());
        //角色等级
        sdkParams.put("roleLevel", (long) extendData.getRoleLevel());
        //角色创建时间
        sdkParams.put("roleCTime", extendData.getRoleCreateTime());
        //区服id
        sdkParams.put("zoneId", String.valueOf(extendData.getZoneID()));
        //区服名称
        sdkParams.put("zoneName", extendData.getZoneName());

        // `equals` is called on the constants, so a null `gameEvent` matches none of them and
        // nothing is submitted.
        if (GemGameEvent.ENTER_SERVER.equals(gameEvent) || GemGameEvent.LEVEL_UP.equals(gameEvent) || GemGameEvent.ROLE_CREATE.equals(gameEvent)) {
            try {
                UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
                Log.d("222", "上报参数：角色id：" + extendData.getRoleID() + "角色名称：" + extendData.getRoleName()
                        + ",角色等级：" + extendData.getRoleLevel() + ",角色创建时间：" + extendData.getRoleCreateTime()
                        + ",区分id：" + extendData.getZoneID() + ",区服名称：" + extendData.getZoneName());
            } catch (AliNotInitException e) {
                e.printStackTrace();
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getRealNameAuthenticate(Activity activity, IUserProxyCallback iUserProxyCallback) {
        // The channel has no real-name check, so a non-null callback always gets the unsupported
        // code right away.
        if (iUserProxyCallback != null) {
            iUserProxyCallback.realNameAuthenticate(GemResultCode.AUTHENTICATE_UNSUPPORT);
        }
    }

    @Override
    public void pay(final Activity activity, GemPayment gemPayment, GemGameRole roleInfo, IPurchaseProxyCallback iPurchaseProxyCallback) {
        // Stored so that the pay-UI-closed event can report against this payment and callback.
        mIPurchaseProxyCallback = iPurchaseProxyCallback;
        mGemPayment = gemPayment;
        // The server order id is used twice, as pass-through data and as the order id, and the
        // amount is the yuan value turned into a string.
        SDKParams sdkParams = new SDKParams();
        // 透传参数，使用服务端订单号
        sdkParams.put("callbackInfo", gemPayment.getServerOrderID());
        //回调地址
        sdkParams.put("notifyUrl", ConfigReader.getString(activity, UC_CALLBACK_URL));
        //金额，单位：元
        sdkParams.put("amount", String.valueOf(gemPayment.getAmountsByYuan()));
        //cp方生成的订单号
        sdkParams.put("cpOrderId", gemPayment.getServerOrderID());
        //账号id，使用登录用户的昵称
        sdkParams.put("accountId", gemPayment.getLoginUser().getNickname());
        //签名类型
        sdkParams.put("signType", "MD5");
        //订单签名信息
        sdkParams.put("sign", gemPayment.getServerOrderExtra().getSign());
        // Exceptions are only printed, so if the SDK call fails the purchase callback gets no
        // result.
        try {
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createSuspendWindow(Activity activity) {
        GemLog.e(this.getClass(), "create windows");
    }

    @Override
    public void showSuspendWindow(Activity activity) {
        GemLog.e(this.getClass(), "show suspend windows");
    }

    @Override
    public void hideSuspendWindow(Activity activity) {

    }

    @Override
    public void destorySuspendWindows(Activity activity) {

    }

    @Override
    public void quitGame(Activity activity, IExitProxyCallback iExitProxyCallback) {
        // Saved for the channel-exit event, which the SDK's exit flow triggers.
        mIExitProxyCallback = iExitProxyCallback;
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            // Any failure to show the SDK exit flow falls back to telling the caller to exit the
            // game directly.
            e.printStackTrace();
            iExitProxyCallback.onGameExit();
        }
    }

    SDKEventReceiver receiver = new SDKEventReceiver() {
        //初始化成功
        @Subscribe(event = 1)
        private void onInitSucc() {
            handler.post(new Runnable() {
                public void run() {
                    // The callback may be unset if an event arrives before `initializeGameProxy`
                    // saved it; in that case the event is dropped.
                    if (mInitCallback != null) {
                        Log.d("222", "时间:" + (System.currentTimeMillis() - startTimes) + "thread:" + Thread.currentThread().getName());
                        mInitCallback.sdkInitializedSuccess();
                    }
                }
            });
        }

        //初始化失败
        @Subscribe(event = 2)
        private void onInitFailed(final String data) {
            handler.post(new Runnable() {
                public void run() {
                    if (mInitCallback != null) {
                        mInitCallback.sdkInitializedFailed(data);
                    }
                }
            });
        }

        //登录成功
        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            Log.d("222", "sid:" + sid);
            handler.post(new Runnable() {
                public void run() {
                    if (mUserProxyCallback != null) {
                        // The SDK session id is passed as the login token, with an empty string
                        // for the second value.
                        mUserProxyCallback.onLogin(GemResultCode.LOG_SUCCESS, sid, "");
                    }
                }
            });
        }

        //登录失败
        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            if (mUserProxyCallback != null) {
                mUserProxyCallback.onLogin(GemResultCode.LOG_ERROR_CHANNEL_LOG_FAILED, null, null);
            }
        }

        //订单创建成功
        @Subscribe(event = 7)
        private void onCreateOrderSucc(final OrderInfo orderInfo) {
            // Order creation is only logged; the purchase callback is not called here, so a result
            // reaches the caller only through the pay-UI-closed event.
            if (orderInfo != null) {
                String data = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
                Log.d(TAG, "订单已生成，获取支付结果请留意服务端回调" + data);
            }
            Log.i(TAG, "pay create succ");
        }

        //支付界面关闭
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // A null `orderInfo` skips the callback entirely, so no purchase result is reported
            // for that event.
            if (orderInfo != null) {
                String data = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
                Log.d(TAG, "支付界面关闭" + data);
                if (mIPurchaseProxyCallback != null) {
                    // When the configured JS_DT_GAME_ID equals this literal, closing the pay UI is
                    // reported as PAY_SUCCESS; for any other value it is reported as PAY_UI_CLOSE.
                    if ("gamegsol035".equals(ConfigReader.getString(mActivity, "JS_DT_GAME_ID"))) {
                        mIPurchaseProxyCallback.onPurchaseResult(GemResultCode.PAY_SUCCESS, mGemPayment);
                    } else {
                        mIPurchaseProxyCallback.onPurchaseResult(GemResultCode.PAY_UI_CLOSE, mGemPayment);
                    }
                }
            }
            Log.i(TAG, "pay exit");
        }

        //登出成功
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            if (mUserProxyCallback != null) {
                mUserProxyCallback.onLogout();
            }
        }

        //登出失败
        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

        //渠道退出
        @Subscribe(event = 15)
        private void onExit(String desc) {
            // Reports a channel-driven exit to the callback saved by `quitGame`; the exit-cancel
            // event below does nothing, so the caller hears nothing on cancel.
            if (mIExitProxyCallback != null) mIExitProxyCallback.onChannelExit();
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {
        }

    };

    @Override
    public void onLauncherCreate(Activity activity, Bundle bundle) {
        Intent intent = activity.getIntent();
        // Prefers the intent's data URI string; if that is null or empty it falls back to the
        // "data" extra, which is null when that extra is absent too.
        mPullupInfo = intent.getDataString();
        if (TextUtils.isEmpty(mPullupInfo)){
            mPullupInfo = intent.getStringExtra("data");
        }
        Log.d("222", "pullupInfo:" + mPullupInfo);
    }

    @Override
    public void onLauncherNewIntent(Intent intent) {

    }
}
