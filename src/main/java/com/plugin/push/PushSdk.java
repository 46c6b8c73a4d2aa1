/*
 * Static helpers over the push library's manager, each fetching the application context from
 * XGPushManager on every call. Token and tag calls catch any exception and log it under the
 * PushSdk tag, so callers get an empty token rather than an error; the notification helpers have
 * no such guard. ShowNotification schedules a local notification about two seconds ahead, and
 * CalendarUnit with GetRepeatIntv maps calendar units to repeat intervals.
 */
package com.plugin.push;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.Date;

public class PushSdk {
	
	public static String GetPushToken() {
		// Stays "" when getting the token throws.
		String token = "";
		
		try{
			Context context = XGPushManager.getApplicationContext();
			token = XGPushConfig.getToken(context);
		} catch(Exception ex) {
			Log.e("PushSdk", "error in GetPushToken", ex);
		}
		
		return token;
	}
	
	public static void Tag(String tag) {
		try{
			Context context = XGPushManager.getApplicationContext();
			XGPushManager.setTag(context, tag);
		} catch(Exception ex) {
			Log.e("PushSdk", "error in Tag", ex);
		}
	}
	
	public static void Untag(String tag) {
		try{
			Context context = XGPushManager.getApplicationContext();
			XGPushManager.deleteTag(context, tag);
		} catch(Exception ex) {
			Log.e("PushSdk", "error in deleteTag", ex);
		}
	}
	
	// Repeat interval in milliseconds for a calendar unit, 0 if unsupported
	private static long GetRepeatIntv(int repeat_unit) {
		long repeatIntervalTimes = 0L;
		// Each value is a fixed length in milliseconds: Day is 24 × 3600 × 1000 = 86400000, Month
		// is 30 days, Year is 365 days; Era, Minute, Second and the other units give 0.
		switch(repeat_unit) {
			case CalendarUnit.Year: repeatIntervalTimes = 31536000000L; break;
			case CalendarUnit.Month: repeatIntervalTimes = 2592000000L; break;
			case CalendarUnit.Day: repeatIntervalTimes = 86400000L; break;
			case CalendarUnit.Hour: repeatIntervalTimes = 3600000L; break;
			case CalendarUnit.Week: repeatIntervalTimes = 604800000L; break;
			default:
		}
		return repeatIntervalTimes;
	}
	
	public static void ShowNotification(String title, String content) {
		XGLocalMessage localMessage = new XGLocalMessage();
		
		// All scheduling fields come from this one Date, so if the two seconds cross midnight, the
		// date advances along with the hour.
		Date date = new Date(System.currentTimeMillis() + 2000); 
		
		localMessage.setType(1);
		localMessage.setBuilderId(0);
		localMessage.setTitle(title);
		localMessage.setContent(content);
		// Date is year, month and day as eight digits; %tk gives the hour 0 to 23 without a
		// leading zero and %tM the minute with two digits, so 9:05 becomes "9" and "05".
		localMessage.setDate(String.format("%1$tY%1$tm%1$td", date));
		localMessage.setHour(String.format("%1$tk", date));
		localMessage.setMin(String.format("%1$tM", date));

		Context context = XGPushManager.getApplicationContext();
		XGPushManager.addLocalNotification(context, localMessage);
	}

	public static void ClearNotifacations() { 
		XGPushManager.clearLocalNotifications(XGPushManager.getApplicationContext());
	}
	
	public static void RegisterNotifacations(String jsonData) {
	}

	/**
	 * Each unit is a distinct power of two, so units can be combined as bit flags; None is 0 and 1
	 * is unused.
	 */
	public class CalendarUnit {
		public static final int None = 0;
		public static final int Era = 1<<1;
		public static final int Year = 1<<2;
		public static final int Month = 1<<3;
		public static final int Day = 1<<4;
		public static final int Hour = 1<<5;
		public static final int Minute = 1<<6;
		public static final int Second = 1<<7;
		public static final int Week = 1<<8;
		public static final int Weekday = 1<<9;
		public static final int WeekdayOrdinal = 1<<10;
		public static final int Quarter = 1<<11;
	}
}
