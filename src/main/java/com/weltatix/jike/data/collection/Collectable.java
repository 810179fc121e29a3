package com.weltatix.jike.data.collection;

import app.util.Timestamp;

/**
 * An item that the user can collect: its collected state and time, and the id and type the
 * collect request names.
 */
public interface Collectable {
    void setCollect(boolean collect);

    boolean getCollect();

    void setCollectedTime(Timestamp collectedTime);

    String getCollectId();

    String getCollectType();
}
