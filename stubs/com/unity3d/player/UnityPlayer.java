/*
 * Stand-in for Unity's UnityPlayer: the engine is not rebuilt. A message to the game's C# object
 * is logged as obj.method(text) with tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String obj, String method, String text) {
		Log.i("Unity", obj + "." + method + "(" + text + ")");
	}
}
