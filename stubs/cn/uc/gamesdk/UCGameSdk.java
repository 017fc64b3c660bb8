/*
 * Stand-in for the UC channel SDK (sign-in and billing are not rebuilt). It answers each call by
 * sending an event to the registered receivers' @Subscribe methods: 1 init ok, 2 init
 * failed, 4 login ok (a new sid), 13 logout ok, 14 logout failed, 15 exit. Pay answers unpaid:
 * 8, the pay screen closed, with an OrderInfo of the amount and a new order id.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();
	private final Set<SDKEventReceiver> receivers = new CopyOnWriteArraySet<>();
	private boolean initialized;
	private boolean loggedIn;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) throw new AliLackActivityException();
		GameParamInfo info = (GameParamInfo) params.get("gameParams");
		initialized = info != null && info.getGameId() > 0;
		if (initialized) {
			send(1);
		} else {
			send(2, "game id is not above 0");
		}
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		loggedIn = true;
		send(4, UUID.randomUUID().toString());
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		if (loggedIn) {
			loggedIn = false;
			send(13);
		} else {
			send(14);
		}
	}

	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		Log.i(TAG, "pay " + params);
		send(8, new OrderInfo(UUID.randomUUID().toString(), Float.parseFloat(String.valueOf(params.get("amount")))));
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		Log.i(TAG, "submitRoleData " + params);
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) throw new AliLackActivityException();
		send(15, "exit");
	}

	private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
		if (activity == null) throw new AliLackActivityException();
		if (!initialized) throw new AliNotInitException();
	}

	private void send(int event, Object... args) {
		for (SDKEventReceiver receiver : receivers) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && subscribe.event() == event) {
					try {
						method.setAccessible(true);
						method.invoke(receiver, args);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
