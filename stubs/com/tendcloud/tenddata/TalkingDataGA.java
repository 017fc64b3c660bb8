/*
 * Stand-in for TalkingData's game analytics (not rebuilt): each call logs its name and arguments
 * with tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {

	public static void init(Context context, String appId, String channelId) {
		Log.i("TalkingData", "TalkingDataGA.init " + appId + " " + channelId);
	}

	public static void onEvent(String eventId, Map<String, ?> eventData) {
		Log.i("TalkingData", "TalkingDataGA.onEvent " + eventId + " " + eventData);
	}
}
