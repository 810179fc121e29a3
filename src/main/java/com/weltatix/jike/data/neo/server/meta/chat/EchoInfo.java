package com.weltatix.jike.data.neo.server.meta.chat;

import android.support.annotation.Keep;

/**
 * What the server echoes back of a chat message that the device sent: the distinct id that the
 * device gave it.
 */
@Keep
public class EchoInfo {
    public String distinctId;
}
