package com.android.gemstone.sdk.online;

public interface GemGameExitCallback {

    void onGameExit();

    void onChannelExit();
}
