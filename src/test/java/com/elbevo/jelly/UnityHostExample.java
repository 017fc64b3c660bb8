package com.elbevo.jelly;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import example.api.ApiServer;

/**
 * Does the Unity game's part: with the server stand-in started and the app launched (JellyTestBase),
 * calls MainActivity's static methods in the order a game does, then prints every
 * UnitySendMessage. The server prints each report it receives. Run: mvn -q test -Dtest=UnityHostExample
 */
public class UnityHostExample extends JellyTestBase {

	@Test
	public void play() {
		MainActivity.callstartGame();
		String uid = ChannelTest.login().split("\\|")[1];
		MainActivity.calllogoSuc(uid, "player" + uid, "uc");
		MainActivity.calllogoRole("hero", "zone3", "r7");
		ChannelTest.reportRole("ENTER_SERVE");
		MainActivity.calljspay("g-order-1", "60 gems", 1999, "CNY", 60, "uc", "gem");
		ChannelTest.pay();
		await(() -> unity("paySuccess"));
		Dialog cdKey = DialogTest.showCdKey();
		DialogTest.exchange(cdKey, ApiServer.CD_KEY);
		MainActivity._callExit();
		await(() -> unity("Exit"));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("UnitySendMessage " + item.msg);
		}
	}
}
