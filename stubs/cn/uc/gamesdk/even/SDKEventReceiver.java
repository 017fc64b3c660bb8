package cn.uc.gamesdk.even;

/**
 * Stand-in for the UC SDK's event receiver: its {@link Subscribe} methods get the SDK's events.
 */
public abstract class SDKEventReceiver {
}
