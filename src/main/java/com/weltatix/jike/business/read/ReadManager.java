package com.weltatix.jike.business.read;

import com.weltatix.jike.data.client.read.ReadTrackable;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps which items have been read: an item shown by a read task counts as read, and a task that
 * stops showing its item is cancelled.
 */
public final class ReadManager {
    private static final ReadManager INSTANCE = new ReadManager();

    private final Map<ReadTask, String> reading = new HashMap<>();
    private final Set<String> readIds = new LinkedHashSet<>();

    public static ReadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void markRead(ReadTask task, Object item) {
        String readId = ((ReadTrackable) item).getReadId();
        reading.put(task, readId);
        readIds.add(readId);
    }

    public synchronized void cancelRead(ReadTask task) {
        reading.remove(task);
    }
}
