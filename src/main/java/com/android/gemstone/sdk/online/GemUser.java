/*
 * Snapshot of the user data the server returns on login, read once from the reply's data object.
 */
package com.android.gemstone.sdk.online;

import org.json.JSONObject;

/**
 * 服务端登录校验返回的用户信息
 */
public class GemUser {
    /**
     * Sent as uid when GemOnlineApi creates an order.
     */
    private final String uid;
    private final String nickname;
    private final String gamegs_token;
    private final String gameid;
    private final String platformkey;
    private final String access_token;
    private final String expire_time;

    /**
     * optString turns a missing key into "" and other value types into their text, so no field is
     * null; e.g. a numeric uid 42 is stored as "42".
     */
    public GemUser(JSONObject data) {
        uid = data.optString("uid");
        nickname = data.optString("nickname");
        gamegs_token = data.optString("gamegs_token");
        gameid = data.optString("gameid");
        platformkey = data.optString("platformkey");
        access_token = data.optString("access_token");
        expire_time = data.optString("expire_time");
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGamegs_token() {
        return gamegs_token;
    }

    public String getGameid() {
        return gameid;
    }

    public String getPlatformkey() {
        return platformkey;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpire_time() {
        return expire_time;
    }
}
