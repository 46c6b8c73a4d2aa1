/*
 * Stand-in for the Tencent XG push client's text message, which no registry serves.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage extends XGPushMessage {
    XGPushTextMessage(Intent intent) {
        super(intent);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
