/*
 * Role account data for the statistics reports, set only through the constructor and read through
 * getters.
 */
package com.belrilor.android.gamedata.sdk.bean;

import java.io.Serializable;

public class JSGAAccount implements Serializable {
	private String gameUserName;    //角色名
	private String gameUserId;      //用户id
	private String gameUserZone;    //区服
	private String gameUserSex;     //性别
	/**
	 * The only int field; reportCreateRole sends it as text, e.g. 30 becomes "30".
	 */
	private int gameUserLevel;      //等级
	private String gameUserAge;     //年龄
	private String gameUserNameId;  //角色id

	/**
	 * Arguments follow field order; both ids, the zone and the name must be non-empty for
	 * ParamValidator.isAccountInvalid to pass.
	 */
	public JSGAAccount(String gameUserName, String gameUserId, String gameUserZone, String gameUserSex, int gameUserLevel, String gameUserAge, String gameUserNameId) {
		this.gameUserName = gameUserName;
		this.gameUserId = gameUserId;
		this.gameUserZone = gameUserZone;
		this.gameUserSex = gameUserSex;
		this.gameUserLevel = gameUserLevel;
		this.gameUserAge = gameUserAge;
		this.gameUserNameId = gameUserNameId;
	}

	public String getGameUserName() {
		return gameUserName;
	}

	public String getGameUserId() {
		return gameUserId;
	}

	public String getGameUserZone() {
		return gameUserZone;
	}

	public String getGameUserSex() {
		return gameUserSex;
	}

	public int getGameUserLevel() {
		return gameUserLevel;
	}

	public String getGameUserAge() {
		return gameUserAge;
	}

	public String getGameUserNameId() {
		return gameUserNameId;
	}
}
