/*
 * Two role event kinds: role creation and level-up.
 */
package com.belrilor.android.gamedata.sdk.constant;

public enum GemTypeCode {
	CREATEROLE,    //创建角色
	LEVELUP        //升级
}
