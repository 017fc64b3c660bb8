package cn.uc.gamesdk.exception;

/**
 * Stand-in for the UC SDK's exception of the same name.
 */
public class AliNotInitException extends Exception {
}
