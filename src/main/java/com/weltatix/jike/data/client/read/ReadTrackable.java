package com.weltatix.jike.data.client.read;

/** An item whose reading is tracked by its read id. */
public interface ReadTrackable {
    String getReadId();
}
