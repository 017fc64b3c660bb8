package com.elbevo.jelly;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;
import java.util.function.Supplier;

import example.api.ApiServer;

/** Starts the server stand-in for each class and the app (MyApplication, then MainActivity) for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class JellyTestBase {
	static ApiServer server;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ApiServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void launch() {
		server.reports().clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		await(() -> unity("initSuccess"));
	}

	/** Runs the main looper until probe answers non-null, for at most 5 s. */
	static <T> T await(Supplier<T> probe) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = probe.get();
			if (value != null) return value;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** The text of the last UnitySendMessage to XPlugin.method, or null. */
	static String unity(String method) {
		String text = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith("XPlugin." + method + "(")) {
				text = item.msg.substring(method.length() + 9, item.msg.length() - 1);
			}
		}
		return text;
	}

	/** Whether a log line of tag starts with text. */
	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(text));
	}

	/** The last /Data/report of event received, or null. */
	static Map<String, String> report(String event) {
		Map<String, String> found = null;
		for (Map<String, String> report : server.reports()) {
			if (event.equals(report.get("event"))) found = report;
		}
		return found;
	}
}
