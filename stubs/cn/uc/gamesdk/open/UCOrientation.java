/*
 * Stand-in for the UC SDK's screen orientations.
 */
package cn.uc.gamesdk.open;

public enum UCOrientation {
	PORTRAIT, LANDSCAPE
}
