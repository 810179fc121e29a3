/*
 * Records one read of a feed item as a pair of records. start() captures the item's read id, type
 * and extra params along with a fresh trace id and the current time. finish() builds a separate
 * END record that reuses that trace id and measures the elapsed time. finishAll() closes a batch
 * of open sessions in list order.
 */
package com.weltatix.jike.library.data.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.feed2.ReadItem;
import app.feed2.ReadTrackInfoProvider;

/**
 * 阅读会话
 */
public class ReadSession {

    public String readId;
    public String readType;
    public String phase;
    public long startTime;
    public long duration;
    public String traceId;
    public ReadItem source;
    public Map<String, Object> extraParams = new HashMap<>();

    private ReadSession() {
    }

    public static ReadSession start(ReadItem source) {
        ReadSession s = new ReadSession();
        s.readId = source.getReadId();
        s.readType = source.getReadType();
        s.extraParams.clear();
        // getReadExtraParams() must not return null, since HashMap.putAll rejects a null map.
        s.extraParams.putAll(source.getReadExtraParams());
        if (source instanceof ReadTrackInfoProvider) {
            Object readTrackInfo = ((ReadTrackInfoProvider) source).getReadTrackInfo();
            if (readTrackInfo != null) {
                // Stored under the "readTrackInfo" key only when the provider returns a non-null
                // value.
                s.extraParams.put("readTrackInfo", readTrackInfo);
            }
        }
        s.phase = "START";
        s.startTime = System.currentTimeMillis();
        // The trace id is what pairs a START record with its END record.
        s.traceId = UUID.randomUUID().toString();
        s.source = source;
        return s;
    }

    public static ReadSession finish(ReadSession s) {
        ReadSession end = new ReadSession();
        end.readId = s.readId;
        end.readType = s.readType;
        end.extraParams.clear();
        // Entries are copied into the END record's own map, so later puts on either map don't show
        // up in the other; the value objects themselves are shared.
        end.extraParams.putAll(s.extraParams);
        end.phase = "END";
        end.startTime = System.currentTimeMillis();
        // Example: a session started at 1000 ms and finished at 4500 ms gets startTime 4500 and
        // duration 3500.
        end.duration = end.startTime - s.startTime;
        end.traceId = s.traceId;
        end.source = s.source;
        return end;
    }

    public static List<ReadSession> finishAll(List<ReadSession> ss) {
        List<ReadSession> endss = new ArrayList<>();
        // An empty input yields an empty list, and the input sessions themselves are not modified.
        for (ReadSession s : ss) {
            endss.add(finish(s));
        }
        return endss;
    }

}
