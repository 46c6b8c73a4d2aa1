/*
 * Stand-in for the Tencent XG push client's shown-notification result, which no registry serves.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult extends XGPushMessage {
    XGPushShowedResult(Intent intent) {
        super(intent);
    }
}
