/*
 * Holds one chat message as parsed data: its sender, a type string, a payload map that subclasses
 * read by key, and a send status. Sorting with compareTo reverses the order of createdAt, and id()
 * falls back to localId until a server id is set.
 */
package com.weltatix.jike.data.neo.server.meta.chat.message;

import android.support.annotation.Keep;
import android.text.TextUtils;

import app.util.MapBuilder;
import app.util.Timestamp;
import com.weltatix.jike.data.event.EventMapUtil;
import com.weltatix.jike.data.event.EventSource;
import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.chat.EchoInfo;

import java.util.Map;

@Keep
public class ChatMessage extends ClientData implements EventSource, Comparable<ChatMessage> {

    public final static int STATUS_LOADING = 0;
    public final static int STATUS_ERROR = 1;
    public final static int STATUS_SUCCESS = 2;

    public User user;
    public String description;
    public String type;
    public Map<String, Object> payload;
    public String localId;
    public String id;
    public Timestamp createdAt = Timestamp.now();

    public EchoInfo echo;

    public String conversationId;
    /**
     * Defaults to STATUS_SUCCESS, so loading or error must be set on purpose.
     */
    public int status = STATUS_SUCCESS;
    
    @Override
    public Map<String, String> getEventMap() {
        return MapBuilder.<String, String>create().put("content_id", id)
                .put("content_type", type)
                .toMap();
    }

    @Override
    public String id() {
        // A null or empty server id lets the local id stand in.
        return TextUtils.isEmpty(id) ? localId : id;
    }

    @Override
    public int compareTo(ChatMessage another) {
        // Multiplying by -1 flips the result of createdAt's own compareTo, so a sort runs in
        // reverse time order.
        return createdAt.compareTo(another.createdAt) * -1;
    }

    public boolean typeEquals(String type) {
        return TextUtils.equals(type, this.type);
    }

    public String getDistinctId() {
        // Gives an empty string, not null, when no echo is attached.
        return echo != null ? echo.distinctId : "";
    }

    @Override
    public void setEventMap(Map eventMap) {
        EventMapUtil.fill(this, eventMap);
    }
}
