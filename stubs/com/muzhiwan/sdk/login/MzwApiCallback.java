/*
 * Stand-in for the Muzhiwan store SDK's callback, which no registry serves.
 */
package com.muzhiwan.sdk.login;

public interface MzwApiCallback {
    void onResult(int resultCode, Object result);
}
