/*
 * Receives the push library's broadcast callbacks for registration, unregistration, tag changes,
 * notification display and clicks, and pass-through text messages. Each callback except
 * onTextMessage returns early when its context or result is null; those with an error code treat 0
 * as success and write a status line to the log under LogTag. Text messages carry JSON custom
 * content, and when its pkg field matches this app's package name, their title and content become
 * a local notification through PushSdk.ShowNotification.
 */
package com.plugin.push;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";

    private void show(Context context, String text){
    }

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
			text = message + "注册成功";
			// The token read here goes only into this local.
			String token = message.getToken();
        }
        else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    // 反注册
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        }
        else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    // 设置标签
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        }
        else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 删除标签
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        }
        else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 通知被展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        show(context, "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString());

    }

    // 通知被点击
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        // For action types other than 0 and 2 the text stays empty, and an empty line is logged.
        String text = "";
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        }
        else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }
        // The toast appears for every click, whatever the action type.
        Toast.makeText(context, "广播接收到通知被点击:" + message.toString(),
                Toast.LENGTH_SHORT).show();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content must be a JSON object; a null or empty string skips parsing, and
        // malformed JSON is printed but handling goes on to the log line.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // key为前台配置的key
                if (!obj.isNull("key")) {
                    // The value is read only when "key" is present and not JSON null.
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        //获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);

                Log.d(LogTag, obj.toString());

                // 只展示发给本应用包名的消息
                if (!obj.isNull("pkg")) {
                    String value = obj.getString("pkg");
                    Log.d(LogTag, "get pkg value:" + value);
                    Log.d(LogTag, "app pkg value:" + context.getApplicationInfo().packageName);
                    // Both names are trimmed before comparing, so surrounding spaces in pkg still
                    // match; without a pkg field nothing is shown.
                    if(value.trim().equals(context.getApplicationInfo().packageName.trim())) {

						String titile = message.getTitle();
						String content = message.getContent();
						// The notification is scheduled by PushSdk about two seconds ahead, not
						// shown at once.
						PushSdk.ShowNotification(titile, content);
					}
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);
    }
}
