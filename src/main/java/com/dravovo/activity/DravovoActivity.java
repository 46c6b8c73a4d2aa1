/*
 * Hosts the game in a Unity native activity and ties the platform SDKs to its lifecycle. onCreate
 * resets the shared init state, hands this activity to the MzwApiFactory instance, runs
 * initSdk(false) and then registers for push. onDestroy hands the same activity back to that
 * instance's destroy.
 */
package com.dravovo.activity;

import android.os.Bundle;

import com.obvifen.platform.UnityPlayerNativeActivity;
import com.muzhiwan.sdk.login.MzwApiFactory;
import com.plugin.dravovo.DravovoContext;
import com.plugin.dravovo.DravovoSdkImpl;
import com.tencent.android.tpush.XGPushManager;

public class DravovoActivity extends UnityPlayerNativeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before initSdk, so each activity creation starts from SDK_INIT_NOT.
        DravovoContext.i.sdkInitState = DravovoContext.SDK_INIT_NOT;
        MzwApiFactory.getInstance().setError(this);
        DravovoSdkImpl.i.initSdk(false);
        XGPushManager.registerPush(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MzwApiFactory.getInstance().destroy(this);
    }
}
