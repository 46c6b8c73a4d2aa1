/*
 * Connects the game's IGameSdk calls to the Mzw login and pay API, with all session and purchase
 * state kept in DravovoContext.i. Each SDK call is posted to the Android main thread, so its
 * result arrives later through a callback that updates the context and reports back through
 * GameSdkCallback. Login runs lazily: DoLogin starts initialization when none has succeeded, and a
 * successful init with autoLogin re-enters DoLogin. A purchase needs two calls in order:
 * GenerateOrder stores and confirms the order, then Charge adds the pay data, checks that both
 * name the same product and sends the payment request.
 */
package com.plugin.dravovo;

import android.os.Handler;
import android.os.Looper;

import com.obvifen.platform.GameSdkCallback;
import com.obvifen.platform.IGameSdk;
import com.obvifen.platform.IapOrder;
import com.obvifen.platform.IapPay;
import com.muzhiwan.sdk.login.MzwApiCallback;
import com.muzhiwan.sdk.login.MzwApiFactory;
import com.muzhiwan.sdk.pay.domain.Order;
import com.plugin.SdkLog;
import com.plugin.updateapp.UpdateAppSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class DravovoSdkImpl implements IGameSdk {
	
	public static DravovoSdkImpl i = new DravovoSdkImpl();
	
	/**
	 * A new Handler on the main looper is built per call; the runnable runs later on the UI
	 * thread, so the calling method returns before the SDK call is made.
	 */
	private void PostToMainLoop(Runnable runnable) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(runnable);
	}
	
	private DravovoSdkImpl() {
	}
	
	public int ChannelId() { 
		return DravovoContext.ChannelId;
	}

	public void Init(String jsonData) {
	}

	public void initSdk(boolean autoLogin) {
		// State goes to ING before the post, so a DoLogin arriving while init is pending returns
		// early instead of starting a second init.
		DravovoContext.i.sdkInitState = DravovoContext.SDK_INIT_ING;
		PostToMainLoop(new Runnable() {
			public void run() {

				MzwApiFactory.getInstance().init(DravovoContext.i.getContext(), 1, new MzwApiCallback() {
					@Override
					public void onResult(int resultCode, Object result) {
						// Result code 1 is success; any other code sets the state back to NOT, so
						// the next DoLogin retries init.
						if (resultCode == 1) {
							DravovoContext.i.sdkInitState = DravovoContext.SDK_INIT_SUCC;
							if(autoLogin) {
								// Re-entering DoLogin now sees SUCC and takes the login branch.
								DoLogin();
							}
						} else {
							DravovoContext.i.sdkInitState = DravovoContext.SDK_INIT_NOT;
						}
					}
				});

			}
		});
	}

	public void OnDestroy() {

	}

	public boolean IsLogined() {
		return DravovoContext.i.isLogined();
	}

	public void DoLogin() {
		// A login requested while init is pending is dropped; login then follows only if that init
		// was started with autoLogin true.
		if (DravovoContext.i.sdkInitState == DravovoContext.SDK_INIT_ING) {
			return;
		}
		else if (DravovoContext.i.sdkInitState == DravovoContext.SDK_INIT_NOT) {
			initSdk(true);
		} else {
			PostToMainLoop(new Runnable() {
				public void run() {
					MzwApiFactory.getInstance().doLogin(DravovoContext.i.getContext(), new MzwApiCallback() {

						@Override
						public void onResult(int resultCode, Object result) {
							if (resultCode == 1) {
								// On success the result is cast to the token string; the user id
								// and extra data are sent to the game as empty strings.
								String token = (String) result;
								DravovoContext.i.setToken(token);
								DravovoContext.i.setLogined(true);
								GameSdkCallback.Callback_Login("", token, "");
								
							} else {
								// A failed login wipes the session and sends no callback to the
								// game.
								DravovoContext.i.clearLogin();
							}
						}
						
					});
				}
			});
		}
	}

	public void DoLogout() {

	}

	public void ClearLogin() {
		DravovoContext.i.clearLogin();
	}

	public void UpdateScreenOrientation(int screenOrientation) {

	}

	public String GetUserId() {
		return DravovoContext.i.getPlatUserId();
	}
	
	public void SetAuthToken(String jsonData) {

	}

	public String GetAuthToken() {
		return DravovoContext.i.getToken();
	}

	public String GetNickName() {
		return DravovoContext.i.getPlatUserNick();
	}

	public void SetToolBallVisible(String jsonData) { 
		try {
			JSONObject json = new JSONObject(jsonData);
			int visible = json.getInt("visible");
		} catch (Throwable e) {
			
		}
	}

	public void GenerateOrder(String jsonData) {
		SdkLog.info("OppoSdkImpl GenerateOrder:%s", jsonData);
		// Without a login the order is ignored and no Callback_Order is sent.
		if(!DravovoContext.i.isLogined()) {
			SdkLog.info("Play800SdkImpl GenerateOrder: not logined");
			return;
		}
		try {
			JSONObject json = new JSONObject(jsonData);
			String product_registerid = json.getString("product_registerid");
			
			// Every field is read with getString, so a missing key throws JSONException, which the
			// catch below logs; the order is then not stored and no callback is sent.
			IapOrder order = new IapOrder();
			order.appid = json.getString("appid"); 
			order.appname = json.getString("appname"); 
			order.serverid = json.getString("serverid"); 
			order.servername = json.getString("servername"); 
			order.product_registerid = json.getString("product_registerid"); 
			order.productname = json.getString("productname"); 
			order.productnumber = json.getString("productnumber"); 
			order.productprice = json.getString("productprice"); 
			order.userId = json.getString("userId"); 
			order.callbackurl = json.getString("callbackurl"); 
			
			// Clearing first drops any pay left from an earlier order, so Charge must follow this
			// call for the current order.
			DravovoContext.i.clearIap();
			DravovoContext.i.setOrder(order);
			
			GameSdkCallback.Callback_Order("", product_registerid);
			
		} catch (JSONException e) {
			SdkLog.error(e, "invalid jsonData: %s", jsonData);
		}
	}

	public void Charge(String jsonData) {
		try {
			SdkLog.info("WandouSdkImpl Charge:" + jsonData);
			JSONObject json = new JSONObject(jsonData);
			
			IapPay pay = new IapPay();
			pay.local_order = json.getString("local_order"); 
			pay.platform_order = json.getString("platform_order"); 
			pay.product_id = json.getString("product_id"); 
			pay.product_registerid = json.getString("product_registerid"); 
			pay.product_platformdata = json.getString("product_platformdata"); 
			pay.cyAppKey = json.getString("cyAppKey"); 
			
			// The pay is stored before validation; on a mismatch both order and pay are cleared,
			// and a fresh GenerateOrder is needed.
			DravovoContext.i.setPay(pay);
			
			IapOrder _order = DravovoContext.i.getOrder();
			IapPay _pay = DravovoContext.i.getPay();
			
			// Order and pay must name the same product_registerid, compared ignoring case.
			if(_order==null || _pay==null || !_order.product_registerid.equalsIgnoreCase(_pay.product_registerid)) {
				SdkLog.info("iap context is invalid, check order and pay");
				DravovoContext.i.clearIap();
				return;
			}
			
			String extInfo = pay.local_order;
			
			// A serverid or productprice that does not parse as a number throws, lands in the
			// general Exception handler, and no payment is sent.
			int serverId = Integer.parseInt(_order.serverid);
			float productPrice = Float.parseFloat(_order.productprice);
			// The cast binds before the division, so the result is whole units: "12.5" gives 1250,
			// and 1250 / 100 is 12.
			int amount = (int)(productPrice * 100) / 100;
			String productName = _order.productname;
			String productId = _order.product_registerid;

			// The runnable captures these locals; the local order id rides along as the order's
			// extern value and comes back in Callback_Pay.
			PostToMainLoop(new Runnable() {
				public void run() {
					
					
					Order muzhiorder = new Order();
					muzhiorder.setExtern(extInfo);
					muzhiorder.setMoney(amount);
					muzhiorder.setProductdesc("");
					muzhiorder.setProductid(productId);
					muzhiorder.setProductname(productName);

					MzwApiFactory.getInstance().doPay(DravovoContext.i.getContext(), muzhiorder, new MzwApiCallback() {
			            public void onResult(int resultCode, Object result) {
			                // Only result code 1 is reported; any other payment result produces no
			                // callback.
			                if (resultCode == 1){
			                	Order order = (Order) result;
			                	///充值成功，需要商户服务端验证
			                	GameSdkCallback.Callback_Pay(order.getExtern(), "");
			                }
			            }
			        });
					
				}
			});
		} catch (JSONException e) {
			SdkLog.error(e, "invalid jsonData: %s", jsonData);
		} catch (Exception e) {
			SdkLog.error(e, "charge call fail");
		}
	}

	public void CheckPayResult(String jsonData) {
	}

	public String GetLastLocalOrderId() {
		return "";
	}

	public String GetLastProductRegisterId() {
		return "";
	}

	public boolean HasLoginAPI() {
		return true;
	}

	public void SwitchAccount() {
		// A logged-in user is logged out of the SDK and cleared locally before DoLogin starts a
		// new login, which may run init first.
		if(DravovoContext.i.isLogined()) {
			MzwApiFactory.getInstance().doLogout(DravovoContext.i.getContext());
			DravovoContext.i.clearLogin();
			DoLogin();
		}else {
			DoLogin();
		}
	}

	public boolean HasExitApi() {
		return false;
	}

	public void DoExit() {
	}

	public void SubmitRoleData(String jsonData) { 
		try{
			JSONObject jsonObj = new JSONObject(jsonData);
			String roleid = jsonObj.getString("roleid");
			String rolename = jsonObj.getString("rolename");
			String rolelevel = jsonObj.getString("rolelevel");
			String serverid = jsonObj.getString("serverid");
			String servername = jsonObj.getString("servername");
		} catch (JSONException ex) {
		}
	}

	public boolean HasSdkCenterApi(){
		return false;
	}

	public void OpenSdkCenter() {
	}

	public void DoUpdateApp(String appVer, String appLoc,
							   String updateMsg) {
		// The numeric channel id is passed on as a string.
		String channelId = ChannelId() + "";
		UpdateAppSdk.DoUpateApp(channelId, appVer, appLoc, updateMsg);
	}
}
