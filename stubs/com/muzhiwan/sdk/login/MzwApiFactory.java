/*
 * Stand-in for the Muzhiwan store's sign-in and billing SDK, which no registry serves and which is
 * not rebuilt here. It answers at once and logs, under the tag "MzwApi", what it was asked.
 * Code 1 is success. Login gives a new token each time; pay answers unpaid unless a test's own
 * call sets payPaid, and login fails only when a test's own call sets loginFails.
 */
package com.muzhiwan.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.muzhiwan.sdk.pay.domain.Order;

import java.util.UUID;

public class MzwApiFactory {
    private static final String TAG = "MzwApi";
    private static final MzwApiFactory instance = new MzwApiFactory();
    public static boolean loginFails;
    public static boolean payPaid;
    private String token;

    public static MzwApiFactory getInstance() {
        return instance;
    }

    public void init(Activity activity, int orientation, MzwApiCallback callback) {
        Log.i(TAG, "init orientation=" + orientation);
        callback.onResult(1, null);
    }

    public void doLogin(Activity activity, MzwApiCallback callback) {
        token = loginFails ? null : UUID.randomUUID().toString();
        Log.i(TAG, "doLogin token=" + token);
        callback.onResult(token == null ? 0 : 1, token);
    }

    public void doPay(Activity activity, Order order, MzwApiCallback callback) {
        Log.i(TAG, "doPay " + order + (payPaid ? " paid" : " unpaid"));
        callback.onResult(payPaid ? 1 : 0, order);
    }

    public void doLogout(Activity activity) {
        Log.i(TAG, "doLogout token=" + token);
        token = null;
    }

    public void setError(Activity activity) {
        Log.i(TAG, "setError");
    }

    public void destroy(Activity activity) {
        Log.i(TAG, "destroy");
    }
}
