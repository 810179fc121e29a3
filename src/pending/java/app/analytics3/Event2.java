/*
 * A base analytics event holding properties, a timestamp and an event id. It is created through a
 * self-typed Builder so that subclass setters chain and return the subclass builder. fillParams
 * appends the id and timestamp under short keys after a subclass has added its own entries.
 */
package app.analytics3;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import analytics.event.MapEvent;
import analytics.event.SchemaEvent;

import util.IdGenerator;

import static util.Preconditions.checkArgument;
import static util.Preconditions.checkNotNull;

public class Event2 {
    private final List<SchemaEvent> properties;
    private final long timestamp;
    private final String eventId;

    protected Event2(Builder<?> builder) {
        checkNotNull(builder.properties);
        checkNotNull(builder.eventId);
        // An empty event id is rejected here; a null one already failed the check above.
        checkArgument(!builder.eventId.isEmpty(), "eventId cannot be empty");
        this.properties = builder.properties;
        this.timestamp = builder.timestamp;
        this.eventId = builder.eventId;
    }

    public List<SchemaEvent> getProperties() {
        // Each call returns a new ArrayList, so callers can change the result without touching the
        // event's own list.
        return new ArrayList<>(properties);
    }

    /**
     * eventId: 数据唯一id
     * ts: 事件发生时间
     */
    protected MapEvent fillParams(MapEvent mapEvent) {
        mapEvent.add("ei", getEventId());
        mapEvent.add("ts", Long.toString(getTimestamp()));
        return mapEvent;
    }

    /**
     * Event发生时间，如果没有指定为Event创建的时间
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getEventId() {
        return eventId;
    }

    public static abstract class Builder<T extends Builder<T>> {
        private List<SchemaEvent> properties = new LinkedList<SchemaEvent>();
        /**
         * Both defaults are set when the builder is created. An event built later still carries
         * the builder's creation time unless setTimestamp is called.
         */
        private long timestamp = System.currentTimeMillis();
        private String eventId = IdGenerator.generate();

        protected abstract T self();

        public T setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return self();
        }
    }
}
