/*
 * Robolectric tests of the UC channel path, namely login, pay, logout, role reporting, exit and
 * user center, driven through MainActivity's static methods against ApiServer and UCGameSdk.
 * Results are read from the Unity and UCGameSdk log tags.
 */
package com.elbevo.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import example.api.ApiServer;

public class ChannelTest extends JellyTestBase {

	static String login() {
		MainActivity.onLogin();
		return await(() -> unity("logSuccess"));
	}

	static void pay() {
		MainActivity.callPay(1, 1999, "g-order-1", "60 gems", "gems", "", 60, "gem", "p60", "Jelly",
				7, "hero", 1700000000, "f", 3, "zone3", 12, 0, 0, 1, 100, 0, "", 0, 0, 0, "", 0, "");
	}

	static void reportRole(String type) {
		MainActivity.callrePortRoleInfo("Jelly", 7, "hero", 1700000000, "f", 3, "zone3", 12, 0, 0, 1, 100, 0, "", 0, 0, 0, "", 0, "", type);
	}

	@Test
	public void loginGivesServerUserThenRealNameAnswer() {
		// split takes a regex, so the pipe is escaped. Of the seven fields, field 1 is the numeric
		// uid, 2 the game id, 3 uc_ plus the uid and 5 the channel.
		String[] user = login().split("\\|");
		assertEquals(7, user.length);
		assertTrue(user[1].matches("\\d+"));
		assertEquals("jelly001", user[2]);
		assertEquals("uc_" + user[1], user[3]);
		assertEquals("uc", user[5]);
		assertEquals("AUTHENTICATE_UNSUPPORT", await(() -> unity("realNameAuthenticate")));
	}

	@Test
	public void loginWithServerDownGivesLogFail() throws Exception {
		// Stopping the class-wide server makes login verification fail; the finally block restarts
		// it so later tests and stopServer still have a server.
		server.stop();
		try {
			MainActivity.onLogin();
			assertEquals("logFail:LOG_ERROR_SERVER_VERIFY_FAILED", await(() -> unity("logFail")));
		} finally {
			server = ApiServer.start();
		}
	}

	@Test
	public void payAfterLoginMakesServerOrderThenPayResult() {
		login();
		pay();
		assertEquals("paySuccess", await(() -> unity("paySuccess")));
		assertTrue(logged("UCGameSdk", "pay "));
		String uc = ShadowLog.getLogsForTag("UCGameSdk").get(0).msg;
		// The price 1999 reaches the SDK as amount=19.99, and cpOrderId and sign are each 32
		// lowercase hex characters.
		assertTrue(uc, uc.contains("amount=19.99") && uc.matches(".*cpOrderId=[0-9a-f]{32}.*") && uc.matches(".*sign=[0-9a-f]{32}.*"));
	}

	@Test
	public void payBeforeLoginGivesPayFail() {
		// Logging out first leaves no user, so the SDK's pay must never be called.
		MainActivity.calllogout();
		pay();
		assertEquals("payFail", await(() -> unity("payFail")));
		assertFalse(logged("UCGameSdk", "pay "));
	}

	@Test
	public void logoutGivesOnUserLogout() {
		login();
		MainActivity.calllogout();
		assertEquals("onUserLogout", await(() -> unity("onUserLogout")));
	}

	@Test
	public void enterServerReportsRoleToChannel() {
		reportRole("EXIT_SERVER");
		// Of the two reports, only ENTER_SERVE reaches submitRoleData. A single UCGameSdk line is
		// expected, carrying role id 7, level 12 and zone 3 from the arguments.
		reportRole("ENTER_SERVE");
		String role = await(() -> ShadowLog.getLogsForTag("UCGameSdk").isEmpty() ? null : ShadowLog.getLogsForTag("UCGameSdk").get(0).msg);
		assertTrue(role, role.contains("roleId=7") && role.contains("roleName=hero") && role.contains("roleLevel=12") && role.contains("zoneId=3"));
		assertEquals(1, ShadowLog.getLogsForTag("UCGameSdk").size());
	}

	@Test
	public void exitGivesChannelExit() {
		MainActivity._callExit();
		assertEquals("msyChanne", await(() -> unity("Exit")));
	}

	@Test
	public void userCenterOpensNothing() {
		MainActivity.callCenter(7, "hero");
		// Idles the looper once instead of calling await, because nothing should appear and await
		// would time out.
		shadowOf(activity.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
