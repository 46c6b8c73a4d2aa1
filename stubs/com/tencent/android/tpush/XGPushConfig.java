/*
 * Stand-in for the Tencent XG push client's settings, which no registry serves: the device token
 * that XGPushManager.registerPush made, kept in the app's preferences.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static final String PREFERENCES = "XGPush";
    static final String TOKEN = "token";

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(TOKEN, "");
    }
}
