/*
 * Stand-in for Unity's UnityPlayerNativeActivity: a plain Activity, since the engine that would
 * render the game into it is not rebuilt.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity {
}
