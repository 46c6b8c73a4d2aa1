/*
 * Stand-in for the Tencent XG push client's clicked-notification result, which no registry serves.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult extends XGPushMessage {
    private final long actionType;

    XGPushClickedResult(Intent intent) {
        super(intent);
        actionType = intent.getLongExtra("actionType", 0L);
    }

    public long getActionType() {
        return actionType;
    }
}
