/*
 * Stand-in for the UC SDK's named call parameters.
 */
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
