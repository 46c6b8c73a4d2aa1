/*
 * Stand-in for the Unity engine's UnityPlayer, which no registry serves: a plain view in place of
 * the game's screen. UnitySendMessage logs, under the tag "Unity", what the game would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }

    public void quit() {
        Log.i("Unity", "quit");
    }
}
