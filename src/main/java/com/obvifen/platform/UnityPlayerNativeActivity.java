/*
 * Creates the Unity player in onCreate and quits it in onDestroy before the activity's own
 * teardown.
 */
package com.obvifen.platform;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player as the whole content of the activity.
 */
public class UnityPlayerNativeActivity extends Activity {
    /**
     * Protected so subclasses can reach the player; it is assigned only in onCreate and stays null
     * before that.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }
}
