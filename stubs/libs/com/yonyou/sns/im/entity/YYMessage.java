// Stand-in for com.yonyou.sns.im.entity.YYMessage of the YonYou IM SDK (not available): one stored chat message.
package com.yonyou.sns.im.entity;

import java.io.Serializable;

public class YYMessage implements Serializable {
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_IMAGE = 8;
    public static final int TYPE_AUDIO = 64;

    /** direction: 1 sent by this user, 0 received. */
    public static final int DIRECTION_SEND = 1;
    public static final int DIRECTION_RECEIVE = 0;

    /** status of a sent message. */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_SENDING = 2;

    /** res_status: the resource is ready (or there is none), or being transferred. */
    public static final int RES_STATUS_DONE = 0;
    public static final int RES_STATUS_LOADING = 3;

    public static final String CHAT_TYPE_CHAT = "chat";

    /** Local row id, unique per user store. */
    private int _id;
    /** Global message id. */
    private String pid;
    private String fromId;
    private String toId;
    private String chat_type = CHAT_TYPE_CHAT;
    private int type;
    private Integer direction = DIRECTION_SEND;
    private long date;
    private int status;
    private int res_status;
    /** Audio: 0 not played yet, 1 played. */
    private int specific_status;
    /** Local file of the resource (image or audio). */
    private String res_local;
    /** Local thumbnail of an image. */
    private String res_thumb_local;
    /** Where the resource comes from when it is not local yet (URL or file path). */
    private String res_original_url;
    private YYMessageContent content = new YYMessageContent();

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    /** The other party of the conversation. */
    public String getOppoId() {
        return direction != null && direction == DIRECTION_SEND ? toId : fromId;
    }

    public String getChat_type() {
        return chat_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRes_status() {
        return res_status;
    }

    public void setRes_status(int res_status) {
        this.res_status = res_status;
    }

    public int getSpecific_status() {
        return specific_status;
    }

    public void setSpecific_status(int specific_status) {
        this.specific_status = specific_status;
    }

    public String getRes_local() {
        return res_local;
    }

    public void setRes_local(String res_local) {
        this.res_local = res_local;
    }

    public String getRes_thumb_local() {
        return res_thumb_local;
    }

    public void setRes_thumb_local(String res_thumb_local) {
        this.res_thumb_local = res_thumb_local;
    }

    public String getRes_original_url() {
        return res_original_url;
    }

    public void setRes_original_url(String res_original_url) {
        this.res_original_url = res_original_url;
    }

    public YYMessageContent getChatContent() {
        return content;
    }
}
