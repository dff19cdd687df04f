// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, not served here): the
// platforms this project shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat chat. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
