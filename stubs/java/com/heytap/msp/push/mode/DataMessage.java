// Stand-in for the OPPO/HeyTap push SDK: a pass-through data message.
package com.heytap.msp.push.mode;

/**
 * Keeps only title, content and message ID, while the SDK's class carries more.
 */
public class DataMessage {
    private String title;
    private String content;
    private String messageID;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMessageID() { return messageID; }
    public void setMessageID(String messageID) { this.messageID = messageID; }
}
