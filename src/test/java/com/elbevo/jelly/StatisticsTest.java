/*
 * Robolectric tests of statistics reporting. Each MainActivity static call, or direct
 * JSDataOnlineGame call, should post a /Data/report event to ApiServer, and some also log a
 * TalkingData call. Most tests first run loginRole, because later reports carry that user and
 * role. assertReport checks the shared game and channel fields, then the named values.
 */
package com.elbevo.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrilor.android.gamedata.sdk.JSDataOnlineGame;
import com.belrilor.android.gamedata.sdk.utils.LogUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

public class StatisticsTest extends JellyTestBase {

	/** calllogoSuc then calllogoRole, as a game does after its login. */
	static void loginRole() {
		MainActivity.calllogoSuc("u1", "acc1", "guest");
		MainActivity.calllogoRole("hero", "zone3", "r7");
		// Waits for the role report so both calls have reached the server before the test goes on.
		await(() -> report("role"));
	}

	static void assertReport(String event, String... namesAndValues) {
		Map<String, String> report = await(() -> report(event));
		assertEquals("jelly001", report.get("game_id"));
		assertEquals("uc", report.get("channel_id"));
		// Names and values alternate, and the name doubles as the failure message; an odd count
		// would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			assertEquals(namesAndValues[i], namesAndValues[i + 1], report.get(namesAndValues[i]));
		}
	}

	@Test
	public void startGameReports() {
		MainActivity.callstartGame();
		assertReport("game_start");
	}

	@Test
	public void loginAndRoleReportAndReachTalkingData() {
		loginRole();
		assertReport("login", "user_id", "u1", "user_account", "acc1", "user_type", "guest");
		assertReport("role", "user_id", "u1", "user_name", "hero", "user_zone", "zone3", "user_name_id", "r7");
		assertTrue(logged("TalkingData", "TalkingDataAppCpa.onLogin u1"));
		assertTrue(logged("TalkingData", "TDGAAccount.setGameServer u1 zone3"));
	}

	@Test
	public void roleCreateAndLevelUp() {
		loginRole();
		MainActivity.callroleUpdate("hero", "u1", "zone3", "f", 1, "18", "r7", "ROLE_CREATE");
		assertReport("create_role", "user_name", "hero", "level", "1", "user_name_id", "r7");
		assertTrue(logged("TalkingData", "TalkingDataAppCpa.onCreateRole u1"));
		// Clearing is needed because report matches at once; without it, the await below would
		// find the ROLE_CREATE report.
		server.reports().clear();
		// LEVEL_UP is reported under the same create_role event, with the new level 2.
		MainActivity.callroleUpdate("hero", "u1", "zone3", "f", 2, "18", "r7", "LEVEL_UP");
		assertReport("create_role", "level", "2");
		assertTrue(logged("TalkingData", "TDGAAccount.setLevel u1 2"));
	}

	@Test
	public void payThenPaySuccess() {
		loginRole();
		MainActivity.calljspay("o1", "60 gems", 1999, "CNY", 60, "alipay", "gem");
		// The price 1999 is reported as "1999.0" and reaches TalkingData as 19.99 CNY, with the
		// count 60 shown as 60.0.
		assertReport("pay", "order_id", "o1", "amount", "1999.0", "user_name_id", "r7", "virtual_type", "gem");
		assertTrue(logged("TalkingData", "TDGAVirtualCurrency.onChargeRequest o1 60 gems 19.99 CNY 60.0 alipay"));
		MainActivity.calljspaySuc("o1", 1999);
		assertReport("pay_success", "order_id", "o1", "user_id", "u1");
		// AppCpa's onPay keeps the integer 1999 and the pay type unknown.
		assertTrue(logged("TalkingData", "TalkingDataAppCpa.onPay u1 o1 1999 CNY unknown"));
	}

	@Test
	public void rewardKeepsZoneAndName() {
		loginRole();
		MainActivity.callgetgold("daily", "100", "gem", 250);
		// The integer 250 arrives as "250.0", and zone and name come from the earlier role.
		assertReport("reward", "user_name", "hero", "user_zone", "zone3", "reward", "daily", "virtual_reward", "250.0");
		assertTrue(logged("TalkingData", "TDGAVirtualCurrency.onReward 250.0 daily"));
	}

	@Test
	public void missions() {
		loginRole();
		MainActivity.callonBeginMission("m1");
		assertReport("mission_begin", "mission_id", "m1");
		MainActivity.callonendMission("m1");
		assertReport("mission_complete", "mission_id", "m1");
		MainActivity.callonFailMission("m2", "timeout");
		assertReport("mission_fail", "mission_id", "m2", "cause", "timeout");
		assertTrue(logged("TalkingData", "TDGAMission.onFailed m2 timeout"));
	}

	@Test
	public void consume() {
		loginRole();
		MainActivity.callconcsum("potion", "3", "shop", "97");
		assertReport("consume", "item_id", "potion", "item_number", "3", "item_type", "shop", "consume_point", "97");
		assertTrue(logged("TalkingData", "TDGAItem.onUse potion 3"));
	}

	@Test
	public void logoutReportsThenCallsStopUntilNextRole() {
		loginRole();
		ChannelTest.login();
		MainActivity.calllogout();
		// The logout report still names u1 and hero from loginRole.
		assertReport("logout", "user_id", "u1", "user_name", "hero");
		MainActivity.calllogoSuc("u2", "acc2", "guest");
		MainActivity.calljspay("o2", "60 gems", 1999, "CNY", 60, "alipay", "gem");
		MainActivity.callonBeginMission("m3");
		// This only idles the looper: the u1 login report from loginRole already matches, so it
		// does not wait for u2's.
		await(() -> report("login"));
		// Without a role for u2, pay is refused with this toast, and neither the charge nor the
		// mission reaches TalkingData.
		assertEquals("gameUserName为空", ShadowToast.getTextOfLatestToast());
		assertFalse(logged("TalkingData", "TDGAVirtualCurrency.onChargeRequest"));
		assertFalse(logged("TalkingData", "TDGAMission.onBegin"));
		MainActivity.calllogoRole("hero2", "zone4", "r8");
		MainActivity.callonBeginMission("m3");
		// Once a role is set again, the repeated mission begin is reported with u2 and hero2.
		assertReport("mission_begin", "mission_id", "m3", "user_id", "u2", "user_name", "hero2");
		assertEquals(null, report("pay"));
	}

	@Test
	public void destroyReportsGameEnd() {
		loginRole();
		// Taking the activity through pause, stop and destroy triggers game_end, which carries the
		// last user and zone.
		controller.pause().stop().destroy();
		assertReport("game_end", "user_id", "u1", "user_zone", "zone3");
	}

	@Test
	public void directCalls() {
		loginRole();
		JSDataOnlineGame game = JSDataOnlineGame.getInstance();
		game.onMessage("hello");
		assertReport("message", "message", "hello", "user_id", "u1");
		game.onEvent("shop_open", Collections.singletonMap("tab", "gems"));
		// Event data is reported as the map's toString, {tab=gems}.
		assertReport("event", "event_id", "shop_open", "event_data", "{tab=gems}");
		assertTrue(logged("TalkingData", "TalkingDataGA.onEvent shop_open {tab=gems}"));
		game.onRegister("u9");
		game.onPurchase("sword", 1, 30);
		game.onApplicationCreate(activity, "AD2", "TD2");
		// Waits for the TD2 init line before checking the register, purchase (30 shown as 30.0)
		// and AD2 lines.
		await(() -> logged("TalkingData", "TalkingDataGA.init TD2 uc") ? true : null);
		assertTrue(logged("TalkingData", "TalkingDataAppCpa.onRegister u9"));
		assertTrue(logged("TalkingData", "TDGAItem.onPurchase sword 1 30.0"));
		assertTrue(logged("TalkingData", "TalkingDataAppCpa.init AD2 uc"));
	}

	@Test
	public void calllogTurnsStatisticsLogOn() {
		MainActivity.calllog();
		try {
			MainActivity.callstartGame();
			await(() -> logged("JSDataOnlineGame", "onGameStart成功") ? true : null);
		} finally {
			// Reset in finally so the static debug flag does not stay on for later tests, even if
			// the wait fails.
			LogUtils.DebugMode = false;
		}
	}
}
