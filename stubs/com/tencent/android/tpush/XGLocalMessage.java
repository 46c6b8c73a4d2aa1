/*
 * Stand-in for the Tencent XG push client's local message, which no registry serves. The stand-in
 * shows every local message as a plain notification, so type and builder id change nothing.
 */
package com.tencent.android.tpush;

public class XGLocalMessage {
    String title;
    String content;
    /** yyyyMMdd */
    String date;
    /** 0 to 23 */
    String hour;
    String min;

    public void setType(int type) {
    }

    public void setBuilderId(long builderId) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
