/*
 * Holds the plugin's process-wide state in one eagerly created instance, i, which DravovoSdkImpl
 * reads and writes. It keeps the SDK initialization state, the login session (flag, token,
 * platform user id and nickname) and the pending purchase (an IapOrder followed by its IapPay).
 * init resets both session and purchase, and getContext hands out the Unity player's current
 * activity for SDK calls.
 */
package com.plugin.dravovo;

import android.app.Activity;

import com.obvifen.platform.IapOrder;
import com.obvifen.platform.IapPay;
import com.unity3d.player.UnityPlayer;

public class DravovoContext {
	
	public static final String AppId = "0";
	
	public static int ChannelId = 8525;
	
	public static DravovoContext i = new DravovoContext(); 

	
	/**
	 * States of sdkInitState: NOT means init must still run, ING means an init request is pending,
	 * and SUCC means login and pay calls may go ahead.
	 */
	public static final int SDK_INIT_NOT = 0;
	public static final int SDK_INIT_SUCC = 1;
	public static final int SDK_INIT_ING = 2;
	
	public int sdkInitState = SDK_INIT_NOT;

	public Activity getContext() {
		return UnityPlayer.currentActivity;
	}
	
	private DravovoContext() {
	}
	
	public void init() {
		clearLogin();
		clearIap();
	}
	
	public void clearLogin() {
		logined = false;
		platUserId = null;
		platUserNick = null;
		token = null;
	}
	
	/**
	 * Order and pay are dropped together, so a new order starts without any pay left from the
	 * previous purchase.
	 */
	public void clearIap() {
		order = null;
		pay = null;
	}
	
	private boolean logined;
	private String token;
	private String platUserId;
	private String platUserNick;
	private IapOrder order;
	private IapPay pay;
	
	public boolean isLogined() {
		return logined;
	}

	public void setLogined(boolean logined) {
		this.logined = logined;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public String getPlatUserId() {
		return platUserId;
	}
	
	public void setPlatUserId(String platUserId) {
		this.platUserId = platUserId;
	}
	
	public String getPlatUserNick() {
		return platUserNick;
	}
	public void setPlatUserNick(String platUserNick) {
		this.platUserNick = platUserNick;
	}
	
	public IapOrder getOrder() {
		return order;
	}

	public void setOrder(IapOrder order) {
		this.order = order;
	}

	public IapPay getPay() {
		return pay;
	}

	public void setPay(IapPay pay) {
		this.pay = pay;
	}
}
