/*
 * Payload with a total ticket count plus per-key counts.
 */
package com.weltatix.jike.data.socket;

import java.util.HashMap;
import java.util.Map;

public class SocketCustomTopicTicketDto {
    public int totalCount;
    public Map<String, Integer> separatedCount = new HashMap<>();
}
