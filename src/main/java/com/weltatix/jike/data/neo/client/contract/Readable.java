package com.weltatix.jike.data.neo.client.contract;

import java.util.Map;

import app.feed2.Identifiable;

/**
 * A typed item whose reading is reported: the id, type and extra parameters of its read events, and
 * the page it was read from.
 */
public interface Readable extends Typed, Identifiable {
    String getReadType();

    String getReadId();

    Map getReadExtraParams();

    String sourcePageName();
}
