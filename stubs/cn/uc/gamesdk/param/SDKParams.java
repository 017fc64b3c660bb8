package cn.uc.gamesdk.param;

import java.util.HashMap;

/**
 * Stand-in for the UC SDK's named call parameters.
 */
public class SDKParams extends HashMap<String, Object> {
}
