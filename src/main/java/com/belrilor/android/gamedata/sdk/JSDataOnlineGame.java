/*
 * Collects game analytics events for one app and sends each one both to the TalkingData SDKs and
 * to GameDataReporter. A single eagerly built instance holds the app context, the game and channel
 * ids, the logged-in user and role, and the TalkingData account. Nearly every public method posts
 * its work to a main-looper Handler, so this state is read and written on the main thread in
 * posting order. The expected sequence is onApplicationCreate, then loginInfo (user id and
 * account), then loginRole (role name, zone and role id). Most later events are dropped unless
 * ParamValidator accepts the stored user fields, and onLogout clears them again.
 */
package com.belrilor.android.gamedata.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belrilor.android.gamedata.sdk.report.GameDataReporter;
import com.belrilor.android.gamedata.sdk.bean.JSGAAccount;
import com.belrilor.android.gamedata.sdk.bean.JSGAPay;
import com.belrilor.android.gamedata.sdk.constant.GemTypeCode;
import com.belrilor.android.gamedata.sdk.utils.ConfigReader;
import com.belrilor.android.gamedata.sdk.utils.LogUtils;
import com.belrilor.android.gamedata.sdk.utils.ParamValidator;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.math.BigDecimal;
import java.util.Map;

public class JSDataOnlineGame {
	private static final String TAG = "JSDataOnlineGame";
	/**
	 * Built when the class loads. The private constructor means getInstance always returns this
	 * one object, so every caller shares the fields below.
	 */
	private static final JSDataOnlineGame JS_DATA_ONLINE_GAME = new JSDataOnlineGame();
	private Context mContext = null;
	private String mGameId = "";
	private String mChannelId = "";
	
	/**
	 * These user and role fields start empty. loginInfo and loginRole fill them, onLogout resets
	 * them to empty strings, and the event methods pass them to validation before reporting.
	 */
	private String mGameUserId = "";
	private String mGameUserName = "";
	private String mGameUserZone = "";
	private String mGameUserNameId = "";
	/**
	 * Bound to the main looper, so runnables posted here run one at a time on the UI thread. This
	 * also lets showToast be called from them whatever thread the public method was called on.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	//TalkingData的账户对象
	private TDGAAccount tdgaAccount;
	private JSDataOnlineGame(){}
	
 
	public static JSDataOnlineGame getInstance(){return JS_DATA_ONLINE_GAME;}
	private void showToast(Context context,String sTips){
		Toast.makeText(context, sTips, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Validation runs inside the posted runnable, so a call made before login has finished is
	 * judged against whatever state exists when the runnable runs. If validation passes,
	 * TalkingData gets the charge request with the amount divided by 100 (an amount of 1999
	 * becomes 19.99). GameDataReporter receives the unscaled payinfo.
	 */
	public void doPay(final JSGAPay payinfo) {

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				LogUtils.d(TAG, "doPay");
				if (ParamValidator.isPayInfoInvalid(mContext, payinfo)) {
					return;
				}
				
				if (ParamValidator.isUserInfoInvalid(mContext,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId)) {
					
					return;
				}
				
				// The BigDecimal division keeps the result exact until the final conversion to
				// double. Because the divisor is 100, the quotient always has a terminating
				// decimal form, so divide does not throw here.
				TDGAVirtualCurrency.onChargeRequest(
						payinfo.getGameOrderId(),
						payinfo.getProductDescription(),
				
						BigDecimal.valueOf(payinfo.getAmount()).divide(new BigDecimal(100)).doubleValue(), // If the payment is CNY, the physical currency settings should be entered in fen, which is 100 times the CNY amount.
				payinfo.getCurrencyType(), payinfo.getVirturalAmount(),
				payinfo.getPayType());
				Log.d("222", payinfo.toString());
				GameDataReporter.getInstance().reportPay(
						mContext,
						mGameId,
						mChannelId,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId,
						payinfo
				
				);

			}
		});
	}

	/*创建角色， 升级*/
	public void onCreateLeveRole(final JSGAAccount info,final GemTypeCode code) {

		// Handles both role creation and level-up. The role is reported to GameDataReporter in
		// either case, and only then does the code choose which TalkingData account field to
		// update. isAccountInvalid is given tdgaAccount, which only loginInfo assigns. A code
		// other than CREATEROLE or LEVELUP still reports the role but updates nothing in
		// TalkingData.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				LogUtils.d(TAG, "onCreateLeveRole");
				if(ParamValidator.isAccountInvalid(mContext,info,tdgaAccount)){

					return;
				}
			
				GameDataReporter.getInstance().reportCreateRole(
						mContext,
						mGameId,
						mChannelId, 
						info
				);
				if (GemTypeCode.CREATEROLE == code) {
					tdgaAccount.setAccountName(info.getGameUserName());
					TalkingDataAppCpa.onCreateRole(info.getGameUserId());
				}
				if (GemTypeCode.LEVELUP == code) {
					tdgaAccount.setLevel(info.getGameUserLevel());
				}
			}
		});
	}


	/**
	 * Does nothing but log unless onApplicationCreate has already set mContext. mGameUserId is
	 * overwritten before the empty check, so an empty id clears the previous login's id and shows
	 * a toast instead of reporting.
	 */
	public void loginInfo(final String gameUserId,
			final String gameUserAccount,
			final String gameUserType) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				LogUtils.d(TAG, "loginInfo");
				if(mContext!=null){
					mGameUserId = gameUserId;
					if(!TextUtils.isEmpty(mGameUserId)){
						LogUtils.d(TAG, "mGameUserId:"+mGameUserId+",gameUserAccount:"+gameUserAccount+",gameUserType:"+gameUserType);
						TalkingDataAppCpa.onLogin(gameUserId);
						// The returned account object is kept so that onCreateLeveRole and
						// loginRole can later set the role name, level and server on it.
						tdgaAccount=TDGAAccount.setAccount(gameUserId);
						Log.d(TAG,"tdgaAccount"+tdgaAccount);
						GameDataReporter.getInstance().reportLogin(
								mContext,
								mGameId,
								mChannelId,
								mGameUserId,
								gameUserAccount,
								gameUserType
						);
					}else{
						showToast(mContext,"loginInfo上报失败, Acme uid为null");
						LogUtils.d(TAG, "loginInfo失败, mGameUserId为null");
					}
				}else{
					LogUtils.d(TAG, "loginInfo失败, mContext为null");
				}
				
			}
		});
	}

	/**
	 * Validation uses the stored mGameUserId together with the new role values. The fields are
	 * only overwritten after validation passes, so a rejected call keeps the previous role.
	 */
	public void loginRole(final String gameUserName,
			final String gameUserZone,
			final String gameUserNameId) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				LogUtils.d(TAG, "loginRole");
				if(mContext != null){
					if(ParamValidator.isUserInfoInvalid(mContext, mGameUserId, gameUserName, gameUserZone,gameUserNameId)){
						return;
					}
					mGameUserName = gameUserName;
					mGameUserZone = gameUserZone;
					mGameUserNameId = gameUserNameId;

					LogUtils.d(TAG, "loginRole:"+mGameUserId+",mGameUserName:"+mGameUserName+",mGameUserZone:"+mGameUserZone+",mGameUserNameId:"+mGameUserNameId);
					// tdgaAccount stays null if loginInfo never ran with a non-empty id. In that
					// case the server update is skipped, but the role report below still goes out.
					if (tdgaAccount != null) {
						tdgaAccount.setGameServer(gameUserZone);
					}
					GameDataReporter.getInstance().reportRole(
							mContext,
							mGameId,
							mChannelId,
							mGameUserId,
							gameUserName,
							gameUserZone,
							gameUserNameId);
				}
			}
		});
	}

	/**
	 * Reads both TalkingData app ids from jstd.properties, then follows the same steps as the
	 * three-argument overload. Each failed check shows a toast and returns before any TalkingData
	 * initialisation.
	 */
	public void onApplicationCreate(final Context context) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				//1.判断context是否为空
				if (context == null) {
					LogUtils.d(JSDataOnlineGame.TAG, "onApplicationCreate context is null");
				} else {
					//取得配置文件中的常量
					String adTrackingId=ConfigReader.getString(context, "jstd.properties", "AD_TRACKING_ID");
					String tdAppId=ConfigReader.getString(context, "jstd.properties", "TD_APP_ID");
					//2.判断APPID是否为空，为空返回
					if(TextUtils.isEmpty(adTrackingId)){
						showToast(context,"初始化失败,广告追踪APPID为空");
						return;
					}
					if(TextUtils.isEmpty(tdAppId)){
						showToast(context,"初始化失败,TD统计APPID为空");
						return;
					}
					//3.memcontext的读取赋值
					mContext = context.getApplicationContext();
					//4.memcontext != null 读取mchannelid
					mChannelId = ConfigReader.getString(mContext, "CHANNEL_ID");
					//5.判断mchannelid，为nnull 返回
					if(TextUtils.isEmpty(mChannelId)){

						showToast(context,"CHANNEL_ID is null");
						LogUtils.d(TAG, "init渠道id为null");
						return;
					}
					//6.读取mgameid，并判断是否为null
					mGameId = ConfigReader.getString(mContext, "JS_DT_GAME_ID");
					if (TextUtils.isEmpty(mGameId)) {

						showToast(context,"JS_DT_GAME_ID is null");
						LogUtils.d(TAG, "init游戏id为null");
						return;
					}
					//7.初始化TalkingData
					TalkingDataAppCpa.init(context, adTrackingId, ConfigReader.getString(context, "CHANNEL_ID"));

					TalkingDataGA.init(context, tdAppId, ConfigReader.getString(context, "CHANNEL_ID"));
					LogUtils.d(JSDataOnlineGame.TAG, "init初始化成功");
				}
			}
		});
	}

	/*application oncreate*/
	public void onApplicationCreate(final Context context,final String adTrackingId,final String tdAppId) {
		// Runs the same initialisation as the one-argument overload, except that the caller
		// supplies the two TalkingData app ids instead of reading them from jstd.properties. The
		// channel and game ids still come from ConfigReader.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				//1.判断context是否为空
				if (context == null) {
					LogUtils.d(JSDataOnlineGame.TAG, "onApplicationCreate context is null");
				} else {
					//2.判断APPID是否为空，为空返回
					if(TextUtils.isEmpty(adTrackingId)){
						showToast(context,"初始化失败,广告追踪APPID为空");
						return;
					}
					if(TextUtils.isEmpty(tdAppId)){
						showToast(context,"初始化失败,TD统计APPID为空");
						return;
					}
					//3.memcontext的读取赋值
					mContext = context.getApplicationContext();
					//4.memcontext != null 读取mchannelid
					mChannelId = ConfigReader.getString(mContext, "CHANNEL_ID");
					//5.判断mchannelid，为nnull 返回
					if(TextUtils.isEmpty(mChannelId)){

						showToast(context,"CHANNEL_ID is null");
						LogUtils.d(TAG, "init渠道id为null");
						return;
					}
					//6.读取mgameid，并判断是否为null
					mGameId = ConfigReader.getString(mContext, "JS_DT_GAME_ID");
					if (TextUtils.isEmpty(mGameId)) {

						showToast(context,"JS_DT_GAME_ID is null");
						LogUtils.d(TAG, "init游戏id为null");
						return;
					}

					//7.初始化TalkingData
					TalkingDataAppCpa.init(context, adTrackingId, ConfigReader.getString(context, "CHANNEL_ID"));
					TalkingDataGA.init(context, tdAppId, ConfigReader.getString(context, "CHANNEL_ID"));
					LogUtils.d(JSDataOnlineGame.TAG, "init初始化成功");
				}
			}
		});

	}


	/**
	 * Reports a start only when context, game id and channel id are all present, which requires a
	 * fully successful onApplicationCreate. No logged-in user is needed.
	 */
	public void onGameStart() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(mContext != null && !TextUtils.isEmpty(mGameId)
						&& !TextUtils.isEmpty(mChannelId)){
					GameDataReporter.getInstance().reportGameStart(mContext, mGameId,mChannelId);
					LogUtils.d(TAG, "onGameStart成功");
				}else{
					LogUtils.d(TAG, "onGameStart失败，mContext为null or,gameId:"+mGameId+",channelId:"+mChannelId);
				}
			}

		});

	}
	/**
	 * Checks only the game and channel ids, not the user fields. A game end before login is
	 * therefore reported with empty user and role strings.
	 */
	public void onGameEnd() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.d(TAG, "onGameEnd");
				if(!TextUtils.isEmpty(mGameId)&& 
						!TextUtils.isEmpty(mChannelId)){
					GameDataReporter.getInstance().reportGameEnd(mContext, mGameId,mChannelId,
							mGameUserId,
							mGameUserName,
							mGameUserZone,
							mGameUserNameId);
					LogUtils.d(TAG, "onGameEnd成功");
				}else{
					LogUtils.d(TAG, "onGameEnd失败，mContext为null或者id，"
							+ " uname，"
							+ " uzone为空");
				}
			}
		});
	}

	/**
	 * Reports logout only when all four user and role fields are non-empty, then clears them. A
	 * second onLogout in a row only logs, and later events fail validation until loginInfo and
	 * loginRole run again. tdgaAccount is left as it is.
	 */
	public void onLogout() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				if (TextUtils.isEmpty(mGameUserId)
						|| TextUtils.isEmpty(mGameUserName)
						|| TextUtils.isEmpty(mGameUserZone)
						|| TextUtils.isEmpty(mGameUserNameId) ){
					LogUtils.d(TAG, "onLogout失败，mGameUserId,"
							+ " mGameUserName,"
							+ " mGameUserZone, mGameUserNameId"
							+ "为空");
				} else {
					GameDataReporter.getInstance().reportLogout(
							mContext,
							mGameId,
							mChannelId,
							mGameUserId,
							mGameUserName,
							mGameUserZone,
							mGameUserNameId
							);

					mGameUserId = "";
					mGameUserName = "";
					mGameUserZone = "";
					mGameUserNameId = "";
					LogUtils.d(TAG, "onLogout成功");
				}
			}

		});
	}

 
	/**
	 * If isUserInfoInvalid rejects the stored user and role, the message is dropped without any
	 * report being sent.
	 */
	public void onMessage(final String sMsg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (ParamValidator.isUserInfoInvalid(mContext,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId)) {
					return;
				}

				GameDataReporter.getInstance().reportMessage(
						mContext,
						mGameId,
						mChannelId,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						sMsg,
						mGameUserNameId
						);
			}
		});
	}

 
	/**
	 * GameDataReporter receives mapEvent as its toString() text, while TalkingData receives the
	 * map itself. A null map throws at toString inside the runnable, so neither sink receives the
	 * event.
	 */
	public void onEvent(final String sEveent, final Map<String,String> mapEvent) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (ParamValidator.isUserInfoInvalid(mContext,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId)) {
					return;
				}

                GameDataReporter.getInstance().reportEvent(
                        mContext,
                        mGameId,
						mChannelId,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						sEveent,
						mapEvent.toString(),
						mGameUserNameId
						);
                TalkingDataGA.onEvent(sEveent, mapEvent);
			}
		});
	}

 
	/**
	 * TalkingData is called before GameDataReporter. The failure and completion methods below keep
	 * the same order and the same validation.
	 */
	public void onBeginMission(final String sMissionId) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (ParamValidator.isUserInfoInvalid(mContext,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId)) {
					return;
				}
				LogUtils.d(TAG, "开始关卡");
				TDGAMission.onBegin(sMissionId);
				GameDataReporter.getInstance().reportMissionBegin(
						mContext,
						mGameId,
						mChannelId,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						sMissionId,
						mGameUserNameId
						);
			}
		});
	}

 
	/**
	 * The log line comes before validation, so it appears even when the event is then dropped.
	 * sCause goes to both TalkingData and the reporter.
	 */
	public void  onFailedMission(final String sMissionId, final String sCause) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.d(TAG, "关卡失败");
				if (ParamValidator.isUserInfoInvalid(mContext,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId)) {
					return;
				}
				TDGAMission.onFailed(sMissionId, sCause);
				GameDataReporter.getInstance().reportMissionFail(
						mContext,
						mGameId,
						mChannelId,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						sMissionId,
						sCause,
						mGameUserNameId);
			}
		});
	}

 
	/**
	 * Once validation passes, the completion is recorded under sMissionId in both sinks.
	 */
	public void onComplateMission(final String sMissionId) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.d(TAG, "关卡完成");
				if (ParamValidator.isUserInfoInvalid(mContext,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId)) {
					return;
				}
				TDGAMission.onCompleted(sMissionId);
				GameDataReporter.getInstance().reportMissionComplete(
						mContext,
						mGameId,
						mChannelId,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						sMissionId,
						mGameUserNameId);
			}
		});
	}

 
	/**
	 * virtualReward goes to TalkingData as a double and to the reporter as its String.valueOf
	 * text; for example, 50 becomes "50.0".
	 */
	public void onReward(final String reward,final String rewardItemId,final String rewardType,final double virtualReward) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.d(TAG, "onReward");
				if (ParamValidator.isUserInfoInvalid(mContext,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId)) {
					return;
				}
				TDGAVirtualCurrency.onReward(virtualReward, reward);
				GameDataReporter.getInstance().reportReward(
						mContext,
						mGameId,
						mChannelId,
						mGameUserId,
						mGameUserZone,
						mGameUserName,
						reward,
						rewardItemId,
						rewardType,
						String.valueOf(virtualReward),
						mGameUserNameId);
			}
		});
	}
	/**
	 * itemNumber must parse as an int. "3" reaches TalkingData as 3, while a non-numeric string
	 * makes Integer.parseInt throw inside the runnable before GameDataReporter is called. The
	 * reporter receives the original string.
	 */
	public void onConsume(final String itemId,final String itemNumber,final String itemType, final String consumePoint) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.d(TAG, "onConsume");
				if (ParamValidator.isUserInfoInvalid(mContext,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						mGameUserNameId)) {
					return;
				}
				TDGAItem.onUse(itemId, Integer.parseInt(itemNumber));
				GameDataReporter.getInstance().reportConsume(mContext, mGameId, mChannelId,
						mGameUserId,
						mGameUserName,
						mGameUserZone,
						itemId,
						itemNumber,
						mGameUserNameId,
						itemType,
						consumePoint
						
				);
			}
		});

	}

  
	/**
	 * Unlike the other methods, this runs directly on the caller's thread, skips the Handler and
	 * all validation, and sends only to TalkingData.
	 */
	@Deprecated
	public void onPurchase(final String itemName,final int itemNumber,final double itemPrice) {
		LogUtils.d(JSDataOnlineGame.TAG, "记录计费点");
		TDGAItem.onPurchase(itemName, itemNumber, itemPrice);
	}

 
	/**
	 * Forwards only to TalkingDataAppCpa. It leaves the stored user fields alone and does not call
	 * GameDataReporter.
	 */
	public void onRegister(final String user) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.d(TAG, "onRegister->GameUserId:"+user);
				TalkingDataAppCpa.onRegister(user);
			}
		});
	}
	
	/**
	 * 回调支付订单成功接口
	 */
	public void paySuccess(final String payId,final int amount) {
		// Validation uses payId and the stored user id, name and role id, but not the zone. amount
		// is passed to TalkingDataAppCpa as given, with the currency fixed to CNY and the payment
		// type "unknown". The virtual-currency charge success is keyed by payId.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.d(TAG, "paySuccess");
				if (ParamValidator.isPayResultInvalid(mContext,
						payId,
						mGameUserId,
						mGameUserName,
						mGameUserNameId)) {
					return;
				}
				TalkingDataAppCpa.onPay(mGameUserId, payId, amount, "CNY", "unknown");
				TDGAVirtualCurrency.onChargeSuccess(payId);
				GameDataReporter.getInstance().reportPaySuccess(
						mContext,
						mGameId,
						mChannelId,

						payId,
						mGameUserId,
						mGameUserName,
						mGameUserNameId
						);
			}
		});
	}
	/**
	 * Passing true turns LogUtils.DebugMode on. Passing false turns it off and also disables
	 * TalkingDataAppCpa verbose logging. This runs immediately on the caller's thread rather than
	 * through the Handler.
	 */
	public void setLogDisable(boolean flag) {
		LogUtils.DebugMode = flag;
		if (!flag) {
			TalkingDataAppCpa.setVerboseLogDisable();
		}
	}
}
