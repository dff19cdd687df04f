// Stand-in for the message content entity of the YonYou IM SDK (not available): what YYMessage.getChatContent() returns.
package com.yonyou.sns.im.entity;

import java.io.Serializable;

public class YYMessageContent implements Serializable {
    /** The text of a text message. */
    private String message;
    /** Length of an audio message in seconds. */
    private int duration;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
