// Stand-in for the Meizu push SDK: a notification message.
package com.meizu.cloud.pushsdk.handler;

/**
 * Plain holder of a notification's title, content, custom content string and id; toString lists
 * all four.
 */
public class MzPushMessage {
    private String title;
    private String content;
    private String selfDefineContentString;
    private int notifyId;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSelfDefineContentString() { return selfDefineContentString; }
    public void setSelfDefineContentString(String value) { this.selfDefineContentString = value; }
    public int getNotifyId() { return notifyId; }
    public void setNotifyId(int notifyId) { this.notifyId = notifyId; }

    @Override
    public String toString() {
        return "MzPushMessage{title=" + title + ", content=" + content + ", notifyId=" + notifyId
                + ", selfDefineContentString=" + selfDefineContentString + "}";
    }
}
