/*
 * Robolectric tests of app start-up and of MainActivity's order-id and restart calls. They read
 * the messages sent to Unity and TalkingData's logged calls through JellyTestBase's unity and
 * logged helpers.
 */
package com.elbevo.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends JellyTestBase {

	@Test
	public void startInitsChannelAndTalkingData() {
		assertEquals("initSuccess", unity("initSuccess"));
		// Both TalkingData inits carry the channel id uc after their app ids.
		assertTrue(logged("TalkingData", "TalkingDataAppCpa.init JELLYADTRACKING001 uc"));
		assertTrue(logged("TalkingData", "TalkingDataGA.init JELLYTDAPP001 uc"));
	}

	@Test
	public void gameIdNotAboveZeroSendsInitFail() throws Exception {
		Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.elbevo.jelly").applicationInfo.metaData;
		// The meta-data change affects only activities set up after it, so a second MainActivity
		// is built; initFail stays absent until that activity answers.
		metaData.putInt("UCGAME_ID", 0);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("initFail", await(() -> unity("initFail")));
	}

	@Test
	public void orderIdSendsGetOrderID() {
		MainActivity.callOrderID();
		assertEquals("getOrderID", await(() -> unity("getOrderID")));
	}

	@Test
	public void restartStartsLaunchActivity() {
		MainActivity.callrestartAPP();
		// getNextStartedActivity is null until the restart's start is recorded, so await polls for
		// it.
		Intent started = await(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
