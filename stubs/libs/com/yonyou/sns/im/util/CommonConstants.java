// Stand-in for com.yonyou.sns.im.util.CommonConstants of the YonYou IM SDK (not available): the broadcast actions the SDK sends.
package com.yonyou.sns.im.util;

public final class CommonConstants {
    /**
     * Broadcast sent when the same account logs in elsewhere and this connection is dropped
     * (see YYIMChatManager.conflictLogin()).
     */
    public static final String CONNECTION_CONFLICT = "com.yonyou.sns.im.CONNECTION_CONFLICT";

    private CommonConstants() {
    }
}
