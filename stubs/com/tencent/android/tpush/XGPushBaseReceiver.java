/*
 * Stand-in for the Tencent XG push client's receiver, which no registry serves: turns each
 * broadcast of the XGPushManager stand-in into a call of the matching method, logging it under
 * the tag "XGPush".
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = XGPushManager.ACTION_PUSH_MESSAGE.equals(intent.getAction())
                ? "text" : intent.getStringExtra("type");
        int code = intent.getIntExtra("code", 0);
        Log.d("XGPush", "onReceive " + type + " code=" + code);
        switch (type) {
            case "text":
                onTextMessage(context, new XGPushTextMessage(intent));
                break;
            case "register":
                onRegisterResult(context, code, new XGPushRegisterResult(intent));
                break;
            case "setTag":
                onSetTagResult(context, code, intent.getStringExtra("tag"));
                break;
            case "deleteTag":
                onDeleteTagResult(context, code, intent.getStringExtra("tag"));
                break;
            case "showed":
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
                break;
            case "clicked":
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                break;
            default:
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    /**
     * No broadcast type in onReceive leads here, so in this stub it never runs, whereas the real
     * client calls it with the result of unregistering.
     */
    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
