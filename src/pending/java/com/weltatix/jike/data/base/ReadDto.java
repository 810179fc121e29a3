/*
 * Builds read events for displayed items. fromReadable makes a start event with a new timestamp
 * and a random event id. fromReadList turns saved start events into end events that share that id
 * and carry the elapsed time. getParams flattens an event into a map for sending, and isValid
 * requires both item id and type.
 */
package com.weltatix.jike.data.base;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ReadDto {
    public String itemId;
    // item type
    public String itemType;
    public Map<String, Object> extraParams;
    public String type;
    public String pageName;
    public long time;
    // 该条动态已经展示的时长
    public long duration;
    // add unique id to read start/end pair
    public String readEventId;
    // retry count
    public int retryCount;

    {
        extraParams = new HashMap<>();
        // Set in the initializer, so start and end events alike begin with 3 retries and an empty
        // map.
        retryCount = 3;
    }

    /**
     * Private, so instances come only from the factory methods.
     */
    private ReadDto() {

    }

    public static ReadDto fromReadable(Readable readable) {
        ReadDto read = new ReadDto();
        read.itemId = readable.getReadId();
        read.itemType = readable.getReadType();
        // A null map leaves extraParams empty. Otherwise the entries are copied, so later changes
        // to the source map do not reach this event.
        if (readable.getReadExtraParams() != null) {
            read.extraParams.clear();
            read.extraParams.putAll(readable.getReadExtraParams());
        }
        read.type = "start";
        read.pageName = readable.pageName();
        read.time = System.currentTimeMillis();
        read.readEventId = UUID.randomUUID().toString();
        return read;
    }

    public static List<ReadDto> fromReadList(List<ReadDto> list) {
        List<ReadDto> result = new ArrayList<>();
        for (ReadDto item :
                list) {
            // Each start event becomes a new end event, and the input objects are only read.
            result.add(fromRead(item));
        }
        return result;
    }

    private static ReadDto fromRead(ReadDto read) {
        ReadDto result = new ReadDto();
        result.itemId = read.itemId;
        result.itemType = read.itemType;
        result.extraParams.clear();
        result.extraParams.putAll(read.extraParams);
        result.type = "end";
        result.pageName = read.pageName;
        result.time = System.currentTimeMillis();
        // Example: a start at 1000 that ends at 4500 gives a duration of 3500.
        result.duration = result.time - read.time;
        result.readEventId = read.readEventId;
        return result;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(itemType);
    }

    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("itemType", itemType);
        // Extras are added after itemId and itemType and can override them. type, time and
        // readEventId are written afterwards and override any extra with the same key.
        map.putAll(extraParams);
        map.put("type", type);
        map.put("time", time);
        map.put("readEventId", readEventId);
        if (!TextUtils.isEmpty(pageName)) {
            map.put("pageName", pageName);
        }
        // Start events keep a duration of 0, so only end events with elapsed time carry this key.
        if (duration > 0) {
            map.put("duration", duration);
        }
        return map;
    }
}
