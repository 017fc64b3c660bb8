/*
 * Stand-in for TalkingData's player account (not rebuilt): each call logs its name and arguments
 * with tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	private static final String TAG = "TalkingData";
	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TAG, "TDGAAccount.setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountName(String accountName) {
		Log.i(TAG, "TDGAAccount.setAccountName " + accountId + " " + accountName);
	}

	public void setLevel(int level) {
		Log.i(TAG, "TDGAAccount.setLevel " + accountId + " " + level);
	}

	public void setGameServer(String gameServer) {
		Log.i(TAG, "TDGAAccount.setGameServer " + accountId + " " + gameServer);
	}
}
