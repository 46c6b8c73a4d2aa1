/*
 * Part of the Tencent XG push client stand-in: what a message or a notification result carries,
 * read from the stand-in's broadcast.
 */
package com.tencent.android.tpush;

import android.content.Intent;

abstract class XGPushMessage {
    final String title;
    final String content;
    final String customContent;

    XGPushMessage(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
