/*
 * Socket payload holding a total count and per-key counts; the map starts empty, not null.
 */
package com.weltatix.jike.data.socket;

import com.weltatix.jike.data.JsonType;

import java.util.HashMap;
import java.util.Map;

@JsonType
public class SocketCustomTopicTicketBean {

    public int totalCount;

    public Map<String, Integer> separatedCount = new HashMap<>();

}
