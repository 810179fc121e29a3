/*
 * A socket payload with a total count and per-key counts, the map starting empty.
 */
package com.weltatix.jike.data.neo.server.meta.socket;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class SocketCustomTopicTicket {

    public int totalCount;
    public Map<String, Integer> separatedCount = new HashMap<>();
}
