/*
 * Connects a Unity game to the Gem online SDK (init, login, payment, role reporting, user center,
 * exit), to JSDataOnlineGame analytics and to the ConvApi CD-key dialog. The game calls the static
 * methods. The analytics ones call the SDK straight away on the caller's thread. The others check
 * the static inst and post the matching instance method to the UI thread, and they do nothing
 * until onCreate has run. Results go back to the game through callSendMessage to the "XPlugin"
 * object, as a method name plus a string payload. Each Android lifecycle callback is also
 * forwarded to GemOnlineApi.
 */
package com.elbevo.jelly;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.android.gemstone.sdk.online.GemGameEvent;
import com.android.gemstone.sdk.online.GemGameExitCallback;
import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.GemInitCallback;
import com.android.gemstone.sdk.online.GemOnlineApi;
import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.GemPurchaseCallback;
import com.android.gemstone.sdk.online.GemResultCode;
import com.android.gemstone.sdk.online.GemUser;
import com.android.gemstone.sdk.online.GemUserStateCallback;
import com.android.gemstone.sdk.online.utils.GemLog;
import com.belrilor.android.gamedata.sdk.JSDataOnlineGame;
import com.belrilor.android.gamedata.sdk.bean.JSGAAccount;
import com.belrilor.android.gamedata.sdk.bean.JSGAPay;
import com.belrilor.android.gamedata.sdk.constant.GemTypeCode;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.veltalor.jshy.convaffiche.sdk.ConvApi;
import com.veltalor.jshy.convaffiche.sdk.util.CdKeyCallback;

import java.io.Serializable;

public class MainActivity extends UnityPlayerNativeActivity implements Serializable {
	/**
	 * Log tag used by the Log.e calls in initAllSdk and onCreate.
	 */
	private static final String TAG = "日志提醒";
	/**
	 * Built in runAppLogic during onCreate and handed to the SDK by login(). It is the only place
	 * login, account switch, logout and real-name results are turned into messages for the game.
	 */
	private GemUserStateCallback userCallback;
	/**
	 * Set in onCreate and never cleared in this class. Every static UI entry point dereferences
	 * it, so calls made before the activity exists are dropped silently.
	 */
	static MainActivity inst = null;


	/**
	 * 关闭统计日志
	 */
	public static void calllog() {
		// Analytics entry points from here down to callconcsum call JSDataOnlineGame directly,
		// without the inst check or a hop to the UI thread.
		JSDataOnlineGame.getInstance().setLogDisable(true);
	}

	/**
	 * 游戏开始
	 */
	public static void callstartGame() {
		JSDataOnlineGame.getInstance().onGameStart();
	}

	/**
	 * 注册
	 */
	public static void calllogoSuc(String gameUserId, String gameUserAccount, String gameUserType) {
		JSDataOnlineGame.getInstance().loginInfo(gameUserId, gameUserAccount, gameUserType);
	}

	/**
	 * 角色登录
	 */
	public static void calllogoRole(String gameUserName, String gameUserZone, String gameUserNameId) {
		JSDataOnlineGame.getInstance().loginRole(gameUserName, gameUserZone, gameUserNameId);
	}

	/**
	 * 创角 ，升级
	 */
	public static void callroleUpdate(String gameUserName, String gameUserId, String gameUserZone, String gameUserSex, int gameUserLevel, String gameUserAge, String gameUserNameId, String type) {
		// The account object is built whatever type holds. It is only reported for the two
		// recognised types.
		JSGAAccount gameUser = new JSGAAccount(gameUserName, gameUserId, gameUserZone, gameUserSex, gameUserLevel, gameUserAge, gameUserNameId);
		// The constant is compared first, so a null or unknown type sends no event instead of
		// throwing.
		if ("ROLE_CREATE".equals(type)) {        //创游戏角色
			JSDataOnlineGame.getInstance().onCreateLeveRole(gameUser, GemTypeCode.CREATEROLE);
		} else if ("LEVEL_UP".equals(type)) {    //升级
			JSDataOnlineGame.getInstance().onCreateLeveRole(gameUser, GemTypeCode.LEVELUP);
		}

	}

	public static void calllogout() {     //退出登录
		if (inst != null) {
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.logout();
				}
			});
		}
	}

	/**
	 * 充值统计：订单ID，商品描述，支付金额，货币种类，虚拟货币数量，支付类型，虚拟货币类型
	 */
	public static void calljspay(String gameOrderId, String productDescription, double amount, String currencyType, double virturalAmount, String payType, String virturalType) {
		JSDataOnlineGame.getInstance().doPay(new JSGAPay(gameOrderId, productDescription, amount, currencyType, virturalAmount, payType, virturalType));
	}

	/**
	 * 充值成功统计
	 */
	public static void calljspaySuc(String orderId, int amount) {
		// Here the amount is an int, while calljspay takes double amounts. Callers must round
		// before the success report.
		JSDataOnlineGame.getInstance().paySuccess(orderId, amount);
	}

	/**
	 * 虚拟货币在游戏中获取，只做统计使用
	 */
	public static void callgetgold(String reason, String virturalAmount, String virturalType, double remainingAmount) {
		JSDataOnlineGame.getInstance().onReward(reason, virturalAmount, virturalType, remainingAmount);
	}

	/**
	 * 关卡使用
	 */
	public static void callonBeginMission(String uid) {
		JSDataOnlineGame.getInstance().onBeginMission(uid);
	}

	public static void callonendMission(String Mission) {
		JSDataOnlineGame.getInstance().onComplateMission(Mission);
	}

	public static void callonFailMission(String Misson, String reson) {
		JSDataOnlineGame.getInstance().onFailedMission(Misson, reson);
	}

	public static void callconcsum(String productBody, String productNumber, String reason, String remainingAmount) {
		JSDataOnlineGame.getInstance().onConsume(productBody, productNumber, reason, remainingAmount);
	}

	//退出游戏
	public static void _callExit() {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.exit();
				}
			});
	}

	//插屏广告
	public static void _ShowInterstit() {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
	}

	//视频广告
	public static void _ShowVideoAds() {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
	}

	//横幅广告
	public static void _ShowBanner() {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
	}

	//获取订单ID
	public static void callOrderID() {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.orderId();
				}
			});
	}

	//支付传参
	public static void callPay(int count, long amountByCent, String gameOrderID, String description, String productName, String extendsData, int Rate, String gameMoneyName, String ProductID,
							   String gameName,
							   //以下为角色信息
							   long roleID, String roleName, long roleCreateTime, String gender, long zoneID, String zoneName, int roleLevel, long roleCapacity, long vcBalance, int vipLevel, int Power, long guildID, String guildName, int guildLevel, long guildLeaderID, long professionid, String Profession, long partyroleID, String partyroleName) {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					// The anonymous Runnable captures every parameter, which compiles because they
					// are effectively final. The values are read later, when the UI thread runs
					// the task.
					inst.pay(count, amountByCent, gameOrderID, description, productName, extendsData, Rate, gameMoneyName, ProductID, gameName, roleID, roleName, roleCreateTime, gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID, guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName);
				}
			});
	}

	//检查订单
	public static void checkPay(int checkID) {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.check(checkID);
				}
			});
	}

	//CDKey 输入框
	public static void callShowCDKey(String uID) {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.ShowCDKey(uID);
				}
			});
	}

	//上报角色信息
	public static void callrePortRoleInfo(  //gameName是游戏名称，其后都是角色信息
										  String gameName,
										  long roleID, String roleName, long roleCreateTime, String gender, long zoneID, String zoneName, int roleLevel, long roleCapacity, long vcBalance, int vipLevel, int Power, long guildID, String guildName, int guildLevel, long guildLeaderID, long professionid, String Profession, long partyroleID, String partyroleName, String RoleType) {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.rePortRoleInfo(gameName, roleID, roleName, roleCreateTime, gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID, guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName, RoleType);
				}

			});
	}

	//用户中心
	public static void callCenter(long roleIDCenter, String roleNameCenter) {
		if (inst != null) {
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.userCenter(roleIDCenter, roleNameCenter);
				}
			});
		}
	}

	public static void onstop() {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.stop();
				}
			});
	}

	//初始化三方SDK。
	public static void initAllSdk() {
		if (inst != null) {
			Log.e(TAG, "initAllSdk!!");
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.init();
				}
			});
		}
	}

	//登录
	public static void onLogin() {
		if (inst != null) {
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.login();
				}
			});
		}
	}

	//重启
	public static void callrestartAPP() {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.restartAPP();
				}
			});
	}

	public static void callshowGB() {
		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
					inst.showGB();
				}
			});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "onCreate!!");
		// inst is assigned before runAppLogic. Any runnable a static entry point posts during or
		// after onCreate therefore finds a live activity.
		inst = this;
		runAppLogic(savedInstanceState);
	}

	//支付传参
	public void pay(int count, long amountByCent, String gameOrderID, String description, String productName, String extendsData, int Rate, String gameMoneyName, String ProductID, String gameName, long roleID, String roleName, long roleCreateTime, String gender, long zoneID, String zoneName, int roleLevel, long roleCapacity, long vcBalance, int vipLevel, int Power, long guildID, String guildName, int guildLevel, long guildLeaderID, long professionid, String Profession, long partyroleID, String partyroleName) {

		// A fresh payment object is built per call. Nothing here keeps it, so the SDK callback's
		// payment argument is the only later handle on it.
		GemPayment payment = new GemPayment();

		payment.setProductName(productName);
		payment.setCount(count);                //购买数量
		payment.setDescription(description);
		payment.setExtendsData(extendsData);
		payment.setGameOrderID(gameOrderID);    //游戏订单号
		// The amount is in the smallest currency unit: amountByCent 600 stands for 6.00.
		payment.setAmountByCent(amountByCent);  //金额，单位为分
		payment.setGameMoneyName(gameMoneyName);    //游戏货币名称
		// The rate is fixed at 1. The caller's Rate argument is stored as the game-money quantity
		// on the next line, so Rate 60 gives gameMoney 60 with rate 1.
		payment.setRate(1);
		payment.setGameMoney(Rate);                //游戏货币数量
		payment.setProductID(ProductID);            //商品ID
		GemOnlineApi.getInstance()
				.pay(this, payment, getRoleInfo(gameName, roleID, roleName, roleCreateTime,
								gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID,
								guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName),
						new GemPurchaseCallback() {
							@Override
							public void payResult(GemResultCode resultCode, GemPayment payment) {
								GemLog.i("pay result is " + resultCode + " server orderid is " + payment.getServerOrderID());
								if (GemResultCode.PAY_SUCCESS.equals(resultCode)) {
									callSendMessage("XPlugin", "paySuccess", "paySuccess");
								} else if (GemResultCode.PAY_ERROR_CANCEL.equals(resultCode)) {   //用户主动取消
									callSendMessage("XPlugin", "payCanel", "payCanel");
								} else if (GemResultCode.PAY_UI_CLOSE.equals(resultCode)) {   //用户退出SDK支付UI
									callSendMessage("XPlugin", "paySuccess", "paySuccess");
								} else {
									callSendMessage("XPlugin", "payFail", "payFail");
								}
							}
						}
				);
	}

	/**
	 * 角色信息组装
	 */
	private GemGameRole getRoleInfo(String gameName,
									long roleID, String roleName, long roleCreateTime, String gender, long zoneID, String zoneName, int roleLevel, long roleCapacity, long vcBalance, int vipLevel, int Power, long guildID, String guildName, int guildLevel, long guildLeaderID, long professionid, String Profession, long partyroleID, String partyroleName) {
		// Arguments go to the setters in this order. setGuildInfo receives guildID, guildName,
		// professionid and partyroleName. setProfession receives partyroleID and Profession.
		// setGuildDynamicInfo receives guildLevel and guildLeaderID. Parameter positions must
		// therefore match the callers exactly.
		GemGameRole gemGameRole = new GemGameRole(gameName, roleID, roleName, roleCreateTime, gender);
		gemGameRole.setZoneInfo(zoneID, zoneName);//区服id 区服名称
		gemGameRole.setRoleDynamicInfo(roleLevel, roleCapacity, vcBalance, vipLevel, Power);
		gemGameRole.setGuildDynamicInfo(guildLevel, guildLeaderID);
		gemGameRole.setGuildInfo(guildID, guildName, professionid, partyroleName);
		gemGameRole.setProfession(partyroleID, Profession);
		// The friend list is always sent as an empty string.
		gemGameRole.setFriendlist("");
		return gemGameRole;
	}

	/**
	 * 角色信息上报
	 */
	public void rePortRoleInfo(
									   //gameName 游戏名称
									   String gameName,
									   //角色信息
									   long roleID, String roleName, long roleCreateTime, String gender, long zoneID, String zoneName, int roleLevel, long roleCapacity, long vcBalance, int vipLevel, int Power, long guildID, String guildName, int guildLevel, long guildLeaderID, long professionid, String Profession, long partyroleID, String partyroleName,
									   //上报的事件类型
									   String RoleType) {

		// A String switch throws NullPointerException on a null RoleType, and an unknown value
		// reports nothing. The game must send "ENTER_SERVE", which is shorter than the event name
		// ENTER_SERVER.
		switch (RoleType) {
			case "ROLE_CREATE":    //创角色
				GemOnlineApi.getInstance().updateExtendData(this, GemGameEvent.ROLE_CREATE, getRoleInfo(gameName, roleID, roleName, roleCreateTime,
						gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID,
						guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName));
				break;

			case "ENTER_SERVE":    //登录游戏
				GemOnlineApi.getInstance().updateExtendData(this, GemGameEvent.ENTER_SERVER, getRoleInfo(gameName, roleID, roleName, roleCreateTime,
						gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID,
						guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName));
				break;

			case "LEVEL_UP":     //升级
				GemOnlineApi.getInstance().updateExtendData(this, GemGameEvent.LEVEL_UP, getRoleInfo(gameName, roleID, roleName, roleCreateTime,
						gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID,
						guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName));
				break;

			case"EXIT_SERVER":      //退出游戏
				GemOnlineApi.getInstance().updateExtendData(this, GemGameEvent.EXIT_SERVER, getRoleInfo(gameName, roleID, roleName, roleCreateTime,
						gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID,
						guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName));
				break;

		}

	}

	public void stop() {

	}

	private void runAppLogic(Bundle savedInstanceState) {
		// 执行初始化逻辑

		GemOnlineApi.getInstance().onCreate(MainActivity.this, savedInstanceState);
		// Initialization runs once per onCreate. The game learns the result only through the
		// "initSuccess" or "initFail" message, so it should wait for one of them before calling
		// login or pay.
		GemOnlineApi.getInstance().initializeGemOnlineApi(MainActivity.this, new GemInitCallback() {
			@Override
			public void initSuccess() {
				GemLog.i("init success");
				callSendMessage("XPlugin", "initSuccess", "initSuccess");
			}

			@Override
			public void initFailed() {
				GemLog.i("init failed");
				callSendMessage("XPlugin", "initFail", "initFail");
			}
		});


		// The callback is only built here and is first used when login() passes it to the SDK.
		userCallback = new GemUserStateCallback() {
			@Override
			public void onUserLogin(GemUser loginUser, GemResultCode resultCode) {
				// equals is called on resultCode here, so a null code throws in this branch. The
				// later branches put the constant first.
				if (resultCode.equals(GemResultCode.LOG_SUCCESS)) {
					GemLog.i("LOG_SUCCESS");
					GemLog.i(String.format("login user : \n uid : %s ", "" + (loginUser.getUid())));
					// The payload joins seven fields with "|" in this order: gamegs_token, uid,
					// gameid, nickname, expire_time, platformkey, access_token. The game must
					// split in the same order. A "|" inside any field would shift every later
					// field.
					callSendMessage("XPlugin", "logSuccess", loginUser.getGamegs_token() + "|" + loginUser.getUid() + "|" + loginUser.getGameid() + "|" + loginUser.getNickname() + "|" + loginUser.getExpire_time() + "|" + loginUser.getPlatformkey() + "|" + loginUser.getAccess_token());
				} else if (resultCode.equals(GemResultCode.SWITCH_SUCCESS)) {            //切换账号成功
					GemLog.i("SWITCH_SUCCESS");
					GemLog.i(String.format("login user : \n uid : %s ", "" + (loginUser.getUid())));
					callSendMessage("XPlugin", "logSwicthSuccess", loginUser.getGamegs_token() + "|" + loginUser.getUid() + "|" + loginUser.getGameid() + "|" + loginUser.getNickname() + "|" + loginUser.getExpire_time() + "|" + loginUser.getPlatformkey() + "|" + loginUser.getAccess_token());
				} else if (GemResultCode.SWIICH_FAILED.equals(resultCode)) {    //切换账号失败
					GemLog.i("SWIICH_FAILED");
					callSendMessage("XPlugin", "logSwitchFail", "logSwitchFail");
				} else if (GemResultCode.LOG_ERROR_CHANNEL_CANNEL.equals(resultCode)) {    //登录取消
					callSendMessage("XPlugin", "logCanel", "logCanel");
				} else {    //其余情况均返回登录失败
					// Any unlisted code, for example a plain login error, becomes "logFail:"
					// followed by the code's toString, so the game can tell failures apart.
					callSendMessage("XPlugin", "logFail", "logFail:" + resultCode.toString());
				}
			}

			@Override
			public void onUserLogout() {
				GemLog.i("user logout ");
				// Analytics records the logout before the game is told. This happens whether the
				// logout came from calllogout or from the SDK's own UI.
				JSDataOnlineGame.getInstance().onLogout();
				callSendMessage("XPlugin", "onUserLogout", "onUserLogout");
			}

			@Override
			public void realNameAuthenticate(GemResultCode resultCode) {
				GemLog.i("authenticate result " + resultCode);
				// The raw result code text is forwarded, and the game interprets it.
				callSendMessage("XPlugin", "realNameAuthenticate", resultCode.toString());
			}
		};
	}

	public void init() {
	}

	public void showGB() {
	}

	public void logout() {
		GemOnlineApi.getInstance().logout(MainActivity.this);
	}

	public void check(int chekcid) {
	}


	/**
	 * 打开用户中心
	 *
	 * @param roleIDCenter
	 * @param roleNameCenter
	 */
	public void userCenter(long roleIDCenter, String roleNameCenter) {

		// The user center opens only when the SDK allows it. Otherwise the call does nothing and
		// sends no message. The role id and name arguments are not used.
		if (GemOnlineApi.getInstance().isShowGameCenter()) {
			GemOnlineApi.getInstance().intoUserCenter(MainActivity.this);
		}
	}

	/**
	 * 游戏是否显示用户中心
	 */
	public boolean isShowUserCenter() {
		return GemOnlineApi.getInstance().isShowGameCenter();
	}

	//	登录接口
	public void login() {
		GemOnlineApi.getInstance().login(MainActivity.this, userCallback);
	}

	//插屏广告
	public void showInierstit() {

	}

	//视频广告
	public void showVideoAds() {

	}

	//退出游戏
	public void exit() {
		// The SDK decides who shows the exit dialog. "msyGame" means the game should show its own,
		// and "msyChanne" means the channel handled it. Both use the "Exit" method.
		GemOnlineApi.getInstance().quitGame(this, new GemGameExitCallback() {
			@Override
			public void onGameExit() {
				GemLog.i("here show game self exit dialog and staff");
				callSendMessage("XPlugin", "Exit", "msyGame");
			}

			@Override
			public void onChannelExit() {
				GemLog.i("here show channel dialog and add game staff");
				callSendMessage("XPlugin", "Exit", "msyChanne");
			}
		});

	}

	public void initAdvInierstit() {

		if (inst != null)
			inst.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
	}


	@Override
	protected void onStop() {
		super.onStop();
		// From here on, each lifecycle override calls super before forwarding to GemOnlineApi,
		// except onStart and attachBaseContext.
		GemOnlineApi.getInstance().onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		GemOnlineApi.getInstance().onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GemOnlineApi.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GemOnlineApi.getInstance().onNewIntent(this, intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出游戏
		JSDataOnlineGame.getInstance().onGameEnd();
		GemOnlineApi.getInstance().onDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GemOnlineApi.getInstance().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GemOnlineApi.getInstance().onResume(this);

	}

	@Override
	protected void onStart() {
		// The SDK hears onStart before the framework's onStart runs, unlike the other callbacks.
		GemOnlineApi.getInstance().onStart(this);
		super.onStart();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		Log.d("222", "attachBaseContext");
		// The SDK receives the base context before super attaches it. This is the earliest point
		// in the activity where it sees a context.
		GemOnlineApi.getInstance().attachBaseContext(newBase);
		super.attachBaseContext(newBase);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		GemOnlineApi.getInstance().onConfigurationChanged(this, newConfig);
	}

	public void orderId() {
		// No order id is produced here. The game only receives a "getOrderID" message and must
		// create the id itself.
		callSendMessage("XPlugin", "getOrderID", "getOrderID");
	}


	//重启
	public void restartAPPs() {
		// This expects the package manager to return a launch intent for this package. If it
		// returns null, addFlags throws NullPointerException.
		Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		// CLEAR_TOP finishes the activities above the launch activity if it is already in the
		// task, so the game returns to its entry screen.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public void restartAPP() {
		restartAPPs();
	}


	/**
	 * Call the method in cs script
	 */
	public void callSendMessage(String objName, String funtionName, String str) {
		// objName must match the name of a GameObject in the running scene, and funtionName a
		// method on it. Every message in this class targets "XPlugin".
		UnityPlayer.UnitySendMessage(objName, funtionName, str);
	}

	public void ShowCDKey(String uid) {
		// Only success reaches the game, with the SDK's result string as the payload. onFail sends
		// nothing, so a failed redeem produces no message.
		ConvApi.cdKey(this, uid, new CdKeyCallback() {
			@Override
			public void onSuccess(String s) {
				callSendMessage("XPlugin", "CDKeyCallback", s);
			}

			@Override
			public void onFail() {

			}
		});
	}

}
