/*
 * Models a reading event as a pair of records: a "start" record built from a Readable, and later
 * an "end" record copied from it. fromReadable stamps the current time and a fresh random event
 * id. fromReadList turns stored start records into end records that keep the same item, page and
 * event id and add the elapsed milliseconds as duration. getParams flattens a record into a map
 * for reporting, and isValid checks that both item fields are present.
 */
package com.weltatix.jike.data.base;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.data.neo.client.contract.Readable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Keep
public class Read {

    public String itemId;
    public String itemType;
    public Map<String, Object> extraParams = new HashMap<>();
    public String type;
    public long duration;
    public long time;
    public String readEventId;
    public String pageName;
    public int retryCount = 3;

    /**
     * Private, so instances come only from the factory methods below.
     */
    private Read() {
    }

    public static Read fromReadable(Readable readable) {
        Read read = new Read();
        read.itemId = readable.getReadId();
        read.itemType = readable.getReadType();
        read.extraParams.clear();
        read.extraParams.putAll(readable.getReadExtraParams());
        read.type = "start";
        read.pageName = readable.sourcePageName();
        read.time = System.currentTimeMillis();
        read.readEventId = UUID.randomUUID().toString();
        return read;
    }

    /**
     * Keeps input order; an empty list gives an empty list, and each end record reads the clock on
     * its own.
     */
    public static List<Read> fromReadList(List<Read> reads){
        List<Read> endReads = new ArrayList<>();
        for (Read read : reads){
            endReads.add(fromRead(read));
        }
        return endReads;
    }

    private static Read fromRead(Read read){
        Read endRead = new Read();
        endRead.itemId = read.itemId;
        endRead.itemType = read.itemType;
        endRead.extraParams.clear();
        endRead.extraParams.putAll(read.extraParams);
        endRead.type = "end";
        endRead.pageName = read.pageName;
        endRead.time = System.currentTimeMillis();
        // Elapsed time since the start record, e.g. start time 1000 and end time 4500 give a
        // duration of 3500.
        endRead.duration = endRead.time - read.time;
        // The shared event id is what pairs an end record with its start record.
        endRead.readEventId = read.readEventId;
        return endRead;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.itemId) && !TextUtils.isEmpty(this.itemType);
    }

    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", this.itemId);
        map.put("itemType", this.itemType);
        // Extras go in after itemId and itemType, so an extra with either key overrides them,
        // while type, time and readEventId are put afterwards and always win.
        map.putAll(this.extraParams);
        map.put("type", this.type);
        map.put("time", this.time);
        map.put("readEventId", this.readEventId);

        // pageName is left out when it is null or empty.
        if (!TextUtils.isEmpty(this.pageName)) {
            map.put("pageName", this.pageName);
        }

        // Start records keep duration at 0, so only end records with positive elapsed time report
        // it.
        if (this.duration > 0) {
            map.put("duration", this.duration);
        }

        return map;
    }

}
