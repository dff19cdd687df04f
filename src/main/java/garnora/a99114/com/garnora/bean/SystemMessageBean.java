/*
 * Holds the text, send date and picture address of one message, all stored as strings exactly as
 * set; no date parsing or formatting happens here.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 一条系统消息
 */

public class SystemMessageBean {

    private String content;
    private String sendDate;
    private String picUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
