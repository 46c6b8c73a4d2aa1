package com.plugin.updateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

/**
 * Asks the player to update the app; confirming opens the new build's address in the browser.
 */
public class UpdateAppSdk {

	public static void DoUpateApp(String channelId, String appVer, String appLoc, String updateMsg) {
		Activity activity = UnityPlayer.currentActivity;
		// The game calls from its own thread; the dialog needs the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity)
						.setTitle("发现新版本 " + appVer)
						.setMessage(updateMsg)
						.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLoc)));
							}
						})
						.setNegativeButton("以后再说", null)
						.show();
			}
		});
	}
}
