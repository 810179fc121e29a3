// Stand-in for Huawei HMS Push (served only from Huawei's own repository): a received push message.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;
    private final String messageId;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getData() { return data; }
    public String getMessageId() { return messageId; }
}
