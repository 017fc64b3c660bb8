/*
 * Builds one form per event and posts it without waiting for the reply. Every public method fixes
 * an event name and passes name/value pairs to report, which adds event, game_id and channel_id
 * and starts an HttpTask. Nothing is returned or retried. A reply or failure only reaches the
 * debug log, and only while LogUtils.DebugMode is true.
 */
package com.belrilor.android.gamedata.sdk.report;

import android.content.Context;

import com.belrilor.android.gamedata.sdk.bean.JSGAAccount;
import com.belrilor.android.gamedata.sdk.bean.JSGAPay;
import com.belrilor.android.gamedata.sdk.utils.LogUtils;
import com.veltalor.jshy.convaffiche.sdk.net.HttpCallback;
import com.veltalor.jshy.convaffiche.sdk.net.HttpTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts each statistics event to the data server's /Data/report: the event's name, the game and
 * channel ids, and the event's values.
 */
public class GameDataReporter {
	private static final String TAG = "GameDataReporter";
	/**
	 * Every event goes to this one endpoint; the event field tells them apart.
	 */
	private static final String URL = "https://api.example/Data/report";
	/**
	 * Single shared instance; the private constructor prevents others.
	 */
	private static final GameDataReporter GAME_DATA_REPORTER = new GameDataReporter();

	private GameDataReporter() {
	}

	/**
	 * Callers share this instance; it holds no per-call state, as each report builds its own form.
	 */
	public static GameDataReporter getInstance() {
		return GAME_DATA_REPORTER;
	}

	public void reportGameStart(Context context, String gameId, String channelId) {
		// Sends only the three base fields, with no user data.
		report(context, "game_start", gameId, channelId);
	}

	public void reportGameEnd(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String gameUserNameId) {
		// game_end, role and logout send the same four user fields under different event names.
		report(context, "game_end", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId);
	}

	public void reportLogin(Context context, String gameId, String channelId, String gameUserId, String gameUserAccount, String gameUserType) {
		// The only report with user_account and user_type instead of name, zone and role id.
		report(context, "login", gameId, channelId, "user_id", gameUserId, "user_account", gameUserAccount, "user_type", gameUserType);
	}

	public void reportRole(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String gameUserNameId) {
		report(context, "role", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId);
	}

	public void reportLogout(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String gameUserNameId) {
		report(context, "logout", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId);
	}

	public void reportCreateRole(Context context, String gameId, String channelId, JSGAAccount info) {
		// Reads everything from the account object; level is converted with String.valueOf, so 12
		// is sent as "12".
		report(context, "create_role", gameId, channelId, "user_id", info.getGameUserId(), "user_name", info.getGameUserName(),
				"user_zone", info.getGameUserZone(), "user_name_id", info.getGameUserNameId(), "sex", info.getGameUserSex(),
				"level", String.valueOf(info.getGameUserLevel()), "age", info.getGameUserAge());
	}

	public void reportPay(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String gameUserNameId, JSGAPay payinfo) {
		// Amount and virtual amount go through String.valueOf, so a number arrives as its decimal
		// text.
		report(context, "pay", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId,
				"order_id", payinfo.getGameOrderId(), "product", payinfo.getProductDescription(), "amount", String.valueOf(payinfo.getAmount()),
				"currency_type", payinfo.getCurrencyType(), "virtual_amount", String.valueOf(payinfo.getVirturalAmount()),
				"pay_type", payinfo.getPayType(), "virtual_type", payinfo.getVirturalType());
	}

	public void reportPaySuccess(Context context, String gameId, String channelId, String payId, String gameUserId, String gameUserName, String gameUserNameId) {
		// Sends payId under order_id and, unlike the pay report, no user_zone.
		report(context, "pay_success", gameId, channelId, "order_id", payId, "user_id", gameUserId, "user_name", gameUserName, "user_name_id", gameUserNameId);
	}

	public void reportMessage(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String message, String gameUserNameId) {
		report(context, "message", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId,
				"message", message);
	}

	public void reportEvent(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String eventId, String eventData, String gameUserNameId) {
		// eventData is sent as given; any structure inside it is up to the caller.
		report(context, "event", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId,
				"event_id", eventId, "event_data", eventData);
	}

	public void reportMissionBegin(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String missionId, String gameUserNameId) {
		// The three mission reports share mission_id; only mission_fail adds cause.
		report(context, "mission_begin", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId,
				"mission_id", missionId);
	}

	public void reportMissionComplete(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String missionId, String gameUserNameId) {
		report(context, "mission_complete", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId,
				"mission_id", missionId);
	}

	public void reportMissionFail(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String missionId, String cause, String gameUserNameId) {
		// cause travels as free text beside mission_id.
		report(context, "mission_fail", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId,
				"mission_id", missionId, "cause", cause);
	}

	/**
	 * gameUserZone comes before gameUserName here, unlike the other methods, so arguments must
	 * follow this order.
	 */
	public void reportReward(Context context, String gameId, String channelId, String gameUserId, String gameUserZone, String gameUserName, String reward, String rewardItemId, String rewardType, String virtualReward, String gameUserNameId) {
		report(context, "reward", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId,
				"reward", reward, "reward_item_id", rewardItemId, "reward_type", rewardType, "virtual_reward", virtualReward);
	}

	public void reportConsume(Context context, String gameId, String channelId, String gameUserId, String gameUserName, String gameUserZone, String itemId, String itemNumber, String gameUserNameId, String itemType, String consumePoint) {
		// itemNumber is already a String, so the caller chooses its format.
		report(context, "consume", gameId, channelId, "user_id", gameUserId, "user_name", gameUserName, "user_zone", gameUserZone, "user_name_id", gameUserNameId,
				"item_id", itemId, "item_number", itemNumber, "item_type", itemType, "consume_point", consumePoint);
	}

	/**
	 * namesAndValues: name, value, name, value ...
	 */
	private void report(Context context, final String event, String gameId, String channelId, String... namesAndValues) {
		// Base fields go in first, so a pair whose name is event, game_id or channel_id would
		// replace them; a repeated name keeps its last value.
		Map<String, String> form = new HashMap<>();
		form.put("event", event);
		form.put("game_id", gameId);
		form.put("channel_id", channelId);
		// Reads two entries per step; an odd count throws ArrayIndexOutOfBoundsException at the
		// last name. A null value is stored as is.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			form.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		new HttpTask(context, URL, new HttpCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response, String url) {
				// Responses are only logged, never parsed, so a server-side error reply counts the
				// same as success here.
				LogUtils.d(TAG, event + " reported: " + response);
			}

			@Override
			public void onFailure(String error) {
				// Failures are dropped after logging; the event is not queued or retried.
				LogUtils.d(TAG, event + " report failed: " + error);
			}

			@Override
			public void onFinish() {
			}
		}).executeOnExecutor(HttpTask.EXECUTOR, form);
	}
}
