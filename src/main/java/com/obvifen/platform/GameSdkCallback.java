/*
 * Reports SDK events to the Unity side as JSON messages. Each public Callback_ method builds a
 * params object, and the private callback wraps it with an action code and sends it to
 * VersionManagerObj.OnAndroidSdkCallback. Every public method catches any Throwable and only logs
 * it, so a failed put or send never reaches the caller.
 */
package com.obvifen.platform;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkCallback {
    /**
     * These values are sent as they are in the action field, so each code must stay distinct and
     * match what the Unity receiver expects for that event.
     */
    private static final int CALLBACKTYPE_CancelOrder = 5;
    private static final int CALLBACKTYPE_Login = 1;
    private static final int CALLBACKTYPE_Logout = 2;
    private static final int CALLBACKTYPE_Order = 3;
    private static final int CALLBACKTYPE_Pay = 4;
    private static final int CALLBACKTYPE_Quit = 7;
    private static final int CALLBACKTYPE_SetAntiAddiction = 6;
    /**
     * Name of the Unity game object and name of its method; every message goes to this one pair.
     */
    private static String callbackObj = "VersionManagerObj";
    private static String callbackFunc = "OnAndroidSdkCallback";

    /**
     * Example: Callback_CancelOrder("42") sends action 5 with params {"order_id":"42"}. The log
     * line comes after the send, so it is written only if UnitySendMessage returns normally.
     */
    private static void callback(int actionCode, JSONObject paramJsonObject) throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("action", actionCode);
        jsonObj.put("params", paramJsonObject);
        UnityPlayer.UnitySendMessage(callbackObj, callbackFunc, jsonObj.toString());
        Log.i("GameSdkCallback", callbackObj + "_" + callbackFunc + "action = " + actionCode);
    }

    /**
     * Each argument goes under a fixed key: user as username, token as authtoken, nickName as
     * nickname.
     */
    public static void Callback_Login(String user, String token, String nickName) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("username", user);
            jsonObj.put("authtoken", token);
            jsonObj.put("nickname", nickName);
            callback(CALLBACKTYPE_Login, jsonObj);
        } catch (Throwable e) {
            Log.e("Callback_Login", e.toString());
        }
    }

    public static void Callback_Logout() {
        try {
            JSONObject jsonObj = new JSONObject();
            // Logout and Quit carry no data, so their params is an empty object {}.
            callback(CALLBACKTYPE_Logout, jsonObj);
        } catch (Throwable e) {
            Log.e("Callback_Logout", e.toString());
        }
    }

    public static void Callback_Order(String order_id, String product_id) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("platform_orderid", order_id);
            jsonObj.put("product_registerid", product_id);
            callback(CALLBACKTYPE_Order, jsonObj);
        } catch (Throwable e) {
            Log.e("Callback_Order", e.toString());
        }
    }

    public static void Callback_Pay(String order_id, String platform_data) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("order_id", order_id);
            jsonObj.put("platform_data", platform_data);
            callback(CALLBACKTYPE_Pay, jsonObj);
        } catch (Throwable e) {
            Log.e("Callback_Pay", e.toString());
        }
    }

    public static void Callback_CancelOrder(String order_id) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("order_id", order_id);
            callback(CALLBACKTYPE_CancelOrder, jsonObj);
        } catch (Throwable e) {
            Log.e("Callback_CancelOrder", e.toString());
        }
    }

    public static void Callback_AntiAddiction(boolean bAntiAddiction) {
        try {
            JSONObject jsonObj = new JSONObject();
            // The flag goes out as the number 1 or 0, not as a JSON boolean.
            jsonObj.put("anti_addiction", bAntiAddiction ? 1 : 0);
            callback(CALLBACKTYPE_SetAntiAddiction, jsonObj);
        } catch (Throwable e) {
            Log.e("Callback_AntiAddiction", e.toString());
        }
    }

    public static void Callback_Quit() {
        try {
            JSONObject jsonObj = new JSONObject();
            callback(CALLBACKTYPE_Quit, jsonObj);
        } catch (Throwable e) {
            Log.e("Callback_Quit", e.toString());
        }
    }
}
